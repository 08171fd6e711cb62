package com.samsung.wearable.providers.quickpanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.quickpanel.IQuickPanelListener;
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;
import com.samsung.wearable.providers.quicksettings.QSSAPService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.lorrivik.TuhmPackage;

/** Job 10: a quick panel packet with a wrong tag is dropped whole; the next one reaches the screen's listener in order (the rest of the path: QuickPanelFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class QuickPanelBandSyncTest {
    private static final String BAND = "AA:BB:CC:DD:EE:10";

    @After
    public void tearDown() {
        SABand.detach();
        SABand.releaseAgents();
    }

    @Test
    public void aPanelWithAWrongTagIsDroppedWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TuhmPackage.init(app);
        HMApplication.init(app);
        QuickPanelCompanion companion = new QuickPanelCompanion(app);
        LinkedBlockingQueue<List<QuickPanelGlobalItem>> screen = new LinkedBlockingQueue<>();
        companion.setQuickPanelListener(new IQuickPanelListener.Stub() {
            @Override
            public void onUpdateQuickPanelItems(List<QuickPanelGlobalItem> items) {
                if (items != null) {
                    screen.add(items);
                }
            }
        });
        screen.clear();

        SABand band = SABand.attach(BAND, "Band");
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wcm.onConnected(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        byte[] request = SAMessageDataPacketConstructor.constructQuickSettingsPacketReqInfo();
        wcm.sendMessageToChannel(WearableConnectionManager.QS_AGENT_ID, request);
        SABand.Sent asked = last(band, request);
        Field handler = PacketParser.class.getDeclaredField("mHandler"); // made on the parser's own thread; packets before it are dropped
        handler.setAccessible(true);
        for (int i = 0; i < 500 && handler.get(QSSAPService.getReceiveParser(wcm.mQSSAPService)) == null; i++) {
            Thread.sleep(10);
        }

        // A packet whose second item has a wrong tag is dropped whole, with no partial list.
        band.reply(asked, new byte[] {0x40, 1, 2, 3, 5, 2, 2, 4, 7, 2, 1});
        // Panel of three: 5 second, 7 first, 9 switched off (order -1).
        band.reply(asked, new byte[] {0x40, 1, 3, 3, 5, 2, 2, 3, 7, 2, 1, 3, 9, 2, (byte) 0xFF});
        shadowOf(Looper.getMainLooper()).idle();
        List<QuickPanelGlobalItem> shown = screen.poll(10, TimeUnit.SECONDS);
        List<String> got = new ArrayList<>();
        for (QuickPanelGlobalItem item : shown) {
            got.add(item.getAppId() + ":" + item.getOrder() + ":" + item.isLoaded());
        }
        assertEquals(Arrays.asList("7:1:1", "5:2:1", "9:-1:2"), got);
    }

    private static SABand.Sent last(SABand band, byte[] data) {
        List<SABand.Sent> sent = band.sent();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (Arrays.equals(data, sent.get(i).data)) {
                return sent.get(i);
            }
        }
        throw new AssertionError("not sent");
    }
}
