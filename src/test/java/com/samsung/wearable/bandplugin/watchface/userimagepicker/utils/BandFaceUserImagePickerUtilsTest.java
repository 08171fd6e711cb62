package com.samsung.wearable.bandplugin.watchface.userimagepicker.utils;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

// Watch face photo: a picked image is copied to a cache file named by its content.
@RunWith(RobolectricTestRunner.class)
public class BandFaceUserImagePickerUtilsTest {

    @Test
    public void aPickedImageRemovedMeanwhileStillGivesACacheUri() {
        Context context = RuntimeEnvironment.getApplication();
        Uri removed = Uri.fromFile(new File(context.getCacheDir(), "picked.jpg"));

        assertNotNull(BandFaceUserImagePickerUtils.INSTANCE.createMD5Uri(removed, context));
    }
}
