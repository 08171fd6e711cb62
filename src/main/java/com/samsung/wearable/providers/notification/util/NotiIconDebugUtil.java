/*
 * Writes cached app-icon bytes for the connected wearable to PNG files on external storage so they
 * can be inspected. exportAllImages looks up the connected Bluetooth address, the device model and
 * the notification image capabilities, and opens the matching DBProvider. It then checks every app
 * in the provider's image list against every size the capabilities report. Each cached buffer of
 * image type 3 is rebuilt pixel by pixel in exportRGBAImage and written by saveImage into a folder
 * named after the image type. Failures are logged rather than thrown, both for a single image and
 * for the whole run.
 */
package com.samsung.wearable.providers.notification.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.providers.notification.data.DBProvider;
import com.samsung.wearable.providers.notification.data.NotificationData;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class NotiIconDebugUtil {

    private static final String TAG = "NotiIconDebugUtil";

    private static final String IMAGE_FOLDER_PATH = "/log/GearLog/noti_app_icons_type_";

    public static void exportAllImages() {
        try {
            String btDeviceAddr = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
            String modelID = BandInfoManager.getInstance().getModelNumber(btDeviceAddr);
            NotiCapabilities mNotiCap = NotificationData.getInstance().getNotiCapabilities();
            DBProvider mDBProvider = DBProvider.getInstance(FileEncryptionUtils.getEncryptionContext(HMApplication
                    .getAppContext()), modelID, btDeviceAddr);

            ArrayList<String> imageAppList = mDBProvider.getImageAppList();

            // mkdir creates only the last folder, so the parent log directory must already exist.
            // saveImage rebuilds the same type-numbered path, so the two must stay in step.
            File path = new File(Environment.getExternalStorageDirectory() + IMAGE_FOLDER_PATH + (int)mNotiCap.getImageType() + "/");
            path.mkdir();

            for(String appPkg : imageAppList) {
                for(int size : (ArrayList<Integer>) mNotiCap.getImageSizes()) {
                    try {
                        // App-icon cache keys are the package name behind the APP_ICON_ prefix,
                        // with width and height both set to the square size.
                        String imgURL = "APP_ICON_" + appPkg;
                        byte[] imageByte = mDBProvider.getCachedImage(imgURL, size, size, mNotiCap.getImageType());
                        if(imageByte != null) {
                            Log.d(TAG, "exporting image for app: " + appPkg + ", imageType: " + (int)mNotiCap.getImageType());
                            // Buffers of any other image type are fetched and logged but not
                            // written out.
                            if(mNotiCap.getImageType() == 3) {
                                //RGBA Images
                                exportRGBAImage(appPkg, imageByte, size, size, mNotiCap.getImageType());
                            }
                        } else {
                            Log.e(TAG, "could not get image for app: " + appPkg);
                        }
                    } catch (Exception e) {
                        // Catching each image on its own lets the loop go on to the next size or
                        // app when one buffer is short or malformed.
                        Log.e(TAG, "exception in exportAllImages() while iterating list- " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in exportAllImages()", e);
        }
    }

    private static void exportRGBAImage(String appPkg, byte[] imageByte, int h, int w, int imageType) {
        // The canvas is h wide and w high, matching the swapped setPixel arguments. setPixel throws for coordinates outside
        // it, and that exception reaches the caller's per-image catch.
        Bitmap bmp = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        int alpha, R, G, B;

        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int pos = x * w + y;
                // Each pixel takes four bytes in R, G, B, A order starting at pos*4, so the buffer
                // must hold at least 4*w*h bytes. Java bytes are signed, so adding 256 to negative
                // values maps them to 0..255. The stored alpha is then inverted: byte -1 becomes
                // 255 and then alpha 0, while byte 0 gives a fully opaque 255.
                alpha = imageByte[(pos * 4) + 3];
                if (alpha < 0) alpha +=256;
                alpha = 255 - alpha;

                R = imageByte[pos * 4];
                if (R < 0) R +=256;

                G = imageByte[(pos * 4) + 1];
                if (G < 0) G +=256;

                B = imageByte[(pos * 4) + 2];
                if (B < 0) B +=256;
                bmp.setPixel(y, x, Color.argb(alpha, R, G, B) );
            }
        }
        saveImage(bmp, appPkg, imageType);
    }

    private static void saveImage(Bitmap finalBitmap, String appPkg, int imageType) {
        File file = new File(Environment.getExternalStorageDirectory() + IMAGE_FOLDER_PATH + imageType + "/" +
                "/app_icon_" + appPkg + "_png");

        try {
            if (file.exists()) {
                Log.d(TAG, "op file already exists");
                // A file from an earlier export is removed first. The result of delete is only
                // logged, and the stream below truncates the file anyway.
                boolean deleteRet = file.delete();
                Log.d(TAG, "deleteRet: " + deleteRet);
            }
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Log.d(TAG, "op file exported successfully");
        } catch (Exception e) {
            Log.e(TAG, "exception in saveImage()", e);
        }
    }
}
