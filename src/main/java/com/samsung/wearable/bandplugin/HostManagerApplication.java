/*
 * Sets up each app process at startup: attachBaseContext installs MultiDex, then onCreate creates
 * notification channels, kills the process if the package is disabled, and runs common setup
 * before branching on the process name. Only the ':plugin' process and the main process store the
 * static context that getAppContext returns. The main process also waits for user unlock on some
 * devices, runs the delayed init, and records that a first start has happened. A background
 * HandlerThread started at class load backs runOnSecThread, and getTuhmPackageName caches the
 * launcher package it finds in a static field.
 */
package com.samsung.wearable.bandplugin;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.PermissionResultCallback;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.channel.ChannelHelper;
import com.samsung.wearable.hostmanager.notification.permission.NotificationNlsPermissionManager;
import com.samsung.wearable.hostmanager.service.ProcessStopBroadcastReceiver;
import com.samsung.wearable.providers.torritix.TorriTixApplication;
import com.samsung.wearable.providers.sacalendar.SACalendarSyncJob;

import analytics.Tracker;
import app.lorrivik.TuhmPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HostManagerApplication extends Hilt_HostManagerApplication implements PermissionResultCallback, Configuration.Provider {
    /**
     * Component name in package/class form for the notification listener; its package part equals
     * PACKAGE_NAME.
     */
    public static final String NOTIFICATION_LISTENER_NAME = "com.samsung.wearable.fit3plugin/com.samsung.wearable.providers.notification.eventhandler.NotificationListener";
    public static final String NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    public static final String PACKAGE_NAME = "com.samsung.wearable.fit3plugin";
    /**
     * Same values as the literals 1000 and 50000 in permissionCheckTimer, which does not read
     * these constants, so editing them here leaves the timer unchanged.
     */
    public static final int PERMISSION_CHECK_TIMER_CYCLE = 1000;
    public static final int PERMISSION_CHECK_TIMER_MAX = 50000;
    public static final int REQUEST_ON_GOING_NOTI_TYPE_FAIL = 2;
    public static final int REQUEST_ON_GOING_NOTI_TYPE_NORMAL = 0;
    public static final int REQUEST_ON_GOING_NOTI_TYPE_SUCCESS = 1;
    private static final String TAG = HostManagerApplication.class.getSimpleName();
    /**
     * Matched as a substring, not an exact name: getTuhmPackageName accepts any launcher package
     * whose name contains it, and returns the prefix itself as the fallback.
     */
    private static final String TUHM_PACKAGE_NAME_PREFIX = "com.samsung.android.app.watchmanager";
    /**
     * onCreate sets this only in the main and ':plugin' branches, so in any other process of this
     * app getAppContext returns null unless something else calls setInstance.
     */
    private static Context instance = null;
    /**
     * Stays null until the HandlerThread's looper is prepared; until then runOnSecThread posts
     * nothing and returns false.
     */
    private static Handler mSecHandler;
    /**
     * Filled by the first successful getTuhmPackageName lookup; the fallback value is never stored
     * here, so a failed lookup is retried on the next call.
     */
    private static String mTuhmPackageName;
    private Handler mHandler = new Handler();
    private boolean permissionCheck = true;
    private boolean isCreateHMProcess = false;

    static {
        // Starts when the class is first loaded, before any instance exists; onLooperPrepared runs
        // on the new thread, so the handler it builds posts work to that thread's looper.
        new HandlerThread(HostManagerApplication.class.getSimpleName()) {
            @Override // android.os.HandlerThread
            public void onLooperPrepared() {
                HostManagerApplication.setSecHandler(new Handler(getLooper()));
            }
        }.start();
    }

    public static void setSecHandler(Handler handler) {
        mSecHandler = handler;
    }

    public static void setInstance(Context context) {
        instance = context;
    }

    /**
     * Builds seven channels and registers them in one ChannelHelper.createChannels call; the
     * general channel is given 3 and the other six 2 as the last argument. onCreate calls this
     * before the disabled-package check, so channels are created even in a process that is about
     * to be killed.
     */
    public static void createNotificationChannel(Context context) {
        ArrayList<NotificationChannel> temp = new ArrayList<>();
        temp.add(ChannelHelper.createChannel(context.getString(R.string.notification_channel_general_notifications), "a.GENERAL_NOTIFICATION_CHANNEL_ID", 3));
        temp.add(ChannelHelper.createChannel(context.getString(R.string.notification_channel_software_updates), "b.SOFTWARE_UPDATES_CHANNEL_ID", 2));
        temp.add(ChannelHelper.createChannel(context.getString(R.string.notification_channel_backup_and_restore), "d.BNR_CHANNEL_ID", 2));
        temp.add(ChannelHelper.createChannel(context.getString(R.string.notification_channel_device_disconnected), "e.DEVICE_DISCONNECTED_CHANNEL_ID", 2));
        temp.add(ChannelHelper.createChannel(context.getString(R.string.sync_do_not_disturb_title), "h.SYNC_DO_NOT_DISTURB", 2));
        temp.add(ChannelHelper.createChannel(context.getString(R.string.notification_channel_other_notifications), "r.OTHER_NOTIFICATIONS", 2));
        temp.add(ChannelHelper.createChannel(context.getString(R.string.update_band_software), "g.FOTA_CHANNEL_ID", 2));
        ChannelHelper.createChannels(context, temp);
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Walks the running processes for an entry whose pid matches and returns its processName. It
     * returns null if the system gives no list or no entry matches; an exception from one entry
     * just moves on to the next.
     */
    private String getAppName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = null;
        if (l != null) {
            i = l.iterator();
        }
        while (i != null && i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Reads 'isFirstConnect' from the 'permission_first_connect' preferences of the encryption
     * context. It returns true when the preferences object is null or the key was never written,
     * and false once setPermissionPreference has run. onCreate calls it after setInstance, so
     * getAppContext is already set.
     */
    private boolean getPermissionPreference() {
        boolean isFirstConnect = true;
        SharedPreferences sp = FileEncryptionUtils.getEncryptionContext(getAppContext()).getSharedPreferences("permission_first_connect", Context.MODE_PRIVATE);
        if (sp != null) {
            Log.i(TAG, "sp is not null");
            isFirstConnect = sp.getBoolean("isFirstConnect", true);
        } else {
            Log.i(TAG, "sp is null");
        }
        return isFirstConnect;
    }

    /**
     * Returns the cached name if it is non-empty; otherwise it scans launcher activities (MAIN
     * action, LAUNCHER category) and caches the first package whose name contains the prefix.
     * Entries lacking activityInfo or applicationInfo throw NullPointerException, which is printed
     * and skipped. With no instance, no PackageManager or no match, the prefix itself is returned.
     */
    public static String getTuhmPackageName() {
        if (mTuhmPackageName != null && !mTuhmPackageName.isEmpty()) {
            return mTuhmPackageName;
        }
        if (instance != null) {
            PackageManager pm = instance.getPackageManager();
            if (pm != null) {
                Intent mainIntent = new Intent("android.intent.action.MAIN", (Uri) null);
                mainIntent.addCategory("android.intent.category.LAUNCHER");
                List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
                if (list != null) {
                    for (ResolveInfo resolveInfo : list) {
                        try {
                            String name = resolveInfo.activityInfo.applicationInfo.packageName;
                            if (name.contains(TUHM_PACKAGE_NAME_PREFIX)) {
                                Log.i(TAG, "getTuhmPackageName() set tUHM package name : " + name);
                                mTuhmPackageName = name;
                                return mTuhmPackageName;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        Log.i(TAG, "getTuhmPackageName() unexpected case ... it will return default package name");
        return TUHM_PACKAGE_NAME_PREFIX;
    }

    /**
     * All four PermissionResultCallback methods have empty bodies, so any permission result
     * delivered to the application is ignored.
     */
    @Override // com.samsung.wearable.bandplugin.util.PermissionResultCallback
    public void permissionGranted(int requestCode) {
    }

    @Override // com.samsung.wearable.bandplugin.util.PermissionResultCallback
    public void partialPermissionGranted(int requestCode, ArrayList<String> grantedPermissions) {
    }

    @Override // com.samsung.wearable.bandplugin.util.PermissionResultCallback
    public void permissionDenied(int requestCode) {
    }

    @Override // com.samsung.wearable.bandplugin.util.PermissionResultCallback
    public void neverAskAgain(int requestCode) {
    }

    /**
     * Main-process setup: it checks notification access and initialises NSHostManager right away,
     * then schedules the rest. The new Handler uses the calling thread's looper (the main thread
     * when called from onCreate). ICHostManager is therefore initialised, and the listed old
     * channel IDs deleted, 3000 ms later rather than before init returns. Code that needs
     * ICHostManager right after startup must allow for that delay.
     */
    public static void init(Context context) {
        Log.i(TAG, "init method starts 1");
        NotificationNlsPermissionManager.INSTANCE.checkNotificationAccessPermission(context);
        Log.i(TAG, "init method starts 2");
        NSHostManager.Companion.getInstance().init(context);
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ICHostManager.getInstance().init(context);
                ChannelHelper.deleteNotificationChannel(context, "com.samsung.android.hostmanager.channelid.a.GENERAL_NOTIFICATION_CHANNEL_ID");
                ChannelHelper.deleteNotificationChannel(context, "com.samsung.android.hostmanager.channelid.b.SOFTWARE_UPDATES_CHANNEL_ID");
                ChannelHelper.deleteNotificationChannel(context, "com.samsung.android.hostmanager.channelid.e.DEVICE_CONNECTED_CHANNEL_ID");
                ChannelHelper.deleteNotificationChannel(context, "com.samsung.android.hostmanager.channelid.c.CONTENT_TRANSFERRED_CHANNEL_ID");
                ChannelHelper.deleteNotificationChannel(context, "com.samsung.android.hostmanager.channelid.d.BNR_CHANNEL_ID");
                ChannelHelper.deleteNotificationChannel(context, "com.samsung.android.hostmanager.channelid.f.NOTIFCATION_DELAYS_CHANNEL_ID");
                ChannelHelper.deleteNotificationChannel(context, "c.CONTENT_TRANSFERRED_CHANNEL_ID");
                ChannelHelper.deleteNotificationChannel(context, "f.NOTIFCATION_DELAYS_CHANNEL_ID");
            }
        }, 3000L);
    }

    /**
     * Every process whose name is known and does not contain ":switch" registers the stop receiver.
     */
    public void initProcess() {
        String processName = getAppName(this, android.os.Process.myPid());
        if (processName != null && !processName.contains(":switch")) {
            ProcessStopBroadcastReceiver.registerBroadcastReceiver(getApplicationContext(), processName);
        }
    }

    /**
     * Installs an ExceptionHandler as the default handler and hands it the previous default. The
     * instanceof check keeps a second call in the same process from wrapping one ExceptionHandler
     * inside another.
     */
    private void initExceptionHandler() {
        Log.i(TAG, "Init AppRate ExceptionHandler");
        Thread.UncaughtExceptionHandler uExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(uExceptionHandler instanceof ExceptionHandler)) {
            ExceptionHandler exceptionHandler = new ExceptionHandler(uExceptionHandler, this);
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        }
    }

    private void initPNCloudHelper(Context context) {
        Log.i(TAG, "initPNCloudHelper: invoked");
        ui.b_2.b(context, "YOUR_PN_APP_ID", true);
    }

    private void initSALogging() {
        Log.i(TAG, "initSALogging() called ----->");
        Tracker.setConfiguration(this, new analytics.Configuration().setTrackingId("YOUR_TRACKING_ID").setVersion("2.8.1").enableAutoDeviceId());
        uj.c_2.j(this, "YOUR_LOGGING_APP_ID");
        uj.c_2.b(this);
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "init method starts 0 ModenPlugin::G1G2swtich::IU:: HMApplication is onCreate()");
        rh.a_2.c(this);
        super.onCreate();
        TuhmPackage.init(this);
        createNotificationChannel(this);
        // A disabled package kills its own process here. Channels and TuhmPackage are already set
        // up by then, but nothing after this check runs.
        if (!HostManagerUtils.isApplicationEnabled(this, getPackageName())) {
            Log.i(TAG, "ModenPlugin::G1G2swtich::IU:: package is disabled state.");
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        Log.i(TAG, "ModenPlugin::G1G2swtich::IU:: package is Enabled state.");
        FeatureUtil.init(this);
        HMApplication.initBugReport(this);
        initExceptionHandler();
        initProcess();
        initSALogging();
        initPNCloudHelper(this);
        // The process role comes from its name. With package 'p', the name 'p:plugin' sets isHMUI
        // and 'p' sets isHM. Any other name, such as 'p:switch', gets only the common setup above.
        String processName = getAppName(this, android.os.Process.myPid());
        Log.i(TAG, "processName = " + processName);
        boolean isHMUI = (getPackageName() + ":plugin").equals(processName);
        boolean isHM = getPackageName().equals(processName);
        Log.i(TAG, "isHMUI = " + isHMUI);
        Log.i(TAG, "isHM = " + isHM);
        if (isHMUI) {
            Log.i(TAG, "G1G2swtich::IU:: HMApplication is onCreate() plugin process   QUITE");
            setInstance(this);
            // HostManagerInterface receives the context stored just before, so setInstance has to
            // come first.
            HostManagerInterface.getInstance().init(instance);
        } else if (isHM) {
            Log.i(TAG, "G1G2swtich::IU:: HMApplication is onCreate() process   QUITE");
            setInstance(this);
            Log.i(TAG, "isHM permissionCheck " + this.permissionCheck);
            // On devices without file-based encryption, onCreate blocks in permissionCheckTimer
            // until the user unlocks or the wait runs out. Devices with it go straight on to the
            // isUserUnlocked check below.
            if (!FileEncryptionUtils.isFBEDevice(getAppContext())) {
                permissionCheckTimer(getAppContext());
            }
            // The logged value is read before setPermissionPreference runs at the end, so it shows
            // true on the first main-process start and false afterwards.
            Log.i(TAG, "create() - permissionPreference: " + getPermissionPreference());
            init(this);
            HMApplication.init(this);
            SACalendarSyncJob.register(getAppContext());
            // While the user is still locked, TorriTixApplication.init is skipped for this
            // whole process start. Nothing here retries it.
            if (!FileEncryptionUtils.isUserUnlocked(getAppContext())) {
                Log.i(TAG, "isDirectBootModeNow is true. skip weather and TorriTixApplication init");
            } else {
                Log.i(TAG, "User is Unlocked. init torriTixApplication");
                TorriTixApplication.init(this);
            }
            // Written only after the main-process setup above has completed without throwing.
            setPermissionPreference();
        }
    }

    // Busy-waits for up to 50 seconds, checking once per second whether the user has unlocked the device.
    private void permissionCheckTimer(Context context) {
        int count = 0;
        long timer = System.currentTimeMillis();
        long timerMax = timer + 50000;
        Log.i(TAG, "permissionCheckTimer - START");
        // Trace with start time t: checks happen once the clock reaches t, t+1000, and so on up to
        // t+50000. That is at most 51 checks, with count reaching 51, and an unlock at any check
        // breaks out at once. Between checks the loop spins without sleeping.
        while (timer <= timerMax) {
            if (timer <= System.currentTimeMillis()) {
                if (FileEncryptionUtils.isUserUnlocked(context)) {
                    Log.i(TAG, "permissionCheckTimer - UNLOCK");
                    break;
                } else {
                    count++;
                    Log.i(TAG, "permissionCheckTimer - count : " + count);
                    timer += 1000;
                }
            }
        }
        Log.i(TAG, "permissionCheckTimer - STOP");
    }

    @Override // androidx.work.Configuration.Provider
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setMinimumLoggingLevel(4).build();
    }

    @Override
    public void onTerminate() {
        // Called whatever the process role, including processes where TorriTixApplication.init was
        // skipped.
        TorriTixApplication.terminate(this);
        super.onTerminate();
    }

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context base) {
        Log.i(TAG, "attachBaseContext starts");
        super.attachBaseContext(base);
        MultiDex.install(this);
        Log.i(TAG, "attachBaseContext ends");
    }

    /**
     * Posts to the HandlerThread started at class load. It returns false while mSecHandler is
     * still null or when Handler.post refuses the runnable, so callers must check the result to
     * know whether the task will run.
     */
    public static boolean runOnSecThread(Runnable r) {
        if (mSecHandler != null) {
            return mSecHandler.post(r);
        }
        return false;
    }

    /**
     * apply() writes asynchronously, so a process killed right afterwards may lose the flag and
     * report the next start as a first connect.
     */
    private void setPermissionPreference() {
        SharedPreferences.Editor editor = FileEncryptionUtils.getEncryptionContext(getAppContext()).getSharedPreferences("permission_first_connect", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFirstConnect", false);
        editor.apply();
    }
}
