package com.samsung.wearable.bandplugin.fmp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** When the band asks the phone to ring, the alarm sounds at full volume through DND, and both are undone after. */
@RunWith(RobolectricTestRunner.class)
public class FmpAlertManagersTest {
    private Application app;
    private AudioManager audio;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void alarmVolumeIsRaisedWhileRingingAndRestoredAfter() {
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        FmpMusicManager music = new FmpMusicManager();

        music.startMusic(app);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));

        music.stopMusic();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void doNotDisturbIsLiftedOnlyWithPolicyAccessAndOnlyUndoneWhenLifted() {
        Settings.Global.putInt(app.getContentResolver(), "zen_mode", 1);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);

        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        FMPDndManager refused = new FMPDndManager();
        refused.startDnd(app);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.getCurrentInterruptionFilter());

        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        refused.stopDnd(app);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
        refused.stopDnd(app);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.getCurrentInterruptionFilter());

        FMPDndManager granted = new FMPDndManager();
        granted.startDnd(app);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
        granted.stopDnd(app);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.getCurrentInterruptionFilter());
    }

    @Test
    public void doNotDisturbOffIsLeftAlone() {
        Settings.Global.putInt(app.getContentResolver(), "zen_mode", 0);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

        FMPDndManager dnd = new FMPDndManager();
        dnd.startDnd(app);
        dnd.stopDnd(app);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.getCurrentInterruptionFilter());
    }

    @Test
    public void wakeLockReleasedTwiceDoesNotThrow() {
        FMPWakeManager wake = new FMPWakeManager();
        wake.acquireAwake(app);
        wake.releaseAwake();
        wake.releaseAwake();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
