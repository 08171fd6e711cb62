package com.samsung.wearable.hostmanager.oobe.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState;
import com.samsung.wearable.hostmanager.service.basecompanion.SAPExtendedCompanion;

import java.util.Map;

import app.lorrivik.TuhmPackage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the band's setup exchange, from its first connection to the accepted agreement. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardCompanionTest {
    private static final String BAND = "AA:BB:CC:DD:EE:04";
    private final Application app = RuntimeEnvironment.getApplication();
    private SetupWizardCompanion companion;

    @After
    public void tearDown() throws Exception {
        // the agent and companion would otherwise answer the bands of later tests
        ((SAAgentV2) field(SAPExtendedCompanion.class, companion, "mSAPAgent")).releaseAgent();
        companion.onDestroy();
        SABand.detach();
        SABand.releaseAgents();
    }

    @Test
    public void setupStoresTheBandsAnswersAndTheAgreement() throws Exception {
        // what the application does at start in the core process
        TuhmPackage.init2(app);
        HMApplication.init(app);
        SABand band = SABand.attach(BAND, "Band");
        companion = new SetupWizardCompanion(app);
        SAPConnectionController controller = SAPConnectionController.getInstance(app);
        // the companion registers for the connection on its own thread
        Map<?, ?> callbacks = (Map<?, ?>) field(SAPConnectionController.class, controller, "mCallbacks");
        Object registered = field(SAPExtendedCompanion.class, companion, "mSAPConnectionCallback");
        await(() -> callbacks.get(SetupWizardSapService.class.getName()) == registered);
        // what the controller tells its listeners when the band connects
        ((ConnectionCallback) registered).onConnected(BAND);
        // the band's agent for setup (other services' agents may talk to the band too)
        await(() -> peer(companion) != null);
        SAPeerAgent setup = peer(companion);

        answer(band, setup, 1, response(1).addParam((byte) 1, "V1.0").addParam((byte) 2, "Band")
                .addParamWithFixedStringValue((byte) 3, "MDL0001").addParam((byte) 4, (byte) 0)
                .addParamWithFixedStringValue((byte) 5, "SERIAL00001"));
        SAMessageData.Builder status = response(2);
        for (byte param = 1; param <= 6; param++) {
            status.addParam(param, (byte) 1);
        }
        answer(band, setup, 2, status);
        // the device status request follows the handled watch information
        assertEquals("V1.0", BandInfoManager.getInstance().getBinaryVersion(BAND));
        assertEquals("MDL0001", HMApplication.getAppContext().getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE)
                .getString("MODEL", null));
        answer(band, setup, 3, response(3).addParam((byte) 1, (byte) 0).addParam((byte) 2, (byte) 5)
                .addParam((byte) 3, (byte) 1).addParam((byte) 4, (short) 12));
        await(() -> companion.retrieveSyncStatus(BAND) == SWSyncState.Synced);
        assertEquals(SWEulaState.NotAccepted, companion.retrieveEulaStatus(BAND));

        companion.tryToSendUserAgreementReq(BAND);
        answer(band, setup, 4, null);
        await(() -> companion.retrieveConnectionStatus(BAND) == SWConnectionState.FirstConnection);
        assertEquals(SWEulaState.Accepted, companion.retrieveEulaStatus(BAND));
        assertTrue(BandInfoManager.getInstance().getBandInfo(BAND).isInitialized);
    }

    private static SAMessageData.Builder response(int id) {
        return new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) id);
    }

    /** Waits for the phone's request with this message id and answers it (an empty answer when null). */
    private static void answer(SABand band, SAPeerAgent setup, int id, SAMessageData.Builder answer) throws Exception {
        await(() -> band.sent().stream().anyMatch(s -> s.peerAgent == setup && (s.data[0] & 0x3f) == id));
        SABand.Sent request = band.sent().stream().filter(s -> s.peerAgent == setup && (s.data[0] & 0x3f) == id)
                .findFirst().get();
        band.reply(request, answer == null ? new byte[] {(byte) (0x40 | id)} : answer.build().getBytes());
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static SAPeerAgent peer(SetupWizardCompanion companion) {
        try {
            SAPeerAgent[] peers = (SAPeerAgent[]) field(SAPExtendedCompanion.class, companion, "mSAPeerAgents");
            return peers == null ? null : peers[0];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
