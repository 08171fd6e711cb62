package com.samsung.wearable.bandplugin.activity.backuprestore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.scsp.framework.core.identity.ScspIdentity;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.backuprestore.backup.BackupDataRepository;
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.RestoreDataRepository;
import com.samsung.wearable.bandplugin.activity.setting.AccountAndBackupFragment;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.Apps.AppsBackupRestoreManager;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName;
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.BNRConfigHelper;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.oobe.main.SWPreferenceManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.setting.FullSettingConstants;
import com.samsung.wearable.hostmanager.setting.FullSettingsBackupRestoreManager;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo;
import com.samsung.wearable.providers.samsungaccount.server.response.SaAuthInfoResponse;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import scloud.LoopbackBackupServer;

/**
 * Job 30: with a band connected, the account and backup screen backs the band's data up to the
 * cloud, restores it to the band and deletes it, through the screens' own buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class BackupRestoreCycleTest {
    private static final String BAND = "AA:BB:CC:DD:EE:31";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<HostManager> service;
    private LoopbackBackupServer cloud;
    private SABand band;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
    }

    @After
    public void tearDown() {
        // the screens leave the process singletons that they subscribed to
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        System.clearProperty(ScspIdentity.URL_PROPERTY);
        System.clearProperty(BNRConfigHelper.URL_PROPERTY);
        if (cloud != null) cloud.close();
        BoundCore.takeDown(service);
    }

    @Test
    public void backUpRestoreAndDeleteTheBandsData() throws Exception {
        // signed in at setup, on Wi-Fi
        SaAuthInfoResponse account = new SaAuthInfoResponse();
        account.setAccessToken("access-31");
        account.setRefreshToken("refresh");
        account.setUserId("u31");
        account.setAccessTokenExpiresIn(7200L);
        account.setRefreshTokenExpiresIn(7200L);
        new SaAuthInfo(app).setAuthInfo(account, "YOUR_SA_CLIENT_ID", "offline.access", true);
        cloud = new LoopbackBackupServer("access-31");
        System.setProperty(ScspIdentity.URL_PROPERTY, cloud.identityUrl());
        System.setProperty(BNRConfigHelper.URL_PROPERTY, cloud.url());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // room on the phone: the host has no /data, whose free space before storage runs low is 0 less this threshold
        Settings.Global.putLong(app.getContentResolver(), "sys_storage_full_threshold_bytes", -(1L << 30));
        connectBand();
        HostManagerInterface.getInstance().setSAUserBirthDate("19900101");
        byte[] backedUp = bandReportsSettings(9);
        // the dashboard, where the plug-in opens for a connected band, starts the plug-in's connection watch
        opened.add(Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", BAND)).setup());
        Activity accountScreen = open(Navigator.getSecondLvlIntent(app, AccountAndBackupFragment.class, null));

        // Back up data: every item the band has, then Back up
        Activity backup = click(accountScreen, R.id.backup_settings);
        TextView backupButton = backup.findViewById(R.id.save_btn);
        waitFor(() -> backupButton.getVisibility() == View.VISIBLE);
        backupButton.performClick();
        waitFor(() -> backupButton.getText().equals(app.getText(R.string.done_button_text)));
        assertEquals(app.getString(R.string.backup_complete_dec), ((TextView) backup.findViewById(R.id.backup_sub_header)).getText());
        // the band's settings change after the backup
        bandReportsSettings(3);

        // Restore data lists the band under its alias with what was backed up; restoring sends it to the band
        Activity restore = click(accountScreen, R.id.restore_page);
        ListView devices = restore.findViewById(R.id.restore_device_list_view);
        waitFor(() -> devices.getAdapter() != null);
        assertEquals(1, devices.getAdapter().getCount());
        DeviceItem backedUpBand = (DeviceItem) devices.getAdapter().getItem(0);
        assertEquals("My Fit3", backedUpBand.mDeviceAliasName);
        List<String> restorable = new ArrayList<>();
        for (BackupItem item : backedUpBand.mBackupItemList) restorable.add(item.itemName);
        assertEquals(List.of("app", "set"), restorable);
        shadowOf(devices).performItemClick(0);
        int sentBefore = band.sent().size();
        TextView restoreButton = restore.findViewById(R.id.save_btn);
        restoreButton.performClick();
        waitFor(() -> restoreButton.getText().equals(app.getText(R.string.done_button_text)));
        assertEquals(app.getString(R.string.band_restore_complete_description), ((TextView) restore.findViewById(R.id.restore_header_text)).getText());
        waitFor(() -> settingsSentSince(sentBefore) != null);
        assertArrayEquals(backedUp, settingsSentSince(sentBefore));

        // Delete backups lists the band's backup at the size of its items; deleting it, confirmed, leaves Restore data nothing
        Activity delete = click(accountScreen, R.id.delete_backup_menu);
        TextView deleteButton = delete.findViewById(R.id.save_btn);
        waitFor(() -> deleteButton.getVisibility() == View.VISIBLE && deleteButton.isEnabled());
        long size = 0;
        for (BackupItem item : backedUpBand.mBackupItemList) size += item.backupSize;
        View row = ((ListView) delete.findViewById(R.id.cloudDeviceList)).getChildAt(0);
        assertEquals(BNRUtil.Companion.getBacupSizeString(size), ((TextView) row.findViewById(R.id.deviceBackupSize)).getText());
        deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> deleteButton.getText().equals(app.getText(R.string.done_button_text)));
        Activity emptyRestore = click(accountScreen, R.id.restore_page);
        waitFor(emptyRestore::isFinishing);
        assertEquals(app.getString(R.string.status_no_backup_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreadableAppsOrderBackupStillEndsTheRestore() throws Exception {
        File dir = new File(app.getCacheDir(), "appsRestore");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "apps_order").toPath(), "[3, 1,".getBytes()); // cut short
        List<Boolean> done = new ArrayList<>();
        new AppsBackupRestoreManager().doRestore(dir.getPath(), BackupRestoreModuleName.Apps, (module, ok) -> done.add(ok));
        assertEquals(List.of(false), done);
    }

    @Test
    public void aGeneralSettingsRestoreReportsItsEnd() throws Exception {
        File dir = new File(app.getCacheDir(), "settingsRestore");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "SM-R390_AB_displaySetting.xml").toPath(), "<settings/>".getBytes());
        List<Boolean> done = new ArrayList<>();
        new FullSettingsBackupRestoreManager().doRestore(dir.getPath(), BackupRestoreModuleName.SettingsGeneral, (module, ok) -> done.add(ok));
        waitFor(() -> !done.isEmpty());
    }

    @Test
    public void theBackupScreenTakesItsResultFromTheCoreOnly() throws Exception {
        BackupDataRepository backup = new BackupDataRepository();
        backup.registerBroadcastReceiver(app);
        Intent done = new Intent("com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR").putExtra("what", 8002)
                .putExtra("request", "bnr_backup_start").putExtra("backup_items", "[]").putExtra("isBackupSuccess", true);
        otherApp().sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backup.getBackupSuccessListLiveData().getValue());
        BroadcastHelper.sendBroadcast(app, done); // as the core's backup manager sends it
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(backup.getBackupSuccessListLiveData().getValue());
        backup.unregisterBroadcastReceiver(app);
    }

    @Test
    public void theRestoreScreenTakesItsResultFromTheCoreOnly() throws Exception {
        RestoreDataRepository restore = new RestoreDataRepository();
        restore.registerBroadcastReceiver(app);
        Intent done = new Intent("com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR").putExtra("what", 8004)
                .putExtra("request", "bnr_restore_start").putExtra("isRestoreSuccess", true);
        otherApp().sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(restore.getRestoreSuccessListLiveData().getValue());
        BroadcastHelper.sendBroadcast(app, done); // as the core's restore manager sends it
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(restore.getRestoreSuccessListLiveData().getValue());
        restore.unregisterBroadcastReceiver(app);
    }

    /** Another installed app, which doesn't hold the host manager's permission. */
    private Context otherApp() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        return app.createPackageContext(other.packageName, 0);
    }

    /** Binds the core service as Android does, attaches the band and connects it through the program's connect callback, and answers its setup exchange. */
    private void connectBand() throws Exception {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(BAND)).setName("Galaxy Fit3 (0E08)");
        adapter.getRemoteDevice(BAND).setAlias("My Fit3");
        SWPreferenceManager setup = new SWPreferenceManager(app, BAND);
        setup.updateInitStatus(SWInitState.Completed);
        setup.updateEulaStatus(SWEulaState.Accepted);
        service = Robolectric.buildService(HostManager.class).create();
        for (String action : new String[] {"IUHostManager", "ICHostManager", "NSHostManager"}) {
            Intent bind = new Intent("com.samsung.android.hostmanager.service." + action).setPackage(app.getPackageName());
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HostManager.class), service.get().onBind(bind));
        }
        HostManagerInterface.getInstance().init(app);
        band = SABand.attach(BAND, "Band");
        spin(1500); // the companions register for the connection on their own threads
        SAPConnectionController link = SAPConnectionController.getInstance(app);
        synchronized (link) { // companions still registering wait, rather than change the callbacks it goes through
            link.onAccessoryConnected(new SamDevice(BAND, "Galaxy Fit3 (0E08)"));
        }
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        answerSetup(1, response(1).addParam((byte) 1, "R390XXU1AWA1").addParam((byte) 2, "Galaxy Fit3")
                .addParamWithFixedStringValue((byte) 3, "SM-R390").addParam((byte) 4, (byte) 0)
                .addParamWithFixedStringValue((byte) 5, "SERIAL00031"));
        SAMessageData.Builder status = response(2);
        for (byte param = 1; param <= 6; param++) status.addParam(param, (byte) 1);
        answerSetup(2, status);
        answerSetup(3, response(3).addParam((byte) 1, (byte) 0).addParam((byte) 2, (byte) 5)
                .addParam((byte) 3, (byte) 1).addParam((byte) 4, (short) 12));
    }

    private void answerSetup(int id, SAMessageData.Builder answer) throws Exception {
        band.reply(asked("SetupWizardSapService", id), answer.build().getBytes());
    }

    /** The band answers the core's full-settings request with its settings at that brightness, until the core holds them; gives the answer. */
    private byte[] bandReportsSettings(int brightness) throws Exception {
        SABand.Sent request = asked("FullSettingSAPService", 32);
        // a first answer makes the core write its settings files
        band.reply(request, response(32).addParam((byte) 0, (byte) 0).build().getBytes());
        waitFor(() -> service.get().getAdvancedFeatures() != null);
        DisplaySetting display = new DisplaySetting(String.valueOf(brightness), 2, new ArrayList<>(FullSettingConstants.screenTimeoutList_fit3),
                "true", "true", "false", "true", "false", "true", 1, new ArrayList<>(FullSettingConstants.showLastAppList_fit3));
        SoundSetting sound = new SoundSetting("false", "true", "false", "true", "false", 2, 3);
        byte[] answer = SAMessageDataPacketConstructor.constructResSettingInfo(service.get().getAdvancedFeatures(), sound, display);
        int[] given = {0};
        waitFor(() -> {
            DisplaySetting held = service.get().getDisplaySetting();
            if (held != null && String.valueOf(brightness).equals(held.getBrightness())) return true;
            if (given[0]++ % 10 == 0) band.reply(request, answer); // given again until the agent's parser is up
            return false;
        });
        return answer;
    }

    /** The first message with that id that the agent sent to the band, once it is sent. */
    private SABand.Sent asked(String agent, int id) throws InterruptedException {
        SABand.Sent[] asked = new SABand.Sent[1];
        waitFor(() -> (asked[0] = band.sent().stream().filter(s -> agent(s).equals(agent) && (s.data[0] & 0x3f) == id)
                .findFirst().orElse(null)) != null);
        return asked[0];
    }

    private byte[] settingsSentSince(int from) {
        List<SABand.Sent> sent = band.sent();
        for (int i = from; i < sent.size(); i++) {
            if (agent(sent.get(i)).equals("FullSettingSAPService") && (sent.get(i).data[0] & 0x3f) == 32) return sent.get(i).data;
        }
        return null;
    }

    /** The class of the program's agent that sent it. */
    private static String agent(SABand.Sent sent) {
        try {
            Field local = SAPeerAgent.class.getDeclaredField("mLocalAgent");
            local.setAccessible(true);
            return local.get(sent.peerAgent).getClass().getSimpleName();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SAMessageData.Builder response(int id) {
        return new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) id);
    }

    /** Clicks an entry of the account and backup screen and opens the screen that it starts. */
    private Activity click(Activity from, int entry) {
        shadowOf(app).clearNextStartedActivities();
        assertTrue(from.findViewById(entry).isEnabled());
        from.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(shadowOf(app).getNextStartedActivity());
    }

    private Activity open(Intent intent) {
        ActivityController<HMSecondFragmentActivity> screen = Robolectric.buildActivity(HMSecondFragmentActivity.class, intent).setup();
        opened.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return;
            spin(50);
        }
        fail();
    }

    private static void spin(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
