package com.samsung.wearable.providers.quickpanel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.quickpanel.IQuickPanelListener;
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName;
import com.samsung.wearable.hostmanager.br.moduleinterface.IBNRStatus;
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lorrivik.TuhmPackage;

/** Job 10 (and 30): a restored quick panel is matched against the base list that ships in the assets and sent to the band. */
@RunWith(RobolectricTestRunner.class)
public class QuickPanelRestoreTest {
    private static final String BAND = "AA:BB:CC:DD:EE:1A";

    @Before
    public void freshConnectionManager() throws ReflectiveOperationException {
        setStatic(HMApplication.class, "sWConnectionMgr", null);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        SABand.releaseAgents();
        SABand.detach();
        setStatic(BNRCompanionLinker.class, "mListener", null);
    }

    @Test
    public void restoredPanelKeepsTheBaseListItemsAndGoesToTheBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TuhmPackage.init(app);
        HMApplication.init(app);
        List<IBackupAndRestore> modules = new ArrayList<>();
        BNRCompanionLinker.INSTANCE.create(new BNRCompanionLinker.IBNRCompanionLinkerListener() {
            @Override public void registerBNRListener(IBackupAndRestore listener, BackupRestoreModuleName module) {
                if (module == BackupRestoreModuleName.QuickPanel) modules.add(listener);
            }
            @Override public void registerBNRStatusListener(IBNRStatus listener, BackupRestoreModuleName module) {}
        });
        QuickPanelCompanion companion = new QuickPanelCompanion(app);
        LinkedBlockingQueue<List<QuickPanelGlobalItem>> screen = new LinkedBlockingQueue<>();
        companion.setQuickPanelListener(new IQuickPanelListener.Stub() {
            @Override public void onUpdateQuickPanelItems(List<QuickPanelGlobalItem> items) {
                if (items != null) screen.add(items);
            }
        });
        SABand band = SABand.attach(BAND, "Band");
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wcm.onConnected(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        byte[] request = SAMessageDataPacketConstructor.constructQuickSettingsPacketReqInfo();
        wcm.sendMessageToChannel(WearableConnectionManager.QS_AGENT_ID, request);
        SABand.Sent asked = band.sent().get(band.sent().size() - 1);

        // the band's panel: 7 first, 5 second, and 30, an item that the base list lacks; given again until the parser's thread is up
        List<QuickPanelGlobalItem> shown = null;
        for (int i = 0; i < 500 && shown == null; i++) {
            if (i % 25 == 0) band.reply(asked, new byte[] {0x40, 1, 3, 3, 5, 2, 2, 3, 7, 2, 1, 3, 30, 2, 3});
            shadowOf(Looper.getMainLooper()).idle();
            shown = screen.poll(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull(shown);

        File dir = new File(app.getCacheDir(), "qpBackup");
        assertTrue(dir.mkdirs());
        LinkedBlockingQueue<Boolean> done = new LinkedBlockingQueue<>();
        modules.get(0).prepareBackup(dir.getPath(), BackupRestoreModuleName.QuickPanel, (module, ok) -> done.add(ok));
        assertEquals(true, done.poll(10, TimeUnit.SECONDS));
        modules.get(0).doRestore(dir.getPath(), BackupRestoreModuleName.QuickPanel, (module, ok) -> done.add(ok));
        assertEquals(true, done.poll(10, TimeUnit.SECONDS));

        List<String> restored = new ArrayList<>();
        while (restored.size() < 4 && (shown = screen.poll(10, TimeUnit.SECONDS)) != null) {
            restored.clear();
            for (QuickPanelGlobalItem item : shown) restored.add(item.getAppId() + ":" + item.getOrder());
        }
        // 30 is dropped; the base list's 15 other items follow, switched off
        assertEquals(17, restored.size());
        assertEquals(Arrays.asList("7:1", "5:2", "1:-1"), restored.subList(0, 3));
        assertArrayEquals(new byte[] {1, 1, 2, 3, 7, 2, 1, 3, 5, 2, 2}, band.sent().get(band.sent().size() - 1).data);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
