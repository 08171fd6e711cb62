package com.samsung.wearable.bandplugin.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A killable activity shuts the plugin down on a Home press, not on a long press or other reasons. */
@RunWith(RobolectricTestRunner.class)
public class HomeKeyListenTest {

    @Test
    public void systemDialogReasonsBecomePressAndLongPress() {
        List<String> presses = new ArrayList<>();
        HomeKeyListen listen = new HomeKeyListen(RuntimeEnvironment.getApplication());
        listen.setOnHomeBtnPressListener(new HomeKeyListen.OnHomeBtnPressLitener() {
            @Override
            public void onHomeBtnPress() {
                presses.add("press");
            }

            @Override
            public void onHomeBtnLongPress() {
                presses.add("long");
            }
        });

        for (String reason : new String[] {"homekey", "recentapps", "globalactions"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("press", "long"), presses);
    }
}
