package com.samsung.wearable.providers.sacall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.providers.sacall.message.CallPacketConstants;
import com.samsung.wearable.providers.sacall.message.CallPacketConstructor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Collections;
import java.util.List;

/** Job 16: a ringing call shows on the band, and the band's "reject with message" texts the caller. */
@RunWith(RobolectricTestRunner.class)
public class SACallHandlerServiceTest {
    private SACallHandlerService agent;

    @After
    public void tearDown() {
        SABand.detach();
        SABand.releaseAgents();
    }

    @Test
    public void ringingCallGoesToTheBandAndItsRejectMessageIsTextedToTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSubscriptionManager.setDefaultSubscriptionId(1); // a phone with a SIM
        SABand band = SABand.attach("AA:BB:CC:DD:EE:16", "Band");
        SAAgentV2.requestAgent(app, SACallHandlerService.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 available) {
                agent = (SACallHandlerService) available;
                agent.findPeers();
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "01012345678");
        shadowOf(Looper.getMainLooper()).idle();
        List<SABand.Sent> sent = band.sent();
        assertEquals(3, sent.size());
        assertArrayEquals(CallPacketConstructor.getCallEnableNotificationPacket(true), sent.get(0).data);
        assertArrayEquals(CallPacketConstructor.getCallStatePacket(TelephonyManager.CALL_STATE_RINGING), sent.get(2).data);

        SAMessageData.Builder reject = new SAMessageData.Builder();
        reject.setMessageFormat((byte) 1);
        reject.setMessageType((byte) 0);
        reject.setMessageID(CallPacketConstants.CommandType.CALL_REJECT_WITH_MESSAGE);
        reject.setNumberOfParam((byte) 1);
        reject.addParam(CallPacketConstants.CommonParams.REJECT_MESSAGE, "In a meeting");
        band.reply(sent.get(2), reject.build().getBytes());
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams();
        assertEquals("01012345678", sms.getDestinationAddress());
        assertEquals(Collections.singletonList("In a meeting"), sms.getParts());
    }

    @Test
    public void bandsMuteSilencesOnlyARingingCall() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SABand band = SABand.attach("AA:BB:CC:DD:EE:16", "Band");
        SAAgentV2.requestAgent(app, SACallHandlerService.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 available) {
                ((SACallHandlerService) available).findPeers();
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        AudioManager audio = app.getSystemService(AudioManager.class);
        byte[] mute = {CallPacketConstants.CommandType.CALL_SILENCE_RINGER_REQ};
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "01012345678");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "01012345678");
        shadowOf(Looper.getMainLooper()).idle();

        band.reply(band.sent().get(0), mute); // the call has ended
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "01012345678");
        shadowOf(Looper.getMainLooper()).idle();
        band.reply(band.sent().get(0), mute);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void telecomsSilenceReachesTheBandOnlyFromSendersWithThePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SABand band = SABand.attach("AA:BB:CC:DD:EE:16", "Band");
        SAAgentV2.requestAgent(app, SACallHandlerService.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 available) {
                ((SACallHandlerService) available).findPeers();
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "01012345678");
        shadowOf(Looper.getMainLooper()).idle();
        int sent = band.sent().size();
        Intent silence = new Intent("com.samsung.server.telecom.action.TELECOM_UPDATE").putExtra("event", "silenceRinger");

        PackageInfo other = new PackageInfo(); // another installed app, without the host manager's permission
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(silence);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, band.sent().size());

        app.sendBroadcast(silence);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(CallPacketConstructor.getCallSilenceRingerToGearPacket(), band.sent().get(sent).data);
    }
}
