package com.samsung.wearable.bandplugin.watchface.util.category;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BandFaceClockChangeQueueTest {

    @After
    public void tearDown() {
        BandFaceClockChangeQueue.INSTANCE.clearAll();
    }

    @Test
    public void finishingAChangeDropsTheChangesQueuedBeforeIt() {
        BandFaceClockChangeQueue q = BandFaceClockChangeQueue.INSTANCE;
        q.addKey("face-a");
        q.addKey("face-b");
        q.addKey("face-c");

        q.removeKey("face-b");

        assertFalse(q.isContainsKey("face-a"));
        assertFalse(q.isContainsKey("face-b"));
        assertTrue(q.isContainsKey("face-c"));
        assertFalse(q.isEmptyQueue());
    }

    @Test
    public void removingAnUnknownOrNullKeyKeepsThePendingChanges() {
        BandFaceClockChangeQueue q = BandFaceClockChangeQueue.INSTANCE;
        q.addKey("face-a");

        q.removeKey("face-x");
        q.removeKey(null);

        assertTrue(q.isContainsKey("face-a"));
        q.removeKey("face-a");
        assertTrue(q.isEmptyQueue());
    }
}
