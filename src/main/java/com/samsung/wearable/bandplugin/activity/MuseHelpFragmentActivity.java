/*
 * Help-screen fragment that shows three menu entries. When one is tapped, it sends a usage event
 * code and opens a support web page in an external viewer. makeMUSEUri turns each entry's path
 * constant into a full HTTPS URL, filling in country, language, account name, device model, app
 * version and OS version through static helpers. These helpers share the static mContext, which
 * getInstance, onCreate, makeUri and getSamsungAccountName fill when it is null. getLanguage,
 * getVersionNameForPackage and checkNetWorkState read it without that check, so one of the filling
 * calls must run first. onStart wires the click listeners and hides the my-questions entry when no
 * account of the sign-in type exists.
 */
package com.samsung.wearable.bandplugin.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

import java.util.Locale;

public class MuseHelpFragmentActivity extends BaseFragment {

    private static String TAG = MuseHelpFragmentActivity.class.getSimpleName();
    /**
     * This field is static, so it outlives any single fragment. Every assignment in this class
     * sets it to the application context, never to an activity.
     */
    private static Context mContext;
    /**
     * Only getInstance sets this field. A fragment created any other way does not set it.
     */
    public static MuseHelpFragmentActivity _instance;

    private HostManagerInterface mHostManagerInterface;

    /**
     * Menu identifiers.
     */
    private final int[] mMenu = {R.id.menu_myquestions, R.id.menu_faq, R.id.menu_contact_us};
    private RelativeLayout menu_question;
    private View v_menu_question;

    /**
     * Feedback links
     */
    public static final String FEEDBACK_CONTACT_US = "/ticket/createQuestionTicket.do";
    /**
     * These paths are never opened directly. Each one goes into the targetUrl query parameter that
     * makeMUSEUri builds.
     */
    public static final String FEEDBACK_MY_QUESTION = "/ticket/searchTicketList.do";
    public static final String FEEDBACK_FAQ = "/faq/searchFaq.do";

    /**
     * The device information.
     */
    private String mDeviceId;
    /**
     * startUserManual fills this field from the host manager. It stays null until then, and
     * becomes null again if a later lookup returns nothing.
     */
    private DeviceInfo mDeviceInfo = null;

    /**
     * Returns the property value only when it is exactly two characters long. A null value, any
     * other length, or any exception from the lookup all give an empty string, which then goes
     * into _common_country unchanged.
     */
    public static String getCountryISO() {
        String countryISO = "";
        try {
            countryISO = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.countryiso_code");
            if (countryISO != null && countryISO.length() == 2) {
                return countryISO;
            }

        } catch (Exception e) {

        }

        return "";
    }

    public static MuseHelpFragmentActivity getInstance() {
        Log.d(TAG, "getInstance");

        if (_instance == null)
            _instance = new MuseHelpFragmentActivity();

        if (mContext == null)
            mContext = HostManagerApplication.getAppContext();
        return _instance;
    }

    /**
     * Uses the full locale string for some languages and only the language code for the rest. For
     * example, en_US gives en_us, fr_CA gives fr_ca, and de_DE falls to the last branch and gives
     * de. Chinese locales first pass through handleUnsupportableLocaleUpdate and are then
     * lowercased.
     */
    private static String getLanguage() {
        String deviceLang = "";
        Resources activityResources = mContext.getResources();
        Configuration config = activityResources.getConfiguration();
        Locale currentSysLocale = config.locale;
        String language = currentSysLocale.toString();
        if (language.startsWith("zh")) {
            currentSysLocale = HostManagerUtils.handleUnsupportableLocaleUpdate(currentSysLocale);
            String languageTag = currentSysLocale.toString();
            deviceLang = languageTag.toLowerCase();

        } else if (language.startsWith("en") || language.startsWith("fr") || language.startsWith("pt") || language.startsWith("es") || language.startsWith("ar")) {
            deviceLang = language.toLowerCase();
        } else {
            deviceLang = currentSysLocale.getLanguage();
        }
        return deviceLang;
    }

    public static String getModelName() {
        String modelName = Build.MODEL;

        // Only names that contain SAMSUNG are trimmed. A name of exactly 9 characters gives an
        // empty string, and a name of 7 or 8 characters makes substring throw
        // StringIndexOutOfBoundsException.
        if (modelName.contains("SAMSUNG")) {
            // Strip the 8-character prefix and the trailing character
            modelName = modelName.substring(8, modelName.length() - 1);
        }

        return modelName;
    }

    public static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Scans every account on the device and returns the first one of the fixed sign-in type, or
     * null if there is none. Callers treat null as no signed-in account.
     */
    public static Account getSamsungAccountName() {
        if (mContext == null)
            mContext = HostManagerApplication.getAppContext();

        AccountManager am = AccountManager.get(mContext);
        if (am == null)
            return null;

        //get Devices Account Lists
        Account[] accountList = am.getAccounts();
        for (Account account : accountList) {
            if ("com.osp.app.signin".equals(account.type)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Returns NA when the package is not found. The stack trace is printed but not rethrown.
     */
    public static String getVersionNameForPackage(String packageName) {
        PackageInfo pi = null;
        try {
            pi = mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return (pi == null) ? "NA" : pi.versionName;
    }

    /**
     * appendQueryParameter percent-encodes each value, so an empty account or country still
     * produces its key with an empty value, such as saccountID=. build() runs twice, once for the
     * log and once for the result, and both calls produce the same string.
     */
    public static String makeMUSEUri(String targetUrl) {
        Uri.Builder builder = new Uri.Builder();

        Account sAccont = getSamsungAccountName();
        String accountId = "";
        if (sAccont != null) {
            accountId = sAccont.name;
        }

        builder.scheme("https")
                .encodedAuthority("help.content.vendor.example")
                .appendPath("csweb")
                .appendPath("auth")
                .appendPath("gosupport.do")
                .appendQueryParameter("serviceCd", "sgear")
                .appendQueryParameter("_common_country", getCountryISO())
                .appendQueryParameter("_common_lang", getLanguage()).appendQueryParameter("targetUrl", targetUrl).appendQueryParameter("chnlCd", "ODC")
                .appendQueryParameter("saccountID", accountId)
                .appendQueryParameter("dvcModelCd", getModelName())
                .appendQueryParameter("odcVersion", getVersionNameForPackage(mContext.getPackageName()))
                .appendQueryParameter("dvcOSVersion", getOsVersion());

        Log.d(TAG, builder.build().toString());
        return builder.build().toString();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because mContext is the application context, not an
     * activity. If no app can handle the URL, the ActivityNotFoundException is logged and nothing
     * else happens.
     */
    public static void makeUri(String URI) {
        if (mContext == null)
            mContext = HostManagerApplication.getAppContext();

        try {
            String museUri = makeMUSEUri(URI);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(museUri));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "e");
        }
    }
    
    /**
     * Returns the log tag.
     */
    public static String getLogTag() {
        return TAG;
    }

    /**
     * This runs on every onStart. setOnClickListener keeps only one listener per view, so each run
     * replaces the earlier listeners instead of adding more. Each id must exist in the activity's
     * view tree; otherwise findViewById returns null and the call throws.
     */
    private void setMenuClickListener(final int[] menu) {
        Log.d(getLogTag(), "setMenuClickListener::menu");
        if (menu == null || menu.length == 0) {
            Log.d(TAG, "setMenuClickListener::menu is null. return.");
            return;
        }

        for (final int item : menu) {
            getActivity().findViewById(item).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d(getLogTag(), "setMenuClickListener::" + item);
                    // Each branch sends its usage event code before opening its page: M406 for my
                    // questions, M405 for FAQ, and M407 for contact us.
                    if (item == R.id.menu_myquestions) {
                        Log.d(getLogTag(), "onClicked menu_my_questions");
                        new LoggerUtil.Builder(getActivity().getApplicationContext(), "M406").buildAndSend();
                        makeUri(FEEDBACK_MY_QUESTION);
                    } else if (item == R.id.menu_faq) {
                        Log.d(getLogTag(), "onClicked menu_faq");
                        new LoggerUtil.Builder(getActivity().getApplicationContext(), "M405").buildAndSend();
                        makeUri(FEEDBACK_FAQ);
                    } else if (item == R.id.menu_contact_us) {
                        Log.d(getLogTag(), "onClicked menu_contact_us");
                        new LoggerUtil.Builder(getActivity().getApplicationContext(), "M407").buildAndSend();
                        makeUri(FEEDBACK_CONTACT_US);
                    }

                }
            });
        }
    }

    /**
     * Returns true when Wi-Fi or mobile is connected, and also when either network type is missing
     * (null) on the device. It returns false only when both types exist and neither one is
     * connected.
     */
    public boolean checkNetWorkState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((network == null || network.isConnected()) || (networkMobile == null || networkMobile.isConnected())) {
            return true;
        }

        return false;
    }

    /**
     * This method only hides the entry and its divider; it never makes them visible again. When an
     * account exists, they keep whatever visibility the layout gave them.
     */
    public void decidedHelpVisibility() {
        menu_question = (RelativeLayout) getActivity().findViewById(R.id.menu_myquestions);
        v_menu_question = (View) getActivity().findViewById(R.id.MuseScreenDivider_menu_myquestions);

        if (getSamsungAccountName() == null) {
            menu_question.setVisibility(View.GONE);
            v_menu_question.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: " + getActivity());

        initActionBar(getString(R.string.menu_help));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        if (null == mHostManagerInterface)
            mHostManagerInterface = HostManagerInterface.getInstance();

        if (mContext == null)
            mContext = HostManagerApplication.getAppContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.activity_muse_help, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes to the activity's back handling, and the item is still passed to
        // super, whose result is returned.
        if (item.getItemId() == android.R.id.home)
            getActivity().onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");

        setMenuClickListener(mMenu);

        decidedHelpVisibility();
    }

    /**
     * Looks up the current device's status and returns silently when there is none. With a network
     * connection, it opens the online manual page for the device's model number and only logs a
     * launch failure. Without a connection, it shows a one-button dialog whose message depends on
     * whether this is a China model. onCreate must have run first, so that mHostManagerInterface
     * and mContext are set.
     */
    public void startUserManual() {
        Log.i(TAG, "startUserManual");
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);
        mDeviceInfo = mHostManagerInterface.getWearableStatus(mDeviceId);
        if(mDeviceInfo != null) {
            String moduleModelName = mDeviceInfo.getModelNumber();
            Log.d(TAG , "device model number :: "+moduleModelName);

            boolean isNetworkConnected = HostManagerUtils.getConnectivityStatus(mContext);
            if (isNetworkConnected) {
                Log.d(TAG , "Online Manual Access Success");

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/m-manual/mod/" + moduleModelName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(intent);
                }
                catch(Exception e) {
                    Log.i(TAG, "user manual exception : "+e);
                }
            }
            else {
                CommonDialog no_network_connect = new CommonDialog(getActivity(), 1, 7, 1);

                no_network_connect.createDialog();
                no_network_connect.setTitle(mContext.getString(R.string.ss_no_network_connection));
                String alert_body = Utilities.isChinaModel()?
                        mContext.getString(R.string.ss_mobile_data_is_disabled): mContext.getString(R.string.ss_mobile_data_is_disabled2);
                no_network_connect.setMessage(alert_body);

                View.OnClickListener mOkBtnlistener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        no_network_connect.dismiss();
                        no_network_connect.cancel();
                    }

                };

                no_network_connect.setOkBtnListener(mOkBtnlistener);
                no_network_connect.show();
            }
        }
    }
}
