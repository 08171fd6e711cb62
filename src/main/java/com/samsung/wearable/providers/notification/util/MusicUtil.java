/*
 * Turns an album-art bitmap into a Base64 string: the picture is scaled to a fixed square,
 * compressed to JPEG into an in-memory stream, and the stream bytes are encoded. Both the input
 * bitmap and the scaled copy are recycled before returning, so the caller must not draw or reuse
 * the bitmap it passed in.
 */
package com.samsung.wearable.providers.notification.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.samsung.wearable.providers.notification.log.NSLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MusicUtil {

    private static final String TAG = "MusicUtil";
    
    /**
     * Returns the encoded text, or null when encoding throws. For example, a 1000x600 input
     * becomes a 320x320 JPEG at quality 50, stretched because width and height are set separately.
     */
    public static String convertBitmap(Bitmap albumart) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        
        int DEFAULT_SIZE = 320;
        int BITMAP_COMPRESS_LEVEL = 50;
        String mAlbumArt = null;
        
        /*
         * Scale the album art and compress it to JPEG
         * with the given compress level (50%)
         */
        Bitmap strAlbumArtBitmap = Bitmap.createScaledBitmap(
                albumart, DEFAULT_SIZE, DEFAULT_SIZE, true);
        if (strAlbumArtBitmap != null) {
            NSLog.i(TAG, "MusicProvider - Bitmap strAlbumArtBitmap size = "
                    + strAlbumArtBitmap.getByteCount());
            strAlbumArtBitmap.compress(Bitmap.CompressFormat.JPEG, 
                    BITMAP_COMPRESS_LEVEL, stream);
        }
        
        // Encode image(byte) into String
        byte[] byte_arr = stream.toByteArray();
        if (byte_arr != null) {
            NSLog.i(TAG, "MusicProvider - compressed stream size\t= " 
                    + stream.size());
            try {
                // NO_WRAP leaves out line breaks, so the result is one unbroken line.
                mAlbumArt = Base64.encodeToString(stream.toByteArray(),
                        Base64.NO_WRAP);
                NSLog.i(TAG, "MusicProvider - mImage length = " + mAlbumArt.length());
            } catch (NullPointerException npex) {
                NSLog.e(TAG,
                        "MusicProvider - mAudioInfo.mImage is null");
            }
            try {
                stream.close();
            } catch (IOException ioex) {
                NSLog.w(TAG, "convertBitmap= " + ioex.getMessage());
            }
        }
        /* 
         * Memory Optimization 
         * Recycle the original and the scaled bitmap
         */
        if (albumart != null) {
            albumart.recycle();
        }
        if (strAlbumArtBitmap != null) {
            strAlbumArtBitmap.recycle();
        }
        return mAlbumArt;
    }
}
