/*
 * Describes one card action and converts it between three forms: server JSON (parseActions, with
 * parseExtras for typed intent extras), a Bundle for passing inside intents (toBundle and
 * fromBundle share the same keys), and the public fields that ActionHandler reads. isValid and
 * allValid check the fields each action type needs before use. getReferrer builds the referrer
 * string that is attached when an action is launched.
 */
package actionhandler;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import logging.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionInfo {
    public static final String TAG = "b";
    public String type;
    public String pkg;
    public String url;
    public String action;
    /**
     * Delivery kind for intent actions: 1 is an activity, 2 a broadcast and 3 a service, as
     * launchIntent and isValid read it. It is 0 when absent.
     */
    public int component;
    public String data;
    public String cls;
    public Bundle extras;
    public String appParam;
    /**
     * A raw list of referrer names; only entries equal to "mid" affect getReferrer. It is null
     * when the JSON had no ref array or an empty one.
     */
    public ArrayList referrers;

    /**
     * Creates a {@link ActionInfo} object from the provided {@link Bundle}.
     *
     * @param bundle Bundle to convert into a {@link ActionInfo} object
     * @return The {@link ActionInfo} object with all the data from the bundle
     */
    public static ActionInfo fromBundle(Bundle bundle) {
        final ActionInfo info = new ActionInfo();
        info.type = bundle.getString("type");
        info.url = bundle.getString("url");
        info.pkg = bundle.getString("pkg");
        info.appParam = bundle.getString("appParam");
        info.referrers = bundle.getStringArrayList("ref");
        info.action = bundle.getString("action");
        // A missing comp reads as 0, which isValid rejects for intent actions.
        info.component = bundle.getInt("comp", 0);
        info.data = bundle.getString("data");
        info.cls = bundle.getString("cls");
        info.extras = bundle.getBundle("extra");

        return info;
    }

    /**
     * Builds one ActionInfo per element of the required "action" array, and only type is
     * mandatory. A missing type, a missing array or a malformed extra throws JSONException and
     * aborts the whole list. Other absent fields become null, or 0 for comp.
     */
    public static ArrayList parseActions(JSONObject json) throws JSONException {
        ArrayList actions = new ArrayList<>();
        JSONArray actionArray = json.getJSONArray("action");
        for (int i = 0; i < actionArray.length(); i++) {
            JSONObject action = actionArray.getJSONObject(i);

            final ActionInfo info = new ActionInfo();
            info.type = action.getString("type");
            info.pkg = action.optString("pkg", null);
            info.url = action.optString("url", null);
            info.appParam = action.optString("appParam", null);
            JSONArray ref = action.optJSONArray("ref");
            // An empty ref array leaves referrers null rather than an empty list, so getReferrer
            // returns null.
            if (ref != null && ref.length() > 0) {
                info.referrers = new ArrayList();
                for (int j = 0; j < ref.length(); j++) {
                    String referrer = ref.getString(j);
                    info.referrers.add(referrer);
                }
            }
            info.action = action.optString("action", null);
            info.component = action.optInt("comp", 0);
            info.data = action.optString("data", null);
            info.cls = action.optString("cls", null);
            info.extras = parseExtras(action);

            actions.add(info);
        }
        return actions;
    }

    /**
     * Each extra is a triple [typeCode, key, value], and the code selects the Bundle setter; for
     * example, [2, "count", 5] stores int 5 under count. Returns null when extra is absent or
     * empty, and skips unknown codes. Codes 3, 4, 7 and 8 throw on an empty array through the
     * helpers below.
     */
    public static Bundle parseExtras(JSONObject json) throws JSONException {
        Bundle extras = null;
        JSONArray extraArray = json.optJSONArray("extra");

        if (extraArray != null && extraArray.length() > 0) {
            extras = new Bundle();
            for (int i = 0; i < extraArray.length(); i++) {
                JSONArray extra = extraArray.getJSONArray(i);
                String key = extra.getString(1);

                switch (extra.getInt(0)) {
                    case 1:
                        extras.putBoolean(key, extra.getBoolean(2));
                        break;

                    case 2:
                        extras.putInt(key, extra.getInt(2));
                        break;

                    case 3:
                        extras.putIntArray(key, parseIntArray(extra.getJSONArray(2)));
                        break;

                    case 4:
                        extras.putIntegerArrayList(key, parseIntegerList(extra.getJSONArray(2)));
                        break;

                    case 5:
                        extras.putLong(key, extra.getLong(2));
                        break;

                    case 6:
                        extras.putString(key, extra.getString(2));
                        break;

                    case 7:
                        extras.putStringArray(key, parseStringArray(extra.getJSONArray(2)));
                        break;

                    case 8:
                        extras.putStringArrayList(key, parseStringList(extra.getJSONArray(2)));
                        break;

                    case 9:
                        extras.putDouble(key, extra.getDouble(2));
                        break;

                    case 10:
                        // Stored as a float, so the double value loses precision.
                        extras.putFloat(key, (float) extra.getDouble(2));
                        break;

                    case 11:
                        // The narrowing cast keeps only the low 16 bits, so 70000 becomes 4464.
                        extras.putShort(key, (short) extra.getInt(2));
                        break;

                    default:
                        break;
                }
            }
        }
        return extras;
    }

    /**
     * Rejects null or empty input with JSONException, like the three list helpers below. Elements
     * must be readable as ints.
     */
    public static int[] parseIntArray(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) {
            throw new JSONException("Invalid JSONArray");
        }
        int[] list = new int[array.length()];

        for (int i = 0; i < array.length(); i++) {
            list[i] = array.getInt(i);
        }

        return list;
    }

    public static ArrayList parseIntegerList(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) {
            throw new JSONException("Invalid JSONArray");
        }
        ArrayList list = new ArrayList();

        for (int i = 0; i < array.length(); i++) {
            list.add(array.getInt(i));
        }

        return list;
    }

    public static String[] parseStringArray(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) {
            throw new JSONException("Invalid JSONArray");
        }
        String[] list = new String[array.length()];

        for (int i = 0; i < array.length(); i++) {
            list[i] = array.getString(i);
        }

        return list;
    }

    public static ArrayList parseStringList(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) {
            throw new JSONException("Invalid JSONArray");
        }
        ArrayList list = new ArrayList();

        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }

        return list;
    }

    /**
     * Returns null when referrers is null. Otherwise it joins one "mid=<mid>" per "mid" entry with
     * "|" and ignores other names. For ["mid","x"] and mid 42 the result is "mid=42". With no
     * "mid" entry it is the empty string, which callers treat like null through TextUtils.isEmpty.
     */
    public String getReferrer(String mid) {
        if (referrers != null) {
            String referrerParams = new String();
            for (int i = 0; i < referrers.size(); i++) {
                String referrer = (String) referrers.get(i);

                if ("mid".equals(referrer)) {
                    if (!TextUtils.isEmpty(referrerParams)) {
                        referrerParams += "|";
                    }
                    referrerParams += referrer + "=" + mid;
                }
            }

            Logger.debug(TAG, "[" + mid + "] referrer : " + referrerParams);
            return referrerParams;
        }

        return null;
    }

    /**
     * Checks the field each type needs: pkg for app, url for url, and pkg plus a component of 1 to
     * 3 for intent. The ignore and api types are accepted only when sdkVersion is "2", and api
     * also needs a url. Any other type is invalid.
     */
    public final boolean isValid(String sdkVersion) {
        if ("app".equals(type)) {
            if (!TextUtils.isEmpty(pkg)) {
                return true;
            }
        } else if ("url".equals(type)) {
            if (!TextUtils.isEmpty(url)) {
                return true;
            }
        } else if ("intent".equals(type)) {
            if (TextUtils.isEmpty(pkg)) {
                return false;
            }
            switch (component) {
                case 1:
                case 2:
                case 3:
                    return true;
                default:
                    return false;
            }
        } else if ("2".equals(sdkVersion)) {
            if ("ignore".equals(type)) {
                return true;
            } else if ("api".equals(type) && !TextUtils.isEmpty(url)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Needs a non-empty list in which every action passes isValid; a null or empty list gives
     * false.
     */
    public static boolean allValid(ArrayList actions, String sdkVersion) {
        if (actions != null && actions.size() > 0) {
            for (ActionInfo action : (ArrayList<ActionInfo>) actions) {
                if (!action.isValid(sdkVersion)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Creates a {@link Bundle} object with all the data in this {@link ActionInfo} object.
     *
     * @return A {@link Bundle} object with all the data in this {@link ActionInfo} object.
     */
    public Bundle toBundle() {
        // Null fields are stored as null values under their keys, and fromBundle reads them back
        // the same way.
        final Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("url", url);
        bundle.putString("pkg", pkg);
        bundle.putString("appParam", appParam);
        bundle.putStringArrayList("ref", referrers);
        bundle.putString("action", action);
        bundle.putInt("comp", component);
        bundle.putString("data", data);
        bundle.putString("cls", cls);
        bundle.putBundle("extra", extras);
        return bundle;
    }
}
