package com.samsung.wearable.hostmanager.runestone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The context-awareness agent finds the band that the accessory stand-in offers and sends to it. */
@RunWith(RobolectricTestRunner.class)
public class RunestoneSAPServiceTest {

    @Before
    public void releaseEarlierAgents() {
        SABand.releaseAgents(); // agents that earlier tests' connections started
    }

    @After
    public void tearDown() {
        SABand.detach();
    }

    @Test
    public void sendsToTheFoundBandAndStopsOnceItIsGone() {
        SABand band = SABand.attach("AA:BB:CC:DD:EE:FF", "Band");
        RunestoneSAPService[] agent = new RunestoneSAPService[1];
        SAAgentV2.requestAgent(RuntimeEnvironment.getApplication(), RunestoneSAPService.class.getName(),
                new SAAgentV2.RequestAgentCallback() {
                    @Override
                    public void onAgentAvailable(SAAgentV2 a) {
                        agent[0] = (RunestoneSAPService) a;
                    }

                    @Override
                    public void onError(int code, String message) {
                        fail(message);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        agent[0].sendRunestoneData(new byte[] {1, 2, 3});
        assertEquals(1, band.sent().size());
        assertArrayEquals(new byte[] {1, 2, 3}, band.sent().get(0).data);

        SABand.detach();
        shadowOf(Looper.getMainLooper()).idle();
        agent[0].sendRunestoneData(new byte[] {4});
        assertEquals(1, band.sent().size());
    }
}
