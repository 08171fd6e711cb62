/*
 * Keeps one process-wide instance that, when a settings screen is long-pressed, broadcasts an
 * intent carrying the screen id to one named receiver class and then sends a show-on-phone packet
 * through the host manager. The context given on the first getInstance call is the one kept, and
 * later calls ignore their argument.
 */
package com.samsung.wearable.providers.fullsettings;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;
import com.samsung.wearable.providers.notification.util.CommonUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SettingShowOnPhoneImpl {

    /**
     * Filled lazily by getInstance; the field shares the class name, so references to it below
     * read like the type.
     */
    protected static SettingShowOnPhoneImpl SettingShowOnPhoneImpl = null;
    private static final String TAG = "SettingShowOnPhoneImpl";
    private Context mContext;
    private static final int STATE_IDLE = 100;
    private Queue<Integer> mMessageQ = new ConcurrentLinkedQueue<Integer>();;
    private TelephonyManager mTelephonyManager;
    private int mState = STATE_IDLE;

    public SettingShowOnPhoneImpl(Context context) {
        mContext = context;
    }

    /**
     * Synchronized on the class so that concurrent first calls through this method create a single
     * instance.
     */
    public static synchronized SettingShowOnPhoneImpl getInstance(Context context) {
        FullSettingLog.d(TAG, " getInstance called for SettingShowOnPhoneImpl ");
        if (SettingShowOnPhoneImpl == null) {
            SettingShowOnPhoneImpl = new SettingShowOnPhoneImpl(context);
            FullSettingLog.d(TAG, " Object Created :: SettingShowOnPhoneImpl " + SettingShowOnPhoneImpl);
        }
        return SettingShowOnPhoneImpl;
    }

    public void launchSettingsLongPress(String screenID) {
        FullSettingLog.i(TAG, "launchLongPress ::  ACTION_LAUNCH_LONGPRESS");
        Intent intent = new Intent("com.samsung.android.hostmanager.ACTION_LAUNCH_LONGPRESS");
        // Naming the package and receiver class makes the broadcast explicit, so only that
        // receiver gets the action and the screen id.
        intent.setClassName("com.samsung.android.modenplugin",
                            "com.samsung.wearable.hostmanager.Receiver.SettingLauncherReceiver");
        intent.putExtra("screenId", screenID);
        CommonUtil.sendBroadcast(intent);
        // The packet is built without the screen id and sent right after the broadcast call
        // returns.
        IUHostManager.getInstance().sendMessageFromFullSetting(SAMessageDataPacketConstructor.constructSettingShowOnPhonePacket());
    }
}
