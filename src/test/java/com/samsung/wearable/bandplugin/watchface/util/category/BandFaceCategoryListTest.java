package com.samsung.wearable.bandplugin.watchface.util.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem;
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil;
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants;
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the watch-face category list that ships in the assets is copied for the band and read back with its preview images. */
@RunWith(RobolectricTestRunner.class)
public class BandFaceCategoryListTest {
    private static final String BAND = "AA:BB:CC:DD:EE:17";

    @After
    public void tearDown() {
        BandFaceSharedUtil.INSTANCE.setDeviceID("");
    }

    @Test
    public void bundledCategoryListShowsThePreloadedFacesAsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // as the watch-face companion does when it starts for a band
        BandFaceSharedUtil.INSTANCE.setDeviceID(BAND);
        BandFaceCategorySharedUtil.INSTANCE.checkAndUpdateCategoryAssetsResource(app);

        List<Integer> ids = new ArrayList<>();
        for (BandFaceItem item : BandFaceCategoryUtil.INSTANCE.getCategoryList(app)) {
            ids.add(item.getId());
            assertEquals(BandFaceSharedConstants.DownloadStatus.DOWNLOAD_TRUE.ordinal(), item.isDownloadBandFace());
            String image = item.getBandFaceSamplerList().get(0).getImageName();
            assertTrue(image, new File(BandFaceSharedUtil.INSTANCE.getInstalledBandFaceFolderPathForImage(app) + image).isFile());
        }
        assertEquals(BandFaceSharedConstants.INSTANCE.getSupportedPreloadBandFaceIdList(), ids);
    }
}
