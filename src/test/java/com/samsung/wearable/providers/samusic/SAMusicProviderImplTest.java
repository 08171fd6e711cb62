package com.samsung.wearable.providers.samusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.providers.samusic.data.session.SMediaChangedData;
import com.samsung.wearable.providers.samusic.data.session.SMediaMetadata;
import com.samsung.wearable.providers.samusic.data.session.SMediaQueueData;
import com.samsung.wearable.providers.samusic.message.SMediaMessageBuilder;
import com.samsung.wearable.providers.samusic.util.SMediaDeviceHelper;
import com.samsung.wearable.providers.samusic.util.SMediaImageHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 25: once the band turns its music screen on, the phone answers and sends the track that the active player plays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SAMusicProviderImplTest.PlatformSessionList.class)
public class SAMusicProviderImplTest {
    /** The platform hands out its active sessions in an ArrayList (as the music code relies on); Robolectric's list is immutable. */
    @Implements(MediaSessionManager.class)
    public static class PlatformSessionList extends ShadowMediaSessionManager {
        @Implementation
        @Override
        protected List<MediaController> getActiveSessions(ComponentName listener) {
            return new ArrayList<>(super.getActiveSessions(listener));
        }
    }

    private SAMusicProviderImpl agent;

    @After
    public void tearDown() {
        SABand.detach();
        SABand.releaseAgents();
    }

    private static boolean sent(SABand band, byte[] data) {
        return band.sent().stream().anyMatch(s -> Arrays.equals(s.data, data));
    }

    @Test
    public void bandScreenOnGetsTheActivePlayersTrack() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The user let the app's notification listener see media sessions.
        ComponentName listener = SMediaDeviceHelper.INSTANCE.getComponentName(app);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        SABand band = SABand.attach("AA:BB:CC:DD:EE:25", "Band");
        SAAgentV2.requestAgent(app, SAMusicProviderImpl.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 available) {
                agent = (SAMusicProviderImpl) available;
                agent.findPeers();
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        MediaController player = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf(player).setPackageName("com.example.player");
        shadowOf(player).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Band").putLong(MediaMetadata.METADATA_KEY_DURATION, 180000).build());
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(player);
        for (int i = 0; i < 300 && band.sent().isEmpty(); i++) {
            Thread.sleep(10);
        }

        // The band's "media changed" request: its music screen is on (1).
        SAMessageData.Builder screenOn = new SAMessageData.Builder();
        screenOn.setMessageFormat((byte) 0);
        screenOn.setMessageType((byte) 0);
        screenOn.setMessageID((byte) 1);
        screenOn.addParam((byte) 1, (byte) 1);
        band.reply(band.sent().get(0), screenOn.build().getBytes());
        byte[] track = new SMediaMetadata(180000, "Blue Song", "The Band", "com.example.player", "", null).toMessageData();
        for (int i = 0; i < 500 && !sent(band, track); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Answered once: the agent looks for the band once, so one message channel hears the request.
        assertEquals(1, band.sent().stream().filter(s -> Arrays.equals(s.data, new SMediaChangedData(1).toMessageData())).count());
        assertTrue(sent(band, track));
    }

    @Test
    public void queueItemWithoutSubtitleSendsAnEmptySubtitle() {
        MediaSession.QueueItem item = new MediaSession.QueueItem(
                new MediaDescription.Builder().setMediaId("1").setTitle("Blue Song").build(), 1);

        SMediaQueueData queue = new SMediaMessageBuilder().makeQueue(Collections.singletonList(item), "Queue", "com.example.player");

        assertEquals("", queue.getQueueItems().get(0).getSubTitle());
    }

    @Test
    public void playersIconStaysDrawableAfterItIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        BitmapDrawable icon = new BitmapDrawable(app.getResources(), Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));

        assertFalse(SMediaImageHelper.INSTANCE.getAppIconString(icon).isEmpty());
        assertFalse(icon.getBitmap().isRecycled());
    }
}
