package com.samsung.wearable.providers.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.service.HMSetupHandlerManager;
import com.samsung.wearable.providers.application.ProvidersApplication;
import com.samsung.wearable.providers.bandInfo.BandInfoProviderInterface;
import com.samsung.wearable.providers.find.message.Packet;
import com.samsung.wearable.providers.find.message.PacketConstants;
import com.samsung.wearable.providers.find.utils.FindPrefUtils;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Job 28: the Find app asks to ring the band, the band rings and the Find app hears the result and battery. */
@RunWith(RobolectricTestRunner.class)
public class FindRingTest {
    private static final String BAND = "AA:BB:CC:DD:EE:28";
    private final Application app = RuntimeEnvironment.getApplication();

    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        SABand.releaseAgents();
        SABand.detach();
    }

    /** The band as the band info provider knows it: connected, set up, with the Find feature. */
    private static BandInfoProviderInterface bandInfo() {
        return (BandInfoProviderInterface) Proxy.newProxyInstance(FindRingTest.class.getClassLoader(),
                new Class<?>[] {BandInfoProviderInterface.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getConnectedDeviceId": return BAND;
                        case "isSupported": case "isInitialized": return true;
                        case "isCharging": case "isLocaleSupported": return false;
                        case "getBatteryLevel": return (byte) 80;
                        case "requestBatteryInfoSync": case "hashCode": return 0;
                        default: return null;
                    }
                });
    }

    private List<JSONObject> answersToFind() throws Exception {
        List<JSONObject> answers = new java.util.ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.samsung.android.fmm".equals(intent.getPackage()) && intent.hasExtra("result")) {
                answers.add(new JSONObject(intent.getStringExtra("result")));
            }
        }
        return answers;
    }

    private void ask(String uid) {
        new FMMRequestReceiver().onReceive(app, new Intent().putExtra("operation", "ring").putExtra("uid", uid));
    }

    @Test
    public void ringRequestReachesTheBandAndItsAnswerGoesBackToFind() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ProvidersApplication.create(app, bandInfo(), new HMSetupHandlerManager());
        SABand band = SABand.attach(BAND, "Band");
        SAAgentV2.requestAgent(app, FindProviderImpl.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 agent) {
                ((FindProviderImpl) agent).findPeers();
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ask(BAND);
        SABand.Sent ring = null;
        for (int i = 0; i < 250 && ring == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ring = band.sent().stream().filter(s -> Packet.Companion.getCommandId(s.data)
                    == PacketConstants.Cmd.FIND_START_VIBRATION_REQ).findFirst().orElse(null);
        }
        assertTrue("the band is asked to ring", ring != null);

        band.reply(ring, new byte[] {0x40 | 14, 16, 1, 18, 55});
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = answersToFind().get(answersToFind().size() - 1);
        assertEquals("RING", answer.getString("operation"));
        assertEquals("success", answer.getString("result"));
        assertEquals(55, FindPrefUtils.Companion.getInstance().getBatteryLevel(BAND));

        // a band that is not connected is not asked; Find hears that the request failed
        int sent = band.sent().size();
        ask("AA:BB:CC:DD:EE:00");
        for (int i = 0; i < 250 && answersToFind().stream().noneMatch(a -> a.optString("uid").endsWith("00")); i++) {
            Thread.sleep(20);
        }
        List<JSONObject> failed = answersToFind().stream().filter(a -> a.optString("uid").endsWith("00")).collect(Collectors.toList());
        assertEquals("fail", failed.get(0).getString("result"));
        assertEquals(1, failed.get(0).getInt("result_code"));
        assertEquals(sent, band.sent().size());
    }

    @Test
    public void aTurkishPhoneStillRingsTheBand() throws Exception {
        Locale.setDefault(new Locale("tr", "TR"));
        ShadowBuild.setManufacturer("samsung");
        ProvidersApplication.create(app, bandInfo(), new HMSetupHandlerManager());
        SABand band = SABand.attach(BAND, "Band");
        SAAgentV2.requestAgent(app, FindProviderImpl.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 agent) {
                ((FindProviderImpl) agent).findPeers();
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ask(BAND);
        boolean asked = false;
        for (int i = 0; i < 250 && !asked; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            asked = band.sent().stream().anyMatch(s -> Packet.Companion.getCommandId(s.data)
                    == PacketConstants.Cmd.FIND_START_VIBRATION_REQ);
        }
        assertTrue("the band is asked to ring", asked);
    }
}
