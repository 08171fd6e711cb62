package com.samsung.wearable.hostmanager.bandface.messenger.worker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.StyleOption;
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData;
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer;
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue;
import com.samsung.wearable.hostmanager.bandface.messenger.OnMessageSenderStatusListener;
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer;
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand;
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.Style;
import com.samsung.wearable.providers.bandface.BandFaceSAPAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 7: the watch-face messages between the phone and the band. */
@RunWith(RobolectricTestRunner.class)
public class BandFaceMessagesTest {

    private static byte[] setCurrent(int id, int samplerId) {
        return MessageBuilderFactory.INSTANCE.build(new CommandDataContainer(CommandValue.SET_CURRENT_BANDFACE,
                new CommandData.BandFaceIdPair(id, samplerId)), true);
    }

    @Test
    public void setCurrentBandFaceRequestReadsBackWithASignedSamplerIdAndAnUnsignedId() {
        ReceivedDataContainer received = MessageParserFactory.INSTANCE.parse(setCurrent(200, 0xFF));

        assertEquals(CommandValue.SET_CURRENT_BANDFACE, received.getValue());
        assertEquals(new ReceivedDataFromBand.BandFaceIdPair(200, -1), received.getReceivedData());
    }

    @Test
    public void requestWithoutBandFaceIdTagGivesNoPair() {
        byte[] bytes = setCurrent(5, 2);
        bytes[1] = (byte) 0x7E;

        ReceivedDataContainer received = MessageParserFactory.INSTANCE.parse(bytes);

        assertNull(received.getReceivedData());
    }

    @Test
    public void currentOrderResponseCarriesTheOrderType() {
        byte[] response = {(byte) (CommandValue.GET_CURRENT_ORDER.getByte() | 0x40),
                MessageParameterValue.WF_CURRENT_ORDER.getValue(), 3};

        ReceivedDataContainer received = MessageParserFactory.INSTANCE.parse(response);

        assertEquals(new ReceivedDataFromBand.CurrentOrderType(3), received.getReceivedData());
    }

    @Test
    public void twoRequestsSentBeforeTheBandAcknowledgesAreEachReportedWithTheirOwnBytes() {
        SABand.attach("AA:BB:CC:DD:EE:07", "Band");
        BandFaceSAPAgent agent = new BandFaceSAPAgent(RuntimeEnvironment.getApplication());
        agent.findPeers();
        shadowOf(Looper.getMainLooper()).idle();
        List<byte[]> reported = new ArrayList<>();
        OnMessageSenderStatusListener listener = new OnMessageSenderStatusListener() {
            @Override
            public void onSent(byte[] byteArray) {
                reported.add(byteArray);
            }

            @Override
            public void onFailed(byte[] byteArray) {
            }
        };

        agent.send(setCurrent(22, 0), listener);
        agent.send(setCurrent(79, 1), listener);
        shadowOf(Looper.getMainLooper()).idle();
        SABand.detach();

        // the messenger resends what onSent reports, so each request must come back as itself
        assertEquals(2, reported.size());
        assertArrayEquals(setCurrent(22, 0), reported.get(0));
        assertArrayEquals(setCurrent(79, 1), reported.get(1));
    }

    @Test
    public void currentBandFaceResponseWithoutSamplerIdGivesSamplerZero() {
        byte[] response = {(byte) (CommandValue.GET_CURRENT_BANDFACE.getByte() | 0x40),
                MessageParameterValue.WF_ID.getValue(), 7, MessageParameterValue.WF_SAMPLER_ID.getValue()};

        ReceivedDataContainer received = MessageParserFactory.INSTANCE.parse(response);

        assertEquals(new ReceivedDataFromBand.BandFaceIdPair(7, 0), received.getReceivedData());
    }

    @Test
    public void setEditInfoResponseReadsTheBackgroundPathAndTheParamAfterIt() {
        byte[] response = {(byte) (CommandValue.SET_EDIT_INFO.getByte() | 0x40),
                MessageParameterValue.RESULT_STATUS.getValue(), 1, MessageParameterValue.NUM_OF_PARAMS.getValue(), 2,
                MessageParameterValue.BACKGROUND.getValue(), 2, 'a', 'b', 1, 0,
                MessageParameterValue.CLOCK_TYPE.getValue(), 3};

        List<CustomizationStyleInfo> styles = ((ReceivedDataFromBand.BandFaceEditInfo)
                MessageParserFactory.INSTANCE.parse(response).getReceivedData()).getCustomizationStyleInfoList();

        assertEquals("ab", styles.get(0).getSelectedOptionId());
        assertEquals("3", styles.get(1).getSelectedOptionId());
    }

    @Test
    public void deleteImageListRequestIsFramedLikeTheAddRequest() {
        CommandData.BandFaceImageList images = new CommandData.BandFaceImageList(5, Collections.singletonList("bg1.png"));
        byte[] add = MessageBuilderFactory.INSTANCE.build(new CommandDataContainer(CommandValue.ADD_IMAGE_LIST, images), true);
        byte[] delete = MessageBuilderFactory.INSTANCE.build(new CommandDataContainer(CommandValue.DELETE_IMAGE_LIST, images), true);

        assertEquals(CommandValue.DELETE_IMAGE_LIST.getByte(), delete[0]);
        delete[0] = add[0];
        assertArrayEquals(add, delete);
    }

    @Test
    public void setEditInfoRequestGivesTheBackgroundNameLengthInBytes() {
        String file = "caf\u00e9.png"; // 8 characters, 9 bytes
        byte[] name = file.getBytes(StandardCharsets.UTF_8);
        ArrayList<StyleOption> images = new ArrayList<>(Collections.singletonList(new StyleOption(file, "", true)));
        CustomizationStyleInfo background = new CustomizationStyleInfo(Style.BACKGROUND.getStyleName(), images, "");

        byte[] request = MessageBuilderFactory.INSTANCE.build(new CommandDataContainer(CommandValue.SET_EDIT_INFO,
                new CommandData.BandFaceEditInfo(5, Collections.singletonList(background), Collections.emptyList())), true);

        // the name is followed by the IS_SELECTED tag and its flag
        assertEquals(name.length, request[request.length - name.length - 3]);
    }
}
