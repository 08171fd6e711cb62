package com.samsung.wearable.bandplugin.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class CommonUtils {

    /**
     * Draws the drawable into a new bitmap of the given size, scaling it to fill the bitmap.
     * A size below one pixel is taken as one pixel.
     */
    public static Bitmap getBitmapFromDrawableWithActualSize(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
