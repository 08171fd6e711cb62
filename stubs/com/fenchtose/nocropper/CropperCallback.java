// Stand-in for the nocropper library's crop result callback.
package com.fenchtose.nocropper;

import android.graphics.Bitmap;

public interface CropperCallback {
    void onCropped(Bitmap bitmap);

    void onOutOfMemoryError();
}
