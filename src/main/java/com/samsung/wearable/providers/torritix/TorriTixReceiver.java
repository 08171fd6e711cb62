/*
 * Receives update-library broadcasts whose action strings are tied to this plugin and turns them
 * into stored preferences and dashboard state. onReceive drops null or action-less intents, keeps
 * the context, and dispatches by action. A badge count is stored, passed to the badge provider and
 * the host manager, then marks the dashboard update as available or not. A check-time broadcast
 * saves the reported time, and a last-update broadcast saves the current time as the last
 * successful update. The in-progress action is accepted and does nothing.
 */
package com.samsung.wearable.providers.torritix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.suota.FotaUpdateBadgeInfoProvider;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.suota.utils.FotaSharedPrefUtils;
import com.samsung.wearable.hostmanager.suota.utils.FotaUtils;

import app.dashboard.DashboardHelper;

public class TorriTixReceiver extends BroadcastReceiver
{
    private static final String TAG = "TorriTixReceiver";
    public static final String FOTA_BADGECOUNT = "com.sec.android.torritix.FOTA_BADGECOUNT_com.samsung.wearable.fit3plugin";
    public static final String KEY_BADGE_COUNT = "badge_count";
    public static final String FOTA_CHECKED_DATE_UPDATE = "com.sec.android.torritix.FOTA_CHECKED_DATE_UPDATE_com.samsung.wearable.fit3plugin";
    public static final String FOTA_UPDATE_IN_PROGRESS = "com.sec.android.torritix.UPDATE_IN_PROGRESS_com.samsung.wearable.fit3plugin";
    public static final String FOTA_LAST_UPDATE_INFO = "com.sec.android.torritix.LAST_UPDATE_INFO_com.samsung.wearable.fit3plugin";
    private FotaUpdateBadgeInfoProvider fotaUpdateBadgeInfoProvider = new FotaUpdateBadgeInfoProvider();
    /**
     * Set by each onReceive before dispatch; updateDashboardFotaUpdate skips the dashboard when it
     * is still null.
     */
    private Context context = null;
    private FotaUtils fotaUtils = new FotaUtils();


    private void fotaCheckBadgeCount(Intent intent) {
        // Without extras the count stays -1 and is still stored and sent to the dashboard.
        int badgeCount = -1;
        BaseBundle bundle = intent.getExtras();
        if(bundle != null) {
            //Directly to get badge count
            badgeCount = bundle.getInt(KEY_BADGE_COUNT, -1);
        } else {
            OTALOG.d(TAG,"Bundle from the intent is Null");
        }
        storePreferenceForBadgeCount(badgeCount);
        updateDashboardFotaUpdate(badgeCount);
    }
    private void fotaCheckedDateUpdate(Intent intent){
        BaseBundle extras = intent.getExtras();
        if(extras != null) {
            // A missing "time" extra saves -1 as the check time.
            long checkTimeInMillis = extras.getLong("time", -1);
            OTALOG.d(TAG,"time gets from torriTixLib intent action: " + checkTimeInMillis);
            FotaSharedPrefUtils.setLastManualUpdateVersionCheckTime(HMApplication.getAppContext(), checkTimeInMillis);
        } else {
            OTALOG.d(TAG,"Bundle from the intent is Null");
        }
    }

    private void fotaLastSuccessfulUpdateInfo() {
        OTALOG.d(TAG, "[fotaLastSuccessfulUpdateInfo]");
        // Records when the broadcast was received, not a time carried in the intent.
        long lastSuccessfulUpdateTime = System.currentTimeMillis();
        FotaSharedPrefUtils.setLastSuccessfullUpdateTime(HMApplication.getAppContext(), lastSuccessfulUpdateTime);
    }

    /**
     * updates the Dashboard when Fota update Available or not
     */
    private void updateDashboardFotaUpdate(int paramBoolean)
    {
        if (context != null)
        {
            Context appContext = context.getApplicationContext();
            String deviceID = fotaUtils.getCurrentDeviceId(context);
            DashboardHelper.FotaStatus fotaStatus = DashboardHelper.FotaStatus.AVAILABLE;
            // Only a count equal to AVAILABLE's value marks the update available; any other count,
            // including -1, gives NOT_AVAILABLE.
            if (paramBoolean != fotaStatus.getValue())
            {
                fotaStatus = DashboardHelper.FotaStatus.NOT_AVAILABLE;
            }
            if (appContext != null)
            {
                new DashboardHelper().updateFotaAvailableByDeviceId(appContext, deviceID, fotaStatus);
            }

        }
        else
        {
            OTALOG.d(TAG, "updateDashboardFotaUpdate : context is null ");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent == null || TextUtils.isEmpty(intent.getAction())) {
            OTALOG.d(TAG,"onReceive something went wrong!!");
            return;
        }
        // Assigned before the switch because the badge path reads this field.
        this.context = context;
        OTALOG.d(TAG,"onReceive intent: " + intent.getAction());

        switch (intent.getAction()) {
            case FOTA_BADGECOUNT:
                fotaCheckBadgeCount(intent);
                break;
            case FOTA_CHECKED_DATE_UPDATE:
                fotaCheckedDateUpdate(intent);
                break;
            case FOTA_LAST_UPDATE_INFO:
                fotaLastSuccessfulUpdateInfo();
                break;
            case FOTA_UPDATE_IN_PROGRESS:
                //Not used
                break;
            default:
                OTALOG.d(TAG,"Default value, no match found");
                break;
        }
    }

    public void storePreferenceForBadgeCount(int paramInt)
    {
        OTALOG.d(TAG, "storePreferenceForBadgeCount value: " + paramInt);
        FotaSharedPrefUtils.setBadgeDataForBand(HMApplication.getAppContext(), paramInt);
        this.fotaUpdateBadgeInfoProvider.updateFotaBadgeInfo(paramInt);
        try
        {
            // A null host manager raises NullPointerException, which is printed; the preference
            // and badge provider updates above have already taken effect, and the first call here
            // has already run if only getmHostManager() is null.
            IUHostManager.getInstance().onUpdateFOTABadgeCount(paramInt);
            IUHostManager.getInstance().getmHostManager().onFotaBadgeUpdated();
        }
        catch (NullPointerException paramException)
        {
            paramException.printStackTrace();
        }
    }
}
