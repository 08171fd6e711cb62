package app.watchface.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchfaceReadyListenerTest {
    @Test
    public void theReadySignalSentToTheBinderReachesTheListener() {
        int[] ready = new int[1];
        WatchfaceReadyListener.Stub listener = new WatchfaceReadyListener.Stub() {
            @Override public void onWatchFaceReady() { ready[0]++; }
            @Override public IBinder asBinder() { return this; }
        };

        assertSame(listener, WatchfaceReadyListener.Stub.asInterface(listener));
        // the sending side's proxy on the listener's binder, as in another process
        new WatchfaceReadyListener.Stub.Proxy(listener).onWatchFaceReady();
        assertEquals(1, ready[0]);
    }
}
