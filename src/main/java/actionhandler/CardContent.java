package actionhandler;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import exception.BuildDataException;
import exception.InvalidCardDataException;

/**
 * What a card shows, read from its downloaded text in the device's locale: each entry of the text
 * object becomes the renderer's data entry of the same name (strings, numbers, flags, and arrays of
 * actions). An entry naming a downloaded image becomes that file's path.
 */
class CardContent {
    final Bundle values = new Bundle();

    void apply(JSONObject text) throws InvalidCardDataException {
        try {
            Iterator<String> keys = text.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = text.get(key);
                if (value instanceof Boolean) {
                    values.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    values.putInt(key, (Integer) value);
                } else if (value instanceof Double) {
                    values.putDouble(key, (Double) value);
                } else if (value instanceof Number) {
                    values.putLong(key, ((Number) value).longValue());
                } else if (value instanceof JSONArray && isTextList((JSONArray) value)) {
                    JSONArray array = (JSONArray) value;
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getString(i));
                    }
                    values.putStringArrayList(key, list);
                } else if (value instanceof JSONArray || value instanceof JSONObject) {
                    values.putString(key, value.toString());
                } else {
                    values.putString(key, text.getString(key));
                }
            }
        } catch (JSONException e) {
            throw new InvalidCardDataException();
        }
    }

    private static boolean isTextList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            if (!(array.opt(i) instanceof String)) {
                return false;
            }
        }
        return true;
    }

    /** Points every entry that names a file of the card's image folder at that file. */
    void resolveImages(Context context, Card card) throws BuildDataException {
        String dir = PpmtPaths.getImageDir(context, card.getCardId());
        if (dir == null) {
            throw new BuildDataException();
        }
        for (String key : values.keySet()) {
            Object value = values.get(key);
            if (value instanceof String) {
                values.putString(key, resolve(dir, (String) value));
            } else if (value instanceof ArrayList) {
                ArrayList<String> list = values.getStringArrayList(key);
                for (int i = 0; i < list.size(); i++) {
                    list.set(i, resolve(dir, list.get(i)));
                }
            }
        }
    }

    private static String resolve(String dir, String value) {
        if (isImageName(value)) {
            File image = new File(dir, value);
            if (image.exists()) {
                return image.getPath();
            }
        }
        return value;
    }

    private static boolean isImageName(String name) {
        for (String extension : PpmtPaths.IMAGE_EXTENSIONS) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
