package com.samsung.wearable.bandplugin.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: a killable screen shuts the plugin down on a Home press (stealth shutdown, then the launcher), not on a long press. */
@RunWith(RobolectricTestRunner.class)
public class HMKillableActivityTest {
    /** HMKillableActivity is abstract and no screen of the program extends it, so the least subclass stands in. */
    public static class Screen extends HMKillableActivity {
    }

    private static void closeSystemDialogs(Application app, String reason) {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homePressShutsThePluginDownAndLongPressDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        closeSystemDialogs(app, "recentapps");
        assertFalse(screen.isFinishing());

        closeSystemDialogs(app, "homekey");
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.samsung.uhm.action.STEALTH_SHUTDOWN".equals(i.getAction())));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        ActivityStackManager.getInstance().popActivityStack(screen); // leaves the process-wide stack as it was
    }
}
