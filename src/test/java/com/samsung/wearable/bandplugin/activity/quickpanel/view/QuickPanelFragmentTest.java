package com.samsung.wearable.bandplugin.activity.quickpanel.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Job 10: the dashboard's Quick panel entry shows the band's panel in its order, and the panel a finger edits goes back to the band. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class QuickPanelFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:0A";
    private ServiceController<HostManager> service;
    private SABand band;
    private final Set<SABand.Sent> answered = new HashSet<>();

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
    }

    @After
    public void tearDown() {
        BoundCore.takeDown(service);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dashboardEntryShowsTheBandsPanelAndAFingerSendsTheEditedOneBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        band = SABand.attach(BAND, "Band");
        answerBand(() -> false, 30); // the companions register for the connection on their own threads
        // the accessory framework reports the band connected; the band answers the setup agent's exchange
        SAPConnectionController link = SAPConnectionController.getInstance(app);
        synchronized (link) { // companions still registering wait, rather than change the callbacks it goes through
            link.onAccessoryConnected(new SamDevice(BAND, "Band"));
        }
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        answerBand(() -> HostManagerInterface.getInstance().isConnected(BAND), 600);

        Activity dashboard = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", BAND)).setup().get();
        View entry = dashboard.findViewById(R.id.customization_quick_settings_layout);
        answerBand(entry::isEnabled, 600);
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(entry);
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        QuickPanelGridViewPager grid = screen.findViewById(R.id.viewPager);
        answerBand(() -> grid.getChildCount() > 0, 600);
        assertEquals(Arrays.asList(app.getString(R.string.quick_settings_bluetooth), app.getString(R.string.quick_settings_vibratemute)), titles(grid));

        // a finger long-presses vibrate and lifts it where it was: the panel keeps its order
        Finger.tap(grid.getChildAt(1), true);
        // a finger on Bluetooth's remove icon, then on Apply once the few-items message over the buttons is gone:
        // vibrate alone goes to the band, first, and the screen closes
        Finger.tap(grid.getChildAt(0).findViewById(R.id.remove_icon));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Finger.tap(screen.findViewById(R.id.apply_changes_layout));
        // the last the quick panel's agent sent (another agent may send to the band meanwhile)
        assertArrayEquals(new byte[] {1, 1, 1, 3, 5, 2, 1}, band.sent().stream().filter(s -> agent(s).equals("QSSAPService")).reduce((a, b) -> b).get().data);
        assertTrue(screen.isFinishing());
    }

    /**
     * The band answers what it is asked, every 50 ms until done or the rounds run out: the setup agent's exchange as it connects
     * (watch info, device status, init settings), and the quick panel agent's request with its panel: vibrate (5) second,
     * Bluetooth (7) first, NFC (9) switched off; given again each second, since the agent's parser drops what comes before its thread is up.
     */
    private void answerBand(BooleanSupplier done, int rounds) throws Exception {
        byte[] panelAsked = SAMessageDataPacketConstructor.constructQuickSettingsPacketReqInfo();
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            for (SABand.Sent asked : new ArrayList<>(band.sent())) {
                int id = asked.data.length == 0 ? 0 : asked.data[0] & 0x3f;
                if (agent(asked).equals("SetupWizardSapService") && id >= 1 && id <= 3 && answered.add(asked)) {
                    SAMessageData.Builder answer = new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) id);
                    if (id == 1) {
                        answer.addParam((byte) 1, "R390XXU1AWA1").addParam((byte) 2, "Galaxy Fit3").addParamWithFixedStringValue((byte) 3, "SM-R390")
                                .addParam((byte) 4, (byte) 0).addParamWithFixedStringValue((byte) 5, "SERIAL00001");
                    } else if (id == 2) {
                        for (byte param = 1; param <= 6; param++) {
                            answer.addParam(param, (byte) 1);
                        }
                    } else {
                        answer.addParam((byte) 1, (byte) 0).addParam((byte) 2, (byte) 5).addParam((byte) 3, (byte) 1).addParam((byte) 4, (short) 12);
                    }
                    band.reply(asked, answer.build().getBytes());
                } else if (agent(asked).equals("QSSAPService") && Arrays.equals(panelAsked, asked.data) && i % 20 == 0) {
                    band.reply(asked, new byte[] {0x40, 1, 3, 3, 5, 2, 2, 3, 7, 2, 1, 3, 9, 2, (byte) 0xFF});
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The name of the phone's agent that sent this. */
    private static String agent(SABand.Sent sent) {
        try {
            Field local = SAPeerAgent.class.getDeclaredField("mLocalAgent");
            local.setAccessible(true);
            return local.get(sent.peerAgent).getClass().getSimpleName();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> titles(ViewGroup grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
