package com.samsung.wearable.hostmanager.suota;

import static org.junit.Assert.assertEquals;

import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FotaUpdateBadgeInfoProviderTest {

    private static class Recorder extends FotaUpdateBadgeInfoListener.Stub {
        final List<Integer> counts = new ArrayList<>();

        @Override
        public void onReceiveFotaUpdateBadgeInfo(int badgeCount) {
            counts.add(badgeCount);
        }
    }

    @Test
    public void badgeCountFromTheReceiversProviderReachesListenersOfTheServicesProvider() {
        FotaUpdateBadgeInfoProvider serviceProvider = new FotaUpdateBadgeInfoProvider();
        Recorder screen = new Recorder();
        serviceProvider.registerBadgeInfoListener(1, screen);

        new FotaUpdateBadgeInfoProvider().updateFotaBadgeInfo(1);
        serviceProvider.unregisterBadgeInfoListener(1);
        new FotaUpdateBadgeInfoProvider().updateFotaBadgeInfo(0);

        assertEquals(List.of(1), screen.counts);
    }
}
