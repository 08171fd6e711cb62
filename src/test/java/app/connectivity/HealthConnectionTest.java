package app.connectivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.healthconnect.ConnectionListener;
import app.healthconnect.HealthService;
import app.healthconnect.SessionListener;

import com.google.gson.Gson;
import com.samsung.android.sdk.healthconnectivity.privileged.core.ClientSession;
import com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers.ModenByteToJsonDataParser;
import com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers.ModenStringToByteParser;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DeletedData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapability;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerRecommendationTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessageBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.User;
import com.samsung.wearable.providers.sahealthdataprovider.wearablemessage.WearableMessageHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HealthConnectionTest {
    private static final String HEALTH_APP = "com.sec.android.app.shealth";

    /** The health app's side of the binder: ready, with no sessions. */
    private static final class HealthApp extends HealthService.HealthServiceStub {
        HealthApp() { attachInterface(this, "com.samsung.android.sdk.healthconnectivity.privileged.core.IService"); }
        @Override public android.os.IBinder asBinder() { return this; }
        @Override public void disconnectSession(String sessionId) {}
        @Override public String getDeviceInfo(String deviceId) { return null; }
        @Override public List getSessionIds(int msg, int network) { return new ArrayList<>(); }
        @Override public boolean isAvailable() { return true; }
        @Override public boolean isReady() { return true; }
        @Override public void setPreference(String key, String value) {}
        @Override public ClientSession createSession(int msg, String appId, String deviceId, String type, SessionListener listener) { return null; }
        @Override public void removeSession(String sessionId) {}
    }

    private static final class Listener implements HealthConnection.ServiceConnectionListener {
        int connected;
        int disconnected;
        @Override public void onConnected() { connected++; }
        @Override public void onDisConnected() { disconnected++; }
    }

    @Test
    public void bindsTheHealthAppAndTellsTheListenerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = HEALTH_APP;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(HEALTH_APP, "com.samsung.android.app.shealth.wearable.service.WearableService"), new HealthApp());
        Listener listener = new Listener();

        assertEquals(HealthConnection.ConnectResult.SUCCESS, HealthConnection.connectService(app, listener));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.connected);
        assertEquals(101, HealthConnection.getConnectionStatus(HealthConnection.getInstance()));
        assertTrue(HealthConnection.isOobeCompleted);

        // a listener that comes later hears of the live connection at once
        Listener late = new Listener();
        HealthConnection.connectService(app, late);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, late.connected);
        assertEquals(1, listener.connected);
    }

    @Test
    public void aStatusForADeviceWithAnEmptyIdGetsAResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = HEALTH_APP;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(HEALTH_APP, "com.samsung.android.app.shealth.wearable.service.WearableService"), new HealthApp());
        HealthConnection.connectService(app, new Listener());
        shadowOf(Looper.getMainLooper()).idle();

        // the health app answers nothing it knows, so both calls come back as ERROR_UNKNOWN
        assertEquals(ConnectivityDevice.ResultCode.ERROR_UNKNOWN,
                ConnectivityDevice.setConnectionStatus("", "com.samsung.wearable.fit3plugin", 2, 0));
        assertEquals(ConnectivityDevice.ResultCode.ERROR_UNKNOWN,
                ConnectivityDevice.setRegisterStatus("", "com.samsung.wearable.fit3plugin", "Galaxy Fit3", 12));
    }

    @Test
    public void aNodeUpdateReachesTheConnectionListeners() {
        List<String> heard = new ArrayList<>();
        ConnectivityDevice.getConnectionListeners(ConnectivityDevice.getInstance()).put("l1",
                new ConnectionListener.ConnectionListenerStub() {
                    @Override public void onUpdate(String msg) { heard.add(msg); }
                });
        try {
            ConnectivityDevice.getInstance().connectionCallback.onUpdate("{\"nodes\":[]}");
        } finally {
            ConnectivityDevice.getConnectionListeners(ConnectivityDevice.getInstance()).clear();
        }
        assertEquals(1, heard.size());
        assertEquals("{\"nodes\":[]}", heard.get(0));
    }

    @Test
    public void withoutTheHealthAppNothingIsBound() {
        Listener listener = new Listener();
        assertEquals(HealthConnection.ConnectResult.NOT_INSTALLED,
                HealthConnection.connectService(RuntimeEnvironment.getApplication(), listener));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listener.connected);
    }

    @Test
    public void aWearableMessageKeepsItsVersionOnAPhoneSetToArabic() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            // a wearable message (id 4) whose header carries version 5.03 (tag 3: major 5, minor 3)
            byte[] message = {0x04, 3, 5, 3};
            WearableMessageHeader parsed = ModenByteToJsonDataParser.parseWearableMsgByte(
                    ModenByteToJsonDataParser.getTheModenMessageHeader(message[0]), message);
            assertNotNull(parsed);
            assertEquals(5.03, parsed.getVersion(), 0.0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aFoodGoalDeletedOnThePhoneReachesTheBand() {
        DeletedData deleted = new DeletedData();
        deleted.setDatauuid("0123456789abcdef0123456789abcdef");
        deleted.setDataType("com.samsung.shealth.food_goal");
        List<DeletedData> list = new ArrayList<>();
        list.add(deleted);

        List<Byte> packet = ModenStringToByteParser.createDeletedByte(list);
        assertNotNull(packet);
        // 0x18, last-item flag, 0x75 and the 16-byte uuid, then 0x76 and the type code: 6 is food goal
        assertEquals(6, (int) packet.get(20));
    }

    @Test
    public void aPowerSavingAnswerToTheBandSaysHowLongItsBodyIs() {
        SPSMWearableMessageBody body = new SPSMWearableMessageBody();
        body.setMessage("response");
        body.setAction("power_saving_mode");
        body.setResult("success");

        List<Byte> packet = ModenStringToByteParser.createSPSMByte(1,
                new SPSMWearableMessage("com.samsung.wear.app.shealth.home", 1, 1.0, body));
        // 0xe0, transaction id, 0x19, receiver, device and version, then 0x1a, the body's 4-byte
        // length and the body: message, action and result, two bytes each
        assertEquals(12, packet.indexOf((byte) 0x1a));
        assertEquals(6, (int) packet.get(13));
        assertEquals(12 + 1 + 4 + 6, packet.size());
    }

    @Test
    public void aStepRecommendationWithoutASetTimeKeepsItsValue() {
        PedometerRecommendationTrackerData data = new PedometerRecommendationTrackerData();
        data.setDatauuid("0123456789abcdef0123456789abcdef");
        data.setValue(6000);
        data.setTimeOffset(32400000L);
        List<PedometerRecommendationTrackerData> list = new ArrayList<>();
        list.add(data);

        List<Byte> packet = ModenStringToByteParser.createPedometerRecommendationByte(list);
        assertNotNull(packet);
        // 0x09, last-item flag, 0x75 and the uuid, 0x05 and 0x06 with their times, then 0x17 and
        // the value 6000 (0x1770), low byte first
        assertEquals(0x17, (int) packet.get(29));
        assertEquals(0x70, packet.get(30) & 0xFF);
        assertEquals(0x17, (int) packet.get(31));
    }

    @Test
    public void aPublicChallengeUserWithoutATimeOffsetKeepsItsWdlInPlace() {
        User user = new Gson().fromJson("{\"wdl\":true}", User.class);

        List<Byte> packet = ModenStringToByteParser.createPublicChallengeUserByte(user);
        // an 8-byte id and a 4-byte empty name, 0x34 and the 4-byte time offset, then 0x35 and wdl
        assertEquals(0x35, (int) packet.get(17));
        assertEquals(1, (int) packet.get(18));
    }

    @Test
    public void aBandWithExerciseProgramsHearsThePhoneHasThem() {
        ModenCapability capability = new Gson().fromJson(
                "{\"device_feature\":{\"exercise\":\"com.samsung.shealth.exercise.program\"}}", ModenCapability.class);

        byte[] packet = ModenStringToByteParser.parseCapaStringToByte(true, capability);
        // one tag: device features (0xA9), its length, one feature: exercise (4) with one name, the
        // exercise program (12)
        assertArrayEquals(new byte[] {(byte) 0xE0, 1, (byte) 0xA9, 4, 1, 4, 1, 12}, packet);
    }
}
