package com.samsung.wearable.hostmanager.fmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.wearable.hostmanager.aidl.fmb.IFMBSearchingStateChangedListener;
import com.samsung.wearable.hostmanager.fmb.manager.FMBCallBackManager;
import com.samsung.wearable.hostmanager.fmb.manager.FMBPreferenceManager;
import com.samsung.wearable.hostmanager.fmb.message.FMBMessageBuilder;
import com.samsung.wearable.hostmanager.fmb.message.FMBMessageSender;
import com.samsung.wearable.hostmanager.fmb.message.FMBReceivedMessageHandler;
import com.samsung.wearable.hostmanager.message.SAMessageData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 27: the band stops ringing, or answers the phone's request to ring. */
@RunWith(RobolectricTestRunner.class)
public class FindMyBandMessagesTest {

    private static final String BAND = "00:11:22:33:44:55";
    private final List<Boolean> searching = new ArrayList<>();
    private FMBService service;
    private FMBReceivedMessageHandler handler;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        service = new FMBService(context, new FMBCallBackManager(), new FMBPreferenceManager(context),
                new FMBMessageSender((deviceId, bytes, ok, failed) -> { }, new FMBMessageBuilder()));
        service.getCallbacks().addFMWSearchingStateChangeListener("test", new IFMBSearchingStateChangedListener.Stub() {
            @Override
            public void onWatchSearchingStateChanged(String watch, boolean isSearching) {
                searching.add(isSearching);
            }
        });
        handler = new FMBReceivedMessageHandler(service);
        service.getPreferences().storeFmbSearchingState(BAND, true);
    }

    private static byte[] startAlertAnswer(int result) {
        return new SAMessageData.Builder().setMessageFormat((byte) 0).setMessageType((byte) 1)
                .setMessageID(FMBConstants.FMBMsgId.FIND_MY_BAND_START_ALERT_RES.getByte())
                .addParam(FMBConstants.FMBMsgParamName.RESULT.getByte(), (byte) result)
                .addParam(FMBConstants.FMBMsgParamName.REASON.getByte(), FMBConstants.FMBMsgParamValue.REASON_OK.getByte())
                .build().getBytes();
    }

    @Test
    public void bandThatStopsRingingEndsTheSearch() {
        handler.handleOnDataReceived(new FMBMessageBuilder().fmbStopAlertReqBuilder(), BAND);

        assertFalse(service.getPreferences().retrieveFmbSearchingState(BAND));
        assertEquals(List.of(false), searching);
    }

    @Test
    public void onlyARefusedRingEndsTheSearch() {
        handler.handleOnDataReceived(startAlertAnswer(0), BAND);
        assertTrue(service.getPreferences().retrieveFmbSearchingState(BAND));
        assertTrue(searching.isEmpty());

        handler.handleOnDataReceived(startAlertAnswer(1), BAND);
        assertFalse(service.getPreferences().retrieveFmbSearchingState(BAND));
        assertEquals(List.of(false), searching);
    }
}
