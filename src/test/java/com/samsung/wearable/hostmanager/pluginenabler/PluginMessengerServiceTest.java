package com.samsung.wearable.hostmanager.pluginenabler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the host companion app enables and disables the plugin through the messenger service. */
@RunWith(RobolectricTestRunner.class)
public class PluginMessengerServiceTest {
    private final List<Integer> replies = new ArrayList<>();
    private Messenger service;
    private Messenger client;

    @Before
    public void bind() {
        PluginMessengerService s = Robolectric.buildService(PluginMessengerService.class).create().get();
        service = new Messenger(s.onBind(new Intent()));
        client = new Messenger(new Handler(Looper.getMainLooper(), m -> replies.add(m.what)));
    }

    private void send(int what) throws Exception {
        Message m = Message.obtain(null, what);
        m.replyTo = client;
        service.send(m);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int lastBroadcastState() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("cam.samsung.accessory.action.SAP_PACKAGE_CHANGED", last.getAction());
        return last.getIntExtra("enabled_state", -1);
    }

    @Test
    public void enableRequestIsAnsweredAndAnnounced() throws Exception {
        send(PluginMessage.ENABLE_REQ);

        assertEquals(List.of(PluginMessage.ENABLE_RESP), replies);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, lastBroadcastState());
    }

    @Test
    public void disableRequestIsAnsweredOnceThePluginProcessIsGone() throws Exception {
        send(PluginMessage.DISABLE_REQ);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(List.of(PluginMessage.DISABLE_RESP), replies);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, lastBroadcastState());
    }
}
