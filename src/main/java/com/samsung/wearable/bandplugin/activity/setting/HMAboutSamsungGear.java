/*
 * Shows the companion app's version, an update status panel, a list of plugin packages and links
 * to app info and open source licenses. onCreateView binds the views, creates an UpdateSubscriber
 * with this fragment as its listener, fills the plugin list and sets up the action bar. onStart
 * writes the version text and calls checkForUpdate, which shows the LOADING state and asks the
 * subscriber for update info. The result comes back through onUpdateInformationAvailable, goes
 * through updateButtonState to updateUI, and sets uiState. The update/try-again button then either
 * retries the check or starts the update module, depending on uiState. onDestroy unsubscribes and
 * clears the subscriber.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.ActivityStackManager;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.OnSingleClickListener;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithButtonItem;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.bandplugin.util.tUHMUtilities;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.uhm.framework.ui.base.GeneralActivity;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

import app.updatecheck.ServerUrls;
import app.updatecheck.UpdateSubscriber;
import app.updatecheck.UpdateInfoListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HMAboutSamsungGear extends BaseFragment implements UpdateInfoListener {
    private static final String AUTHORITY = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider";
    /**
     * The three auto-update option codes are stored as text in the provider's keyValue column;
     * 1001 (never) is also the fallback whenever the stored value can't be read.
     */
    private static final int AUTO_UPDATE_OPTION_NEVER = 1001;
    private static final String AUTO_UPDATE_OPTION_KEY = "auto_update_option";
    private static final int AUTO_UPDATE_OPTION_WIFI_ONLY = 1002;
    private static final int AUTO_UPDATE_OPTION_WIFI_OR_DATA = 1003;
    private static final String TAG = "HMAboutSamsungGear";
    private static final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/Settings");
    /**
     * Indexes into COLUMNS: KEY_FIELD selects the key column used in the WHERE clause, and
     * KEY_VALUE selects the value column that is read back.
     */
    private static final int KEY_FIELD = 0;
    private static final int KEY_VALUE = 1;
    private static final String[] COLUMNS = new String[]{"keyField", "keyValue"};

    private Context mContext = null;
    private TextView mGearVersion;

    private int mclickCount;
    LinearLayout mPluginListView;
    RecyclerView mPluginInfoRV;

    private SettingDoubleTextWithButtonItem mPlugin;
    private SettingDoubleTextWithButtonItem mSAP;
    /**
     * Last state requested through updateUI; starts as LOADING and decides what the
     * update/try-again button does when tapped.
     */
    private AboutGalaxyWearableViewState uiState = AboutGalaxyWearableViewState.LOADING;
    private HostManagerInterface hostManagerInterface = null;
    private View actionBarView = null;
    private TextView mPluginVersion;
    private SettingDoubleTextItem mAutoUpdateGWLayout;
    private TextView mLatestVersionText;
    private Button btnOpenSourceLicences;
    private Button mUpdateTryAgainButton;
    private UpdateSubscriber appUpdateSubscriber = null;
    private SeslProgressBar progressBar;
    private String SAP_PACKAGENAME = "com.samsung.accessory";

    /**
     * Counter and timestamp for the hidden five-tap gesture on the version text; prevclicktime
     * starts at 0, so the first tap always counts as a fresh sequence.
     */
    private int clickCount = 0;
    private long prevclicktime = 0;




    private void checkStoreUpdate(String packageName) {
        Log.w(TAG, "checkStoreUpdate, packagename [" + packageName + "]");
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Log.w(TAG, "checkStoreUpdate()", exception);
        }
    }

    /**
     * Resolves the implicit intent against installed services and takes the first match only; it
     * returns null when none match, so callers must check the result before using it.
     */
    private Intent convertImplicitToExplicitIntent(final Context context, final Intent implicitIntent) {
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> resoleInfoList = pm.queryIntentServices(implicitIntent, 0);

        if (resoleInfoList == null || resoleInfoList.size() == 0) {
            return null;
        }

        final ResolveInfo serviceInfo = resoleInfoList.get(0);
        final String packageName = serviceInfo.serviceInfo.packageName;
        final String className = serviceInfo.serviceInfo.name;
        final ComponentName component = new ComponentName(packageName, className);

        // Copies the original intent, keeping its action, data and extras, and pins it to the
        // resolved component.
        final Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /**
     * Reads the auto-update option from the provider row whose keyField equals
     * "auto_update_option" and parses its keyValue as an int. For example, a stored "1002" yields
     * WIFI_ONLY. A missing row, a null or empty value, a parse failure or any query exception all
     * leave the result at 1001 (never).
     */
    @SuppressLint("Range")
    private int getGWAutoUpdateOption() {
        String[] selectionArgs = {AUTO_UPDATE_OPTION_KEY};
        int autoUpdateOption = AUTO_UPDATE_OPTION_NEVER;
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(CONTENT_URI, null, COLUMNS[KEY_FIELD] + "=?", selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String option = cursor.getString(cursor.getColumnIndex(COLUMNS[KEY_VALUE]));
                if (option != null && !option.isEmpty()) {
                    try {
                        autoUpdateOption = Integer.parseInt(option);
                    } catch (Exception e) {
                        Log.e(TAG, "getGWAutoUpdateOption: Failed to parse option as integer: " + e.getMessage());
                    }
                } else {
                    Log.i(TAG, "getGWAutoUpdateOption: Field Entry not present in the DB for: " + COLUMNS[KEY_VALUE]);
                }
            } else {
                Log.i(TAG, "getGWAutoUpdateOption: Invalid cursor");
            }
        } catch (Exception e) {
            Log.i(TAG, "getGWAutoUpdateOption: Exception occurs, can't execute requested query : Error : " + e.getMessage());
        } finally {
            // The cursor is closed in finally so it is released on both the success path and the
            // exception paths.
            if (cursor != null) {
                cursor.close();
            }
        }

        Log.i(TAG, "getGWAutoUpdateOption: " + autoUpdateOption);
        return autoUpdateOption;
    }

    /**
     * Maps the stored option to a display string: 1003 gives "Wi-Fi or mobile data" and 1002 gives
     * "Wi-Fi only". 1001 and any unrecognized code, such as 1005, fall to the default "never"
     * text.
     */
    private String getGWAutoUpdateOptionText() {
        int autoUpdateOption = getGWAutoUpdateOption();
        String optionText;
        switch (autoUpdateOption) {
            case AUTO_UPDATE_OPTION_WIFI_OR_DATA:
                optionText = getResources().getString(R.string.auto_update_gw_option_wifi_or_mobile_data);
                break;
            case AUTO_UPDATE_OPTION_WIFI_ONLY:
                optionText = getResources().getString(R.string.auto_update_gw_option_wifi);
                break;
            default:
                optionText = getResources().getString(R.string.auto_update_gw_option_never);
        }

        return optionText;
    }

    /**
     * The fit3plugin package is always listed; the SAP package is added only when CommonUtils
     * reports a non-Samsung device, so the list holds one or two entries.
     */
    private ArrayList<String> getPackageList(){
        ArrayList<String> packageList =null;
        packageList = new ArrayList<>();
        packageList.add("com.samsung.wearable.fit3plugin");
        if (!CommonUtils.isSamsungDevice()) {
            packageList.add(SAP_PACKAGENAME);
        }
        return packageList;
    }

    private void initActionBar() {
        final ActionBar actionBar = getSupportActionBar();

        // The value 16 is ActionBar.DISPLAY_SHOW_CUSTOM, so the custom view set below replaces the
        // standard title area.
        actionBar.setDisplayOptions(16);
        actionBar.setDisplayShowCustomEnabled(true);
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            Log.d(TAG, "Exception occured");
            e.printStackTrace();
        }

        actionBar.setCustomView(R.layout.action_bar_about_galaxy_wearable);

        final View customActionBarView = actionBar.getCustomView();
        final TextView title = customActionBarView.findViewById(R.id.title_toolbar);
        final AppBarLayout appBar = ((GeneralActivity) getActivity()).getAppBar();
        // Fade the toolbar title in as the app bar collapses
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.i(TAG, "verticalOffset: " + verticalOffset);
                Log.i(TAG, "total scroll: " + appBarLayout.getTotalScrollRange());
                // Alpha grows as the app bar collapses. With a total scroll range of 200, offset 0
                // gives 0 (hidden), offset -100 gives 0.5, and offset -200 gives 1 (fully shown).
                title.setAlpha((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange());
            }
        });

        // Focusable and selected let the title receive focus and show its selected state, for
        // example marquee scrolling for a long title.
        title.setFocusable(true);
        title.setSelected(true);

        ImageView mAppInfoButton = customActionBarView.findViewById(R.id.btn_appInfo);
        mAppInfoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    Log.w(TAG, "mAppinfo onClick");
                    SALogUtil.insertSALog("DRAW002", "DRAW0100", "App info");

                    Intent tIntent = new Intent();
                    tIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI points the system App info screen at the host app's package
                    // rather than at this plugin's package.
                    tIntent.setData(Uri.fromParts("package", HostManagerApplication.getTuhmPackageName(), null));
                    mContext.startActivity(tIntent);
                } catch (Exception e) {
                    Log.e(TAG, "Exception e = " + e);
                }
            }
        });

        ((GeneralActivity) getActivity()).getExtendedActionBar().setTitle(mContext.getString(R.string.settings_about_galaxy_wearable));
        ((GeneralActivity) getActivity()).getExtendedActionBar().setExpandedTitleColor(this.getResources().getColor(R.color.normal_text_color_list));


    }

    /**
     * Makes the plugin section visible and binds a vertical list with one row per package name
     * through PluginInfoListAdapter; setHasFixedSize tells the RecyclerView that item changes
     * won't resize the list itself.
     */
    private void initPluginListRecyclerView(ArrayList<String> packageList){

        mPluginListView.setVisibility(View.VISIBLE);
        mPluginInfoRV.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mPluginInfoRV.setLayoutManager(linearLayoutManager);
        PluginInfoListAdapter mPluginInfoListAdapter = new PluginInfoListAdapter(mContext, packageList);
        mPluginInfoRV.setAdapter(mPluginInfoListAdapter);

    }

    /**
     * Reads the BACKGROUND_AUTO_UPDATE boolean from the host app's manifest meta-data. The result
     * is false when the key is absent, when metaData is null, or when the package lookup throws.
     */
    private boolean isWearableManagerSupportAppBackgroundUpdate() {
        String metaDataTag = "com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE";
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(HostManagerApplication.getTuhmPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                return bundle.getBoolean(metaDataTag);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return  false;
    }

    /**
     * The same button serves both actions. In FAILED it re-runs the update check; in any other
     * state it logs the event and launches the update module. updateUI makes the button visible
     * only in HAS_UPDATE and FAILED.
     */
    private void onUpdateTryAgainClicked() {
        SALogUtil.insertSALog("DRAW002", "DRAW0102", "Update");
        if (uiState == AboutGalaxyWearableViewState.FAILED) {
            Log.i(TAG, "tryAgain onClick");
            checkForUpdate();
        } else {
            try {
                Log.i(TAG, "mUpdateButton onClick");
                new LoggerUtil.Builder(mContext, "PM09")
                        .setExtra("GM update")
                        .buildAndSend();

                startUHM();
            } catch (Exception e) {
                Log.e(TAG, "Exception e = " + e);
            }
        }
    }

    /**
     * Starts the update module activity with the current connection status, then, 500 ms later on
     * this thread's looper, finishes every activity tracked by ActivityStackManager. The delay
     * lets the launch be issued before this app's screens close.
     */
    private void startUHM() {
        Log.i(TAG, "startUHM");
        tUHMUtilities.startUpdateModuleActivity(getActivity(),
                ConnectionManager.getInstance().getConnectionStatus());
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                ActivityStackManager.getInstance().finishAllActivity();
            }
        }, 500);
    }

    /**
     * A failed check takes priority over the update flag. For example, (true, true) still shows
     * FAILED, (true, false) shows HAS_UPDATE, and (false, false) shows LATEST.
     */
    private void updateButtonState(Boolean isUpdateAvailable, Boolean failedToCheck) {
        Log.i(TAG, "updateButtonState() isUpdateAvailable: " + isUpdateAvailable + " failedToCheck: " + failedToCheck);

        if (failedToCheck) {
            updateUI(AboutGalaxyWearableViewState.FAILED);
        } else if (isUpdateAvailable) {
            updateUI(AboutGalaxyWearableViewState.HAS_UPDATE);
        } else {
            updateUI(AboutGalaxyWearableViewState.LATEST);
        }
    }

    private void updateUI(AboutGalaxyWearableViewState newState) {
        Log.i(TAG, "updateUI() oldState: " + uiState + ", newState: " + newState);

        final AboutGalaxyWearableViewState finalNewState = newState;
        // View changes are posted to the main looper because this can run from the update
        // callback, which may arrive on another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override public void run() {
                // HAS_UPDATE re-enables the button and relabels it "Update"; the FAILED branch
                // only relabels it, so it keeps whatever enabled state it already had.
                if (finalNewState == AboutGalaxyWearableViewState.HAS_UPDATE) {
                    mLatestVersionText.setText(R.string.a_new_version_is_available);
                    mUpdateTryAgainButton.setEnabled(true);
                    mUpdateTryAgainButton.setText(R.string.update_button);
                    mUpdateTryAgainButton.setVisibility(View.VISIBLE);
                    mLatestVersionText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                } else if (finalNewState == AboutGalaxyWearableViewState.LOADING) {
                    mUpdateTryAgainButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    mLatestVersionText.setVisibility(View.GONE);

                } else if (finalNewState == AboutGalaxyWearableViewState.FAILED) {
                    mUpdateTryAgainButton.setText(R.string.oobe_networkconn_try_again);
                    mUpdateTryAgainButton.setVisibility(View.VISIBLE);
                    mLatestVersionText.setText(R.string.couldnot_check_for_updates);
                    mLatestVersionText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                } else {
                    mLatestVersionText.setText(R.string.the_latest_version_of_gw_and_related_apps);
                    mUpdateTryAgainButton.setVisibility(View.GONE);
                    mLatestVersionText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // uiState is set right away, before the posted runnable runs, so a tap handled in between
        // already sees the new state even though the views still show the old one.
        uiState = finalNewState;
    }

    /**
     * Shows the spinner first and then asks the subscriber for fresh runtime update info. After
     * onDestroy clears the subscriber, only the LOADING view is shown and no fetch is made.
     */
    public void checkForUpdate() {
        Log.i(TAG, "checkForUpdate()");
        updateUI(AboutGalaxyWearableViewState.LOADING);
        if (appUpdateSubscriber != null) {
            appUpdateSubscriber.fetchRuntimeAppUpdateInfo();
        }

    }

    @Override
    public void onConnectionError() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()");

        // Other methods read mContext later, including the provider query, the list adapter and
        // the click handlers, so it has to be set here before they run.
        mContext = getActivity();
        hostManagerInterface = HostManagerInterface.getInstance();
        hostManagerInterface.init(mContext);
        // This fragment is passed as the UpdateInfoListener, which links the subscriber's results
        // to onUpdateInformationAvailable.
        appUpdateSubscriber = new UpdateSubscriber(mContext, this);

        View rootView = inflater.inflate(R.layout.activity_about_samsung_gear, container, false);

        actionBarView = inflater.inflate(R.layout.action_bar_about_galaxy_wearable, null);

        mclickCount = 0;

        final TextView samsungGearTextView = rootView.findViewById(R.id.samsunggear);
        mGearVersion = (TextView) rootView.findViewById(R.id.samsunggearversion);
        mLatestVersionText = rootView.findViewById(R.id.latest_version_check_text);
        btnOpenSourceLicences = rootView.findViewById(R.id.button_open_sources);
        mUpdateTryAgainButton = rootView.findViewById(R.id.update_try_again_button);
        // The content description joins the button's current text with the spoken "button" suffix,
        // read once when the view is created.
        mUpdateTryAgainButton.setContentDescription(mUpdateTryAgainButton.getText()+getString(R.string.button_tts));
        View latestVersionLayout = rootView.findViewById(R.id.latest_version_layout);
        progressBar = rootView.findViewById(R.id.progressUpdateInformationLoading);
        mPluginListView = rootView.findViewById(R.id.plugin_list_view);
        mPluginInfoRV = rootView.findViewById(R.id.plugin_list_rv);

        initPluginListRecyclerView(getPackageList());

        mUpdateTryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onUpdateTryAgainClicked();
            }
        });

        // Five quick taps on the version text open the dump collection screen
        View.OnClickListener gearSubjectClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                if (currentClickTime - prevclicktime <= 500) {
                    clickCount++;
                    if (clickCount == 5) {
                        clickCount = 0;
                        Navigator.startSecondLvlFragment(HMAboutSamsungGear.this.getActivity(),
                                CollectDump.class);
                    }
                } else {
                    clickCount = 1;
                }
                prevclicktime = currentClickTime;
            }
        };
        mGearVersion.setOnClickListener(gearSubjectClickListener);
        // Sound effects are turned off so the hidden taps on the version text play no click sound.
        mGearVersion.setSoundEffectsEnabled(false);

        btnOpenSourceLicences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.i(TAG, "mOpenSourceLicenseLink onClick");
                    SALogUtil.insertSALog("DRAW002", "DRAW0104", "Open source licenses");
                    // Opens the legal content screen, passing ContentType OPEN_SOURCE_LICENSES_APP
                    // as an intent extra to choose which content it shows.
                    Navigator.startSecondLvlFragment(HMAboutSamsungGear.this.getActivity(),
                            LegalInformationContentFragment.class, intent -> intent.putExtra("ContentType",
                                    LegalInformationContentFragment.ContentType.OPEN_SOURCE_LICENSES_APP));
                } catch (Exception e) {
                    Log.e(TAG, "Exception e = " + e);
                }
            }
        });

        // initActionBar runs last because it uses mContext and the hosting GeneralActivity's app
        // bar, both of which are available by this point.
        initActionBar();

        return rootView;
    }



    @Override
    public void onDestroy() {
        Log.i(TAG, "CM::HMAboutSamsungGear onDestory");

        // Unsubscribing stops further update callbacks. Nulling the field makes any later
        // checkForUpdate skip the fetch.
        if (appUpdateSubscriber != null) {
            appUpdateSubscriber.unsubscribe();
        }
        appUpdateSubscriber = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onServiceDisconnected() {

    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart()");

        super.onStart();

        setUpButtonListener("DRAW002");
        // The host app's version name is formatted into the app_version_text template and
        // rewritten on every start.
        mGearVersion.setText(String.format(mContext.getResources().getString(R.string.app_version_text), Utilities.getpackageVersionName(mContext, HostManagerApplication.getTuhmPackageName())));

        // The update check runs on every onStart, so coming back to this screen always refreshes
        // the status panel and shows LOADING first.
        checkForUpdate();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop()");

        mclickCount = 0;

        super.onStop();
    }

    @Override
    public void onStubUrlReceived(ServerUrls serverUrls) {
    }

    /**
     * Either update flag counts as an available update. For example, plugin false and manager true
     * with no failure gives HAS_UPDATE, while failedToCheck true gives FAILED whatever the flags
     * say.
     */
    @Override public void onUpdateInformationAvailable(boolean isPluginUpdateAvailable ,boolean isWearableManagerUpdateAvailable, boolean failedToCheck) {
        Log.i(TAG, "onUpdateInformationAvailable() isPluginUpdateAvailable: " + isPluginUpdateAvailable);
        Log.i(TAG, "onUpdateInformationAvailable() isWearableManagerUpdateAvailable: " + isWearableManagerUpdateAvailable);
        Log.i(TAG, "onUpdateInformationAvailable() failedToCheck: " + failedToCheck);
        updateButtonState(isPluginUpdateAvailable || isWearableManagerUpdateAvailable, failedToCheck);
    }
}
