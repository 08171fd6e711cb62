/*
 * Hosts one fragment per launch as a second-level screen: onCreate reads the fragment's class name
 * from the "class" extra, builds it by reflection, hands it the second-depth flag, a device id and
 * an extra string, and shows it. The activity also subscribes a CMListener to ConnectionManager so
 * a disconnect or state change finishes it, registers a receiver whose reset broadcast reaches
 * mHandler and opens a reset dialog, and joins ActivityStackManager's stack. Back and user-leave
 * events go to the fragment when it implements IBackPressListener or IUserLeaveListener, and the
 * home key exits the whole stack. onDestroy undoes the subscriptions, stack entry and receiver.
 */
package com.samsung.wearable.bandplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandMainFragment;
import com.samsung.wearable.bandplugin.activity.backuprestore.backup.AutoBackupFragment;
import com.samsung.wearable.bandplugin.activity.backuprestore.backup.BackupFragment;
import com.samsung.wearable.bandplugin.activity.backuprestore.delete.DeleteBackupFragment;
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.RestoreFragment;
import com.samsung.wearable.bandplugin.activity.setting.AccountAndBackupFragment;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.commonui.UIUtils;
import com.samsung.wearable.bandplugin.fmb.main.FMBMainFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.watchface.activity.HMSecondDepthInterface;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class HMSecondFragmentActivity extends Hilt_HMSecondFragmentActivity implements HMSecondDepthInterface
{
    private static final int HANDLER_RESET_GEAR = 1;
    private static final int HANDLER_HOMEKEY_PRESSED = 10;
    private static final int HANDLER_GEAR_NOT_CONNECTED = 14;
    /**
     * Instance field so each screen logs under its own fragment's name; it stays null until
     * onCreate builds it.
     */
    private String TAG = null;
    /**
     * Intent extra key holding the fully qualified class name of the fragment to show; onCreate
     * requires it, since it splits the value without a null check.
     */
    public static final String CLASS_EXTRA = "class";
    private String classname = null;
    /**
     * Static, so these values are shared by every instance of this activity and outlive any single
     * screen for as long as the process lives.
     */
    public static boolean isSelectAllNotificationSwitchClicked = false;
    public static boolean isReadLocally = false;
    public static int notificationListCount = 0;
    private Class<?> activityClass;
    private String fragmentExtra;
    /**
     * Created at field init but only registered in onCreate; it reacts just to the reset-needed
     * action and forwards it to mHandler so the dialog is built inside handleMessage.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("android.intent.watchmanager.action.WEARABLE_RESET_NEEDED".equals(intent.getAction()))
            {
                Log.i(TAG, "CM::Receive Gear reset broadcast from HostManager!, send Message to Handler.");
                Message msg = mHandler.obtainMessage(HANDLER_RESET_GEAR);
                mHandler.sendMessage(msg);
            }
        }
    };
    /**
     * Dispatches on msg.what: HANDLER_RESET_GEAR opens the reset dialog, HANDLER_HOMEKEY_PRESSED
     * runs the same exit as the home key in dispatchKeyEvent, and any other code is only logged.
     */
    private final Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            Log.i(TAG, "CM::mHandler() : " + msg.what);
            switch (msg.what)
            {
                case HANDLER_RESET_GEAR:
                    Log.i(TAG, "CM::mResetGearHandler() : " + msg.what);
                    triggerGearReset();
                    break;
                case HANDLER_HOMEKEY_PRESSED:

                    FMBMainFragment.class.getName().equals(classname);

                    Intent intent = new Intent();
                    intent.setAction("com.samsung.uhm.action.STEALTH_SHUTDOWN");
                    sendBroadcast(intent);

                    Intent intent_homeEnd = new Intent(Intent.ACTION_MAIN);
                    intent_homeEnd.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent_homeEnd);

                    // Unlike HMKillableActivity's handler, which finishes only itself, this
                    // finishes every activity on ActivityStackManager's stack.
                    ActivityStackManager.getInstance().finishAllActivity();

                default:
                    break;
            }
        }
    };
    private CMListener mCMListener;
    /**
     * Classes whose screens stay open on a disconnect; CMListener.onDisconnected compares their
     * full names with the hosted class name.
     */
    private ArrayList<Class> mExcludedClassesForDisconnection = new ArrayList<Class>();
    private String mFragmentName;
    BaseFragment fragment;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_MENU:
                // menu key action
                if (event.getAction() == KeyEvent.ACTION_UP)
                {
                    Log.i(TAG, "gearoplugin MENU key pressed!!");
                }
                break;

            // Home is acted on at ACTION_DOWN: broadcast STEALTH_SHUTDOWN, open the home screen,
            // then finish every stacked activity; the event still goes on to the base dispatch
            // afterwards.
            case KeyEvent.KEYCODE_HOME:
                // home key action
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    FMBMainFragment.class.getName().equals(classname);

                    Intent intent = new Intent();
                    intent.setAction("com.samsung.uhm.action.STEALTH_SHUTDOWN");
                    sendBroadcast(intent);

                    Intent intent_homeEnd = new Intent(Intent.ACTION_MAIN);
                    intent_homeEnd.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent_homeEnd);

                    ActivityStackManager.getInstance().finishAllActivity();
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Connection listener keyed by the hosted fragment's full class name; onReceived and
     * onConnected do nothing.
     */
    public class CMListener implements ConnectionManager.IEvents, ConnectionManager.IUPSEvents
    {
        private final String mClassName;

        public CMListener(String className)
        {
            mClassName = className;
        }

        @Override
        public void onReceived(Intent intent)
        {
        }

        @Override
        public void onConnected()
        {
        }

        @Override
        public void onDisconnected()
        {
            // Finishes unless the hosted class matches an excluded class by full name; for
            // example, after addExcludedClassForDisconnection(BackupFragment.class), a screen
            // launched with BackupFragment's full name stays open, and null list entries are
            // skipped.
            boolean needToFinish = true;
            for (Class temp : mExcludedClassesForDisconnection)
            {
                Log.i(TAG, "onDisconnected()::skip finish() : temp = " + temp);
                if (temp != null)
                {
                    if (temp.getName().equals(mClassName))
                    {
                        needToFinish = false;
                        break;
                    }
                }
            }

            if (needToFinish == true)
            {
                finish();
            }
        }

        @Override
        public void onStateCanged(boolean isConnected)
        {
            Log.i(TAG, "ConnectionManager onStateCanged: " + isConnected);
            // Any state change, to connected or not, finishes the screen, and the excluded-class
            // list is not consulted here.
            finish();
        }
    }

    private void triggerGearReset()
    {
        showGearResetPopup();
    }

    /**
     * Simple names of the backup and restore screens that onCreate treats differently when
     * restoring from saved state.
     */
    private String[] getBNRFragments()
    {
        String[] bnrFragments = new String[] { BackupFragment.class.getSimpleName(), RestoreFragment.class.getSimpleName(), DeleteBackupFragment.class.getSimpleName(),
                AutoBackupFragment.class.getSimpleName(), AccountAndBackupFragment.class.getSimpleName() };
        return bnrFragments;
    }

    /**
     * Case-insensitive match of a simple class name against getBNRFragments; e.g.
     * "restorefragment" matches RestoreFragment, while a full name such as com.x.RestoreFragment
     * does not.
     */
    private boolean isBNRFragment(String fragmentClassName)
    {
        Boolean isBNRFragment = false;
        String[] bnrFragments = getBNRFragments();
        for (String bnrFragment : bnrFragments)
        {
            if (fragmentClassName.equalsIgnoreCase(bnrFragment))
            {
                isBNRFragment = true;
                break;
            }
        }
        Log.i(TAG, "isBNRFragment = " + isBNRFragment);
        return isBNRFragment;
    }

    /**
     * Shows a one-button dialog with the reset message; its OK button logs and dismisses the
     * dialog.
     */
    private void showGearResetPopup()
    {
        Log.i(TAG, "showGearResetPopup()");
        final CommonDialog commonDialog = new CommonDialog(this, 0, 0, 1);
        commonDialog.createDialog();
        commonDialog.setMessage(getString(R.string.bnr_reset_your_watch));
        commonDialog.setOkBtnListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.i(TAG, "CM::Reset send Json message for Gear reset");
                commonDialog.dismiss();
            }
        });
    }

    /**
     * Gives an AboutBandMainFragment its onFinish callback before the activity finishes; finish
     * calls from CMListener pass through here as well.
     */
    @Override
    public void finish()
    {
        if ((fragment != null) && (fragment instanceof AboutBandMainFragment))
        {
            AboutBandMainFragment aboutBandFragment = (AboutBandMainFragment) fragment;
            aboutBandFragment.onFinish();
        }
        super.finish();
    }
    /**
     * Duplicates and null are accepted; null entries are skipped when onDisconnected matches
     * names.
     */
    public void addExcludedClassForDisconnection(Class temp)
    {
        Log.i(TAG, "addExcludedClassForDisconnection()::" + temp);
        mExcludedClassesForDisconnection.add(temp);
    }
    /**
     * Sets the connect callback before calling init so it is in place when the connection comes
     * up. On connect it reads the last disconnected device id, initialises ConnectionManager with
     * that device's state, posts HANDLER_GEAR_NOT_CONNECTED when it is not connected, and calls
     * recreate so onCreate runs again with the host manager available.
     */
    public void connectHostManager()
    {
        Log.i(TAG, " connectHostManager");
        HostManagerInterface.getInstance().connectCallback = new BaseHostManagerInterface.ConnectCallback()
        {
            @Override
            public void onConnected()
            {
                Log.i(TAG, " connectHostManager onconnected");
                String deviceId = HostManagerUtils.getLastDisconnectedDeviceIDFromDB(getApplicationContext(),
                        getPackageName());
                ConnectionManager cm = ConnectionManager.getInstance();
                cm.init();
                boolean isConnected = HostManagerInterface.getInstance().isConnected(deviceId);
                cm.setConnectionStatus(isConnected);
                if(!isConnected)
                {
                    mHandler.sendEmptyMessage(HANDLER_GEAR_NOT_CONNECTED);
                }
                recreate();
            }
        };
        HostManagerInterface.getInstance().init(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        HostManagerInterface.getInstance().logging(TAG, "SCS::onActivityResult::requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Results are only logged: 5001 is logged as the battery-optimising popup request, and
        // 9000 gets a plain log line.
        if (requestCode == 5001) {
            HostManagerInterface.getInstance().logging(TAG, "SCS::onActivityResult()::REQUEST_ID_BATTERY_OPTIMIZING_POPUP");
            if(resultCode == RESULT_OK) {
                HostManagerInterface.getInstance().logging(TAG, "SCS::onActivityResult()::REQUEST_ID_BATTERY_OPTIMIZING_POPUP::OK");
            } else if (resultCode == RESULT_CANCELED) {
                HostManagerInterface.getInstance().logging(TAG, "SCS::onActivityResult()::REQUEST_ID_BATTERY_OPTIMIZING_POPUP::CANCELED");
            }
        } else if (requestCode == 9000) {
            Log.i(TAG, "onActivityResult()");
        }
    }

    @Override
    public void onBackPressed()
    {
        Log.i(TAG, "onBackPressed() - classname : " + classname);

        // Check Interface implementation.
        if (fragment instanceof IBackPressListener)
        {
            boolean isFinish = ((IBackPressListener) fragment).onBackPressed();

            Log.i(TAG, "isFinish : " + isFinish);

            if (isFinish)
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // Assigned before super.onCreate, so it is already set while the base onCreate runs.
        mActionBarButtonSelectorId = R.drawable.action_bar_button_background_selector;
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Utilities.enableStatusBarOpenByNotification(getWindow());

        HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Example: "com.x.restore.RestoreFragment" gives mFragmentName "RestoreFragment" and TAG
        // "HMSecondFragmentActivity_RestoreFragment"; a missing extra makes split throw.
        classname = getIntent().getStringExtra(CLASS_EXTRA);
        getIntent().getAction();

        String[] className = classname.split("\\.");
        mFragmentName = className[className.length - 1];
        TAG = "HMSecondFragmentActivity_" + mFragmentName;
        Log.i(TAG, "onCreate() - classname : " + classname);

        // With no host manager object, or one reporting unavailable, connect now; the connect
        // callback later recreates this activity.
        if (BaseHostManagerInterface.getObject() == null || !BaseHostManagerInterface.getObject().IsAvailable())
        {
            connectHostManager();
        }
        // On recreation with saved state, backup and restore screens return here, so no new
        // fragment is built and the CMListener, stack entry and receiver below are not set up for
        // this instance.
        if (savedInstanceState != null && isBNRFragment(mFragmentName))
        {
            // This case when restore is already done and showing Restore info page.
            Log.i(TAG, "isConfigChanged = true");
            return;
        }
        // Senders must use the exact key "fagmentExtra".
        fragmentExtra = getIntent().getStringExtra("fagmentExtra");
        try
        {
            // The named class needs a public no-argument constructor and must extend BaseFragment
            // or the cast throws; the caught reflection failures are only printed, leaving
            // fragment null while the rest of onCreate still runs.
            activityClass = Class.forName(classname);
            fragment = (BaseFragment)activityClass.newInstance();
            fragment.setSecondDepth(true);
            Log.i(TAG, "onCreate() - fragmentExtra : " + fragmentExtra);

            // The id comes from HostManagerUtils first and falls back to the "device_address"
            // extra when that is null or empty, so it can still reach the fragment null or empty;
            // with the host manager unavailable no id is set.
            if (HostManagerInterface.getInstance().IsAvailable() == true)
            {
                String deviceID = HostManagerUtils.getCurrentDeviceID(this);
                if (deviceID == null || TextUtils.isEmpty(deviceID))
                {
                    Log.i(TAG, "onCreate() - HostManager returned null deviceID, now checking from intent");
                    if (getIntent().hasExtra("device_address"))
                    {
                        deviceID = getIntent().getStringExtra("device_address");
                    }
                }
                Log.i(TAG, "onCreate() - deviceID: " + deviceID);
                fragment.setDeviceId(deviceID);
            }
            fragment.setExtra(fragmentExtra);
            showFragment(fragment);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        // Keyed by the full class name so the excluded-class check in onDisconnected can match it.
        mCMListener = new CMListener(classname);
        ConnectionManager.getInstance().subscribe(mCMListener);
        ConnectionManager.getInstance().subscribeupslistener(mCMListener);
        ActivityStackManager.getInstance().pushActivityStack(this);

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.watchmanager.action.WEARABLE_RESET_NEEDED");
        // From API 33 (TIRAMISU) a runtime receiver must declare whether it is exported; this one
        // is exported but accepts broadcasts only from senders holding the given host-manager
        // permission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, mIntentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        }else
        {
            registerReceiver(mReceiver, mIntentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }
        setStatusBarColor();
    }

    @Override
    public void onDestroy()
    {
        Log.i(TAG, "onDestroy()");
        // An IllegalArgumentException from unregisterReceiver, as after onCreate returned before
        // registering, is caught and logged; a caught exception skips the rest of the try block,
        // and super.onDestroy still runs.
        try
        {
            ConnectionManager.getInstance().unsubscribe(mCMListener);
            ConnectionManager.getInstance().unsubscribeupslistener(mCMListener);
            mCMListener = null;

            ActivityStackManager.getInstance().popActivityStack(this);
            unregisterReceiver(mReceiver);

        }
        catch (NullPointerException npe)
        {
            Log.i(TAG, "HMMainFragmentActivity.getInstance() is null");
            npe.printStackTrace();
        }
        catch (IllegalArgumentException ie)
        {
            Log.i(TAG, "UnregisterReceiver IllegalArgumentException : mReceiver not registered");
            ie.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        Log.i(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onResume()
    {
        Log.i(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.i(TAG, "onStart()");
    }

    @Override
    public void onUserLeaveHint()
    {
        Log.i(TAG, "onUserLeaveHint()");

        // Forwards the leave hint to a fragment that implements IUserLeaveListener before the base
        // handling.
        if (fragment instanceof IUserLeaveListener)
        {
            ((IUserLeaveListener) fragment).onUserLeaveHint();
        }
        super.onUserLeaveHint();
    }

    /**
     * Dark mode leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so status-bar icons stay light, and
     * light mode adds it for dark icons; both keep LAYOUT_STABLE and LAYOUT_FULLSCREEN, letting
     * content draw behind the status bar.
     */
    public void setStatusBarColor()
    {
        if (UIUtils.isDarkMode(this))
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        else
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

}
