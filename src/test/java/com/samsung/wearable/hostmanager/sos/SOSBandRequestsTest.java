package com.samsung.wearable.hostmanager.sos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.sos.SOSData;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.constant.SOSConstants.ChangeValueReqId;
import com.samsung.wearable.hostmanager.constant.SOSConstants.GetValueReqId;
import com.samsung.wearable.hostmanager.constant.SOSConstants.SOSMsgId;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.service.basecompanion.SAPExtendedCompanion;
import com.samsung.wearable.hostmanager.sos.location.SOSLocationManager;
import com.samsung.wearable.hostmanager.sos.manager.callback.SOSCallBackManager;
import com.samsung.wearable.hostmanager.sos.manager.commands.setup.SOSSetDefaultSettingsCommand;
import com.samsung.wearable.hostmanager.sos.manager.preference.SOSPreferenceManager;
import com.samsung.wearable.hostmanager.sos.message.MedicalInfoData;
import com.samsung.wearable.hostmanager.sos.message.SOSMessageBuilder;
import com.samsung.wearable.hostmanager.sos.message.SOSMessageSender;
import com.samsung.wearable.hostmanager.sos.sap.SOSSAPAgent;
import com.samsung.wearable.hostmanager.sos.smscontroller.api.SosSmsSender;
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator;
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SosSmsObject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/** Job 29: the band's fall-detection settings reach the core's SOS data through its SOS agent, and the phone answers each request, the medical info one with the owner's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class SOSBandRequestsTest {
    private static final String BAND = "AA:BB:CC:DD:EE:29";
    private final SOSMessageBuilder builder = new SOSMessageBuilder();
    private ServiceController<HostManager> service;

    /** The phone's contacts provider, whose profile holds the owner's emergency (medical) info. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            Map<String, String> info = Map.of("mimetype", "vnd.sec.cursor.item/emergency_info", "data5", "O-", "data6", "Maren", "data8", "Holt");
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) row.add(info.get(column));
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Before
    public void freshSingletons() throws ReflectiveOperationException {
        SABand.releaseAgents(); // agents that earlier tests' connections started
        field(HMApplication.class, "sWConnectionMgr").set(null, null); // an earlier test's connection manager
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        BoundCore.takeDown(service);
        field(HMApplication.class, "sWConnectionMgr").set(null, null);
    }

    @Test
    public void bandsFallDetectionSettingsAreKeptAndAnswered() throws Exception {
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        SABand band = SABand.attach(BAND, "Band");
        service = Robolectric.buildService(HostManager.class).create(); // the core, in the application of its process, starts every companion
        IUHostManager core = IUHostManager.getInstance();
        SAPConnectionController controller = SAPConnectionController.getInstance(RuntimeEnvironment.getApplication());
        // the SOS companion registers for the link on its own thread
        Object registered = field(SAPExtendedCompanion.class, "mSAPConnectionCallback").get(core.mCompanionManager.getMSOSCompanion());
        Map<?, ?> callbacks = (Map<?, ?>) field(SAPConnectionController.class, "mCallbacks").get(controller);
        await(() -> callbacks.get(SOSSAPAgent.class.getName()) == registered);
        synchronized (controller) { // companions still registering wait, rather than change the callbacks it goes through
            controller.onAccessoryConnected(new SamDevice(BAND, "Band"));
        }

        // the user turns "send SOS" on, again each half second until the agent has found the band
        byte[] ask = builder.commonReqMsgBuilder(SOSMsgId.MGR_SEND_SOS.getByte(), new SOSData(0, true, ""));
        for (int i = 0; i < 500 && sent(band, ask) == 0; i++) {
            if (i % 25 == 0) {
                core.changeSosSettings(BAND, ChangeValueReqId.SOSSendSOSStatus.ordinal(), new SOSData(0, true, ""));
            }
            step();
        }
        SABand.Sent asked = band.sent().stream().filter(s -> Arrays.equals(s.data, ask)).findFirst().get();
        // the band answers it, then switches fall detection on and detects falls during physical activity (1)
        band.reply(asked, builder.commonResMsgBuilder(SOSMsgId.MGR_SEND_SOS.getByte()));
        band.reply(asked, builder.commonReqMsgBuilder(SOSMsgId.MGR_FALL_DETECTION.getByte(), new SOSData(0, true, "")));
        band.reply(asked, builder.commonReqMsgBuilder(SOSMsgId.MGR_FD_SENSITIVITY_MODE.getByte(), new SOSData(1, false, "")));
        byte[] fallAnswer = builder.commonResMsgBuilder(SOSMsgId.MGR_FALL_DETECTION.getByte());
        byte[] modeAnswer = builder.commonResMsgBuilder(SOSMsgId.MGR_FD_SENSITIVITY_MODE.getByte());
        await(() -> sent(band, fallAnswer) == 1 && sent(band, modeAnswer) == 1);

        assertTrue(core.getSosData(BAND, GetValueReqId.SOSFDDetectFallState.ordinal()).getBoolData());
        assertEquals(1, core.getSosData(BAND, GetValueReqId.SOSWhenToDetectFallStatus.ordinal()).getIntData());
        // the band's answer is taken for no request
        assertEquals(0, sent(band, builder.commonResMsgBuilder(SOSMsgId.MGR_SEND_SOS.getByte())));

        // the band asks for the owner's medical info and gets what the phone's profile holds
        band.reply(asked, builder.commonReqMsgBuilder(SOSMsgId.MGR_SOS_MEDICALINFO.getByte(), new SOSData()));
        byte[] medicalInfo = builder.medicalInfoDataResBuilder(SOSMsgId.MGR_SOS_MEDICALINFO.getByte(), new MedicalInfoData("Maren Holt", "", "", "", "O-", "", "", ""));
        await(() -> sent(band, medicalInfo) == 1);
    }

    @Test
    public void belowAndroid13TheMigrationNoticeTapReachesTheCoreFromHoldersOfTheHostManagerPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            service = Robolectric.buildService(HostManager.class).create(); // the core on a phone below Android 13
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the core's start opened
        }
        Intent tap = new Intent("android.intent.action.CLICK_NOTI_SOS_MIGRATION");

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(tap); // another installed app, without the permission
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(tap); // the app itself, which holds it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void onAChinaPhoneTheDefaultAgreementTakesBothSosConsents() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("cn");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("cn");
        service = Robolectric.buildService(HostManager.class).create();
        IUHostManager.getInstance().writeChinaDeltaCheckBoxData(BAND, false, false, true, false); // sharing agreed, collection not
        List<byte[]> toBand = new ArrayList<>();
        SOSMessageSender sender = new SOSMessageSender((id, bytes, ok, failed) -> toBand.add(bytes), builder);
        new SOSSetDefaultSettingsCommand(new SOSService(app, new SOSCallBackManager(), new SOSPreferenceManager(app), GlobalScope.INSTANCE, sender), BAND).execute();
        assertArrayEquals(builder.commonReqMsgBuilder(SOSMsgId.MGR_SECONDARY_FUN_AGREEMENT.getByte(), new SOSData(0, false, "")), toBand.get(0));
    }

    @Test
    public void theMedicalInfoAnswerCarriesTheOwnersAllergies() {
        byte[] answer = builder.medicalInfoDataResBuilder(SOSMsgId.MGR_SOS_MEDICALINFO.getByte(), new MedicalInfoData("Maren Holt", "", "Penicillin", "", "O-", "", "", ""));
        assertTrue(new String(answer, StandardCharsets.UTF_8).contains("Penicillin"));
    }

    @Test
    public void anSosSmsToAContactGoesOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        ISms phoneSms = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] {ISms.class},
                (p, m, a) -> m.getName().equals("asBinder") ? new Binder() : m.getReturnType() == int.class ? 1 : m.getReturnType() == boolean.class ? false : null);
        ShadowServiceManager.addBinderService("isms", ISms.class, phoneSms); // the phone's SMS service, on its SIM 1
        SOSMediator mediator = (SOSMediator) Proxy.newProxyInstance(SOSMediator.class.getClassLoader(), new Class<?>[] {SOSMediator.class}, (p, m, a) -> null);
        new SosSmsSender(app, mediator).sendSms(Collections.singletonList(new SosSmsObject("0123456", "", "", "Help", 0)));
        await(() -> shadowOf(app.getSystemService(SmsManager.class)).getLastSentMultipartTextMessageParams() != null);
    }

    @Test
    public void withOnlyApproximateLocationTheSosLocationIsAskedOfTheNetworkProvider() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION); // the user chose "approximate"
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        SOSLocationManager.LocCallBack none = (SOSLocationManager.LocCallBack) Proxy.newProxyInstance(
                SOSLocationManager.LocCallBack.class.getClassLoader(), new Class<?>[] {SOSLocationManager.LocCallBack.class}, (p, m, a) -> null);
        new SOSLocationManager(new SOSService(app, new SOSCallBackManager(), new SOSPreferenceManager(app), scope,
                new SOSMessageSender((id, bytes, ok, failed) -> { }, builder)), none).getLocationData();
        shadowOf(Looper.getMainLooper()).idle();
        CoroutineScopeKt.cancel(scope, null);
        // the GPS provider needs precise location, which was not granted
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
    }

    private static long sent(SABand band, byte[] data) {
        return band.sent().stream().filter(s -> Arrays.equals(s.data, data)).count();
    }

    /** Lets the main thread and the companion's threads run. */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            step();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
