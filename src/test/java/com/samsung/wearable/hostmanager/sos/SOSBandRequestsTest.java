package com.samsung.wearable.hostmanager.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.wearable.hostmanager.aidl.sos.SOSData;
import com.samsung.wearable.hostmanager.constant.SOSConstants;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.sos.manager.callback.SOSCallBackManager;
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleFDSensitivityStatusReqCommand;
import com.samsung.wearable.hostmanager.sos.manager.commands.rx.SOSHandleFallDetectionReqCommand;
import com.samsung.wearable.hostmanager.sos.manager.preference.SOSPreferenceManager;
import com.samsung.wearable.hostmanager.sos.message.SOSMessageBuilder;
import com.samsung.wearable.hostmanager.sos.message.SOSMessageParser;
import com.samsung.wearable.hostmanager.sos.message.SOSMessageSender;
import com.samsung.wearable.hostmanager.sos.message.SOSMsgFDSensitivityReq;
import com.samsung.wearable.hostmanager.sos.message.SOSMsgFallDetectionReq;
import com.samsung.wearable.hostmanager.sos.message.SOSPacketInfo;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 29: the band's SOS setting requests, decoded as the message handler decodes them and run
 * through their commands (the handler itself waits for the host manager core).
 */
@RunWith(RobolectricTestRunner.class)
public class SOSBandRequestsTest {

    private static final String BAND = "00:11:22:33:44:55";
    private final List<byte[]> sent = new ArrayList<>();
    private final SOSMessageBuilder builder = new SOSMessageBuilder();
    private SOSService sosService;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        SOSMessageSender sender = new SOSMessageSender((deviceId, bytes, ok, failed) -> sent.add(bytes), builder);
        sosService = new SOSService(context, new SOSCallBackManager(), new SOSPreferenceManager(context),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), sender);
    }

    private Object fromBand(SOSConstants.SOSMsgId id, SOSData data) {
        return SOSMessageParser.INSTANCE.parse(builder.commonReqMsgBuilder(id.getByte(), data));
    }

    @Test
    public void bandSwitchesFallDetectionOnAndIsAnswered() {
        SOSMsgFallDetectionReq req = (SOSMsgFallDetectionReq) fromBand(SOSConstants.SOSMsgId.MGR_FALL_DETECTION, new SOSData(0, true, ""));
        assertFalse(sosService.getPreferences().getSOSFallsDetectStatus(BAND));

        new SOSHandleFallDetectionReqCommand(sosService, BAND, req.getFdStatus()).execute();

        assertTrue(sosService.getPreferences().getSOSFallsDetectStatus(BAND));
        assertEquals(1, sent.size());
        SAMessageData answer = SAMessageData.createFromByteArray(sent.get(0), new SOSPacketInfo());
        assertEquals(SOSConstants.SOSMsgId.MGR_FALL_DETECTION.getByte(), (byte) answer.getMessageID());
        assertEquals(1, answer.getMessageType());
    }

    @Test
    public void whenToDetectFallsModeIsKeptAsSent() {
        SOSMsgFDSensitivityReq req = (SOSMsgFDSensitivityReq) fromBand(SOSConstants.SOSMsgId.MGR_FD_SENSITIVITY_MODE,
                new SOSData(SOSConstants.SOS_FD_SETTING_VALUE_ON_DURING_WORKOUTS, false, ""));

        new SOSHandleFDSensitivityStatusReqCommand(sosService, BAND, req.getStatus()).execute();

        assertEquals(SOSConstants.SOS_FD_SETTING_VALUE_ON_DURING_WORKOUTS, sosService.getPreferences().getWhenToDetectFallStatus(BAND));
    }

    @Test
    public void answersFromTheBandStartNoCommand() {
        assertNull(SOSMessageParser.INSTANCE.parse(builder.commonResMsgBuilder(SOSConstants.SOSMsgId.MGR_FALL_DETECTION.getByte())));
    }
}
