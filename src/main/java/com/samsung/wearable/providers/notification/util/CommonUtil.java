/*
 * Static helpers for relaying phone notifications to a connected band. They shorten and clean
 * notification text, and render icons and bitmaps into compact byte formats: 1-bit masks, RGBA,
 * run-length RGBA, alpha plus RGB 565, and raw pixel memory. They load app icons with a badge for
 * another user profile. A lock-guarded map gives each window-id string the smallest free integer
 * until that string is removed. Other helpers wake the screen, dismiss the keyguard, start apps or
 * pending intents, send broadcasts, and copy do-not-disturb state between phone and band through
 * stored settings. Many read the shared NotificationData context and return null, false or nothing
 * when it is missing.
 */
package com.samsung.wearable.providers.notification.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PowerManager;
import android.os.UserHandle;
import android.os.UserManager;
import android.service.notification.StatusBarNotification;

import androidx.fragment.app.FragmentActivity;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.pm.PackageManagerFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.windowmanager.WindowManagerFactory;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsMsgSender;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.log.NSLog;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.core.app.NotificationCompat;

public class CommonUtil {

    private static final String TAG = "CommonUtil";
    /**
     * Maps each window-id string to the integer handed out for it; it is read and written only
     * inside blocks synchronized on winIdGenerator.
     */
    private static final HashMap<String, Integer> winIdMap = new HashMap<>();
    /**
     * Lock object for winIdMap. getIntWinIdFromString and removeWinIdFromMap both synchronize on
     * it, so a lookup-and-assign cannot interleave with a removal.
     */
    private static final Object winIdGenerator = new Object();

    /**
     * makeNotiTitleString cuts titles longer than this to 49 characters and appends an ellipsis.
     */
    public static final int NOTI_TITLE_MAX_LENGTH = 50;
    public static final int NOTI_BODY_MAX_LENGTH = 150;
    /**
     * makeHtmlString applies this limit, keeping at most 79 characters and then an ellipsis.
     */
    public static final int NOTI_TEXT_MAX_LENGTH = 80;

    /**
     * Shortens the text form of title. A 60-character title keeps characters 0 to 48 and gains
     * "...", 52 characters in all; titles of 50 or fewer pass through unchanged. title must be
     * non-null because toString is called on it.
     */
    public static String makeNotiTitleString(Object title) {
        NSLog.i(TAG, "makeNotiTitleString: " + title);
        String titleStr = title.toString();
        if (titleStr.length() > NOTI_TITLE_MAX_LENGTH) {
            int cutIndex = NOTI_TITLE_MAX_LENGTH-1;
            titleStr = titleStr.substring(0, cutIndex) + "...";
        }
        return titleStr;
    }

    /**
     * Removes every U+200E left-to-right mark from the text form of body and does not shorten it;
     * body must be non-null.
     */
    public static String makeNotiBodyString(Object body) {
        NSLog.i(TAG, "makeNotiBodyString: " + body);
        String bodyStr = body.toString().replaceAll("\u200e","");

        return bodyStr;
    }

    /**
     * Same cut as the title helper but at NOTI_TEXT_MAX_LENGTH. A 100-character value becomes its
     * first 79 characters plus "...", 82 in all.
     */
    public static String makeHtmlString(Object htmlExtra) {
        String htmlStr = htmlExtra.toString();
        if (htmlStr.length() > NOTI_TEXT_MAX_LENGTH) {
            int cutIndex = NOTI_TEXT_MAX_LENGTH-1;
            htmlStr = htmlStr.substring(0, cutIndex) + "...";
        }
        return htmlStr;
    }

    /**
     * Returns the key the platform assigns to the posted notification.
     */
    public static String getKey(StatusBarNotification sbn) {
       return sbn.getKey();
    }

    /**
     * Builds a 1-bit-per-pixel mask of the drawable's opaque area at imgSize by imgSize. It
     * renders to an alpha-only bitmap, scales it, thresholds the alpha, then packs each row with
     * the leftmost pixel in the high bit. Returns null when notification capabilities are unknown,
     * when the drawable is null, or when a bitmap step yields null.
     */
    public static byte[] getBlackAndWhiteAppIcon(Drawable mDrawable, int imgSize) {
        NSLog.FUNC_BEGIN(TAG, "getAppIconForModen");

        if (NotificationData.getInstance().getNotiCapabilities() == null) {
            NSLog.e(TAG, "notiCapabilities == null, cannot get b/w app icon");
            return null;
        }
        if (mDrawable == null) {
            NSLog.e(TAG, "drawable == null, cannot get b/w app icon");
            return null;
        }

        // Only alpha survives this conversion, so colour is ignored and the mask reflects shape
        // alone.
        Bitmap bitmap = convertDrawableToBWBitmap(mDrawable);
        if (bitmap == null) {
            NSLog.e(TAG, "getAppIconForModen() - bitmap is null");
            return null;
        }

        NSLog.i(TAG, "original width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());
        // Filtered scaling to a square target, so non-square icons are stretched.
        Bitmap scBitmap = Bitmap.createScaledBitmap(bitmap, imgSize, imgSize, true);
        if (scBitmap == null) {
            NSLog.e(TAG, "getAppIconForModen() - scBitmap is null");
            return null;
        }

        // Text picture of the mask, one line per row, used only for the log below.
        StringBuffer buf = new StringBuffer("");
        boolean grid[][] = new boolean[imgSize][imgSize];
        for (int row = 0; row < imgSize; row++) {
            for (int col = 0; col < imgSize; col++) {
                // getPixel takes (x, y), so col comes before row.
                int value = scBitmap.getPixel(col, row);
                // The test is strictly greater than 128: alpha 129 sets the pixel and alpha 128
                // leaves it clear. The 0xFF or 0x00 value then makes grid true or false.
                if (Color.alpha(value) > 128) {
                    buf.append("1");
                    value = 0xFF;
                } else {
                    buf.append(" ");
                    value = 0x00;
                }
                grid[row][col] = value > 127;
            }
            buf.append("\n");
        }
        NSLog.i2("CommonUtil", "black & white image: \n" + buf.toString());

        // Each row is padded to whole bytes. For imgSize 20 that gives two full bytes, four
        // leftover bits, three bytes per row and 60 bytes in total.
        int widthFullByte = imgSize / 8;
        int lastByteNumOfBits = imgSize % 8;
        int widthInBytes = lastByteNumOfBits == 0 ? widthFullByte : widthFullByte + 1;
        byte[] byteData = new byte[imgSize * widthInBytes];
        for (int row = 0; row < imgSize; row++) {
            for (int byteIndex = 0; byteIndex < widthFullByte; byteIndex++) {
                byte a = 0x00;
                // Bit 0 of each group of eight goes to the byte's high bit (1 << 7), so the
                // leftmost pixel is the most significant bit.
                for (int bit = 0; bit < 8; bit++) {
                    if (grid[row][(byteIndex * 8) + bit]) {
                        int pos = 7 - bit;
                        a |= 1 << pos;
                    }
                }
                byteData[(row * widthInBytes) + byteIndex] = a;
            }

            // Partial last byte. With 4 leftover pixels, columns 16 to 19 fill bits 7 to 4 and
            // bits 3 to 0 stay zero.
            if (lastByteNumOfBits != 0) {
                byte a = 0x00;
                for (int bit = 0; bit < lastByteNumOfBits; bit++) {
                    // Here (widthInBytes - 1) * 8 equals widthFullByte * 8, the first column after
                    // the full bytes.
                    if (grid[row][((widthInBytes - 1) * 8) + bit]) {
                        int pos = 7 - bit;
                        a |= 1 << pos;
                    }
                }
                byteData[(row * widthInBytes) + (widthInBytes - 1)] = a;
            }
        }
        return byteData;
    }

    /**
     * Scales the bitmap and writes 4 bytes per pixel, row by row: R, G, B, then 255 minus alpha,
     * so opaque becomes 0 and fully transparent becomes 255. A 10x10 target yields 400 bytes.
     * Returns null for a null or recycled source, or when scaling returns null.
     */
    public static byte[] convertResizeBitmapToRGBAByte(Bitmap bitmap, int toWidth, int toHeight) {
        byte[] tempByteData = null;

        if (bitmap == null || bitmap.isRecycled()) {
            NSLog.i(TAG, "convertResizeBitmapToRGBAByte(Bitmap bitmap) , bitmap is null");
            return tempByteData;
        }

        NSLog.i(TAG, "convertResizeBitmapToRGBAByte(" + toHeight + ", " + toWidth + ")");
        NSLog.i(TAG, "convertResizeBitmapToRGBAByte before bitmapHeight" + bitmap.getHeight());

        Bitmap scBitmap;

        scBitmap = Bitmap.createScaledBitmap(bitmap, toWidth, toHeight, true);


        int size = toWidth * toHeight * 4;

        NSLog.i(TAG, "size: " + size);
        if (scBitmap != null) {
            tempByteData = new byte[size];
            int index = 0;
            // x walks rows and y walks columns, so getPixel(y, x) reads column y of row x.
            for (int x = 0; x < toHeight; x++) {
                for (int y = 0; y < toWidth; y++) {
                    int pixel = scBitmap.getPixel(y, x);

                    // Alpha is inverted before it is written: alpha 200 is stored as 55.
                    int a = 255 - Color.alpha(pixel);
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);

                    tempByteData[index++] = (byte) r;
                    tempByteData[index++] = (byte) g;
                    tempByteData[index++] = (byte) b;
                    tempByteData[index++] = (byte) a;
                }
            }
        }
        return tempByteData;
    }

    /**
     * Scales the bitmap and run-length encodes its pixels, row by row, into variable-length
     * records; returns null for null or recycled input. A run record is 5 bytes: count, R, G, B,
     * inverted alpha. Two or more consecutive runs of length 1 form a literal record: 0x00, the
     * pixel count, then 4 bytes per pixel. The result is trimmed to the bytes actually written.
     */
    public static byte[] convertResizeBitmapToRLE32Byte(Bitmap bitmap, int toWidth, int toHeight) {
        byte[] tempByteData = null;

        if (bitmap == null || bitmap.isRecycled()) {
            NSLog.i(TAG, "convertResizeBitmapToRLE32Byte(Bitmap bitmap) , bitmap is null");
            return tempByteData;
        }
        NSLog.i(TAG, "convertResizeBitmapToRLE32Byte(" + toHeight + ", " + toWidth + ")");

        Bitmap scBitmap;
        scBitmap = Bitmap.createScaledBitmap(bitmap, toWidth, toHeight, true);

        if (scBitmap != null) {
            // Worst-case buffer of 5 bytes per pixel. A run record costs 5 bytes for at least one
            // pixel. A literal record costs 2 header bytes plus 4 per pixel and always covers at
            // least two pixels.
            byte[] tempByteDataRLE = new byte[toWidth * toHeight * 5];

            // Each entry is {count, ARGB colour}; there can never be more runs than pixels.
            int[][] rleDataList = new int[toWidth * toHeight][2];

            int currIndex = 0;
            // Seeding with count 0 and the first pixel's colour lets the first scanned pixel match
            // this entry and raise its count to 1, rather than open a second entry.
            rleDataList[currIndex][0] = 0;//num of same pixel color - it starts with pixelNum 0
            rleDataList[currIndex][1] = scBitmap.getPixel(0, 0);//pixel color - it starts with pixel 0
            currIndex++;

            for (int x = 0; x < toHeight; x++) {
                for (int y = 0; y < toWidth; y++) {
                    int pixel = scBitmap.getPixel(y, x);
                    //till pixel different from current rle row
                    if ((rleDataList[currIndex - 1][1] == pixel) && (rleDataList[currIndex - 1][0] != 0xFF)) {
                        //count if same
                        rleDataList[currIndex - 1][0]++;
                    } else {
                        //create new rle item
                        rleDataList[currIndex][0] = 1;
                        //set new pixel color
                        rleDataList[currIndex][1] = pixel;

                        //make pointer
                        currIndex++;
                    }
                }
            }

            // pixelNum indexes runs and index indexes output bytes. Pixels A A B C D D D give runs
            // A2, B1, C1, D3, encoded as [2 A] [0 2 B C] [3 D], 20 bytes.
            int pixelNum = 0, index = 0;
            while (pixelNum < currIndex) {
                boolean bDone = false;
                int numOfSame = rleDataList[pixelNum][0];
                if (numOfSame == 1) { //Search whether next ones are also 1. if yes, write RLE data on those ones
                    int nCurr = pixelNum + 1, nTemp = 1;
                    // Counts consecutive runs of length 1 and stops at 255 so the literal count
                    // fits in one byte.
                    while (nCurr < currIndex && nTemp < 0xFF && rleDataList[nCurr][0] == 1) {
                        nCurr++;
                        nTemp++;
                    }
                    nTemp = nCurr - pixelNum;

                    if (nTemp > 1) {    //We found several pixels data which all don't have RLE data. Write RLE data on those pixels
                        tempByteDataRLE[index++] = 0x0;
                        tempByteDataRLE[index++] = (byte) nTemp;

                        while (pixelNum < nCurr) {
                            int currentPixel = rleDataList[pixelNum][1];

                            int a = 255 - Color.alpha(currentPixel);
                            int r = Color.red(currentPixel);
                            int g = Color.green(currentPixel);
                            int b = Color.blue(currentPixel);

                            tempByteDataRLE[index++] = (byte) r;
                            tempByteDataRLE[index++] = (byte) g;
                            tempByteDataRLE[index++] = (byte) b;
                            tempByteDataRLE[index++] = (byte) a;

                            pixelNum++;
                        }
                        bDone = true;
                    }
                }
                // Reached for a run longer than 1, or for a single pixel whose next run is longer;
                // that single pixel gets a normal 5-byte record with count 1.
                if (!bDone) {
                    int currentPixel = rleDataList[pixelNum][1];

                    int a = 255 - Color.alpha(currentPixel);
                    int r = Color.red(currentPixel);
                    int g = Color.green(currentPixel);
                    int b = Color.blue(currentPixel);

                    // A count of 255 is stored as byte -1, which is 0xFF when read unsigned.
                    tempByteDataRLE[index++] = (byte) numOfSame;
                    tempByteDataRLE[index++] = (byte) r;
                    tempByteDataRLE[index++] = (byte) g;
                    tempByteDataRLE[index++] = (byte) b;
                    tempByteDataRLE[index++] = (byte) a;

                    pixelNum++;
                }
            }

            NSLog.i(TAG, "image size: " + index);
            tempByteData = new byte[index];
            for (int i = 0; i < index; i++) {
                tempByteData[i] = tempByteDataRLE[i];
            }
        }
        return tempByteData;
    }

    /**
     * Scales the bitmap and writes 3 bytes per pixel, row by row. The first byte is an alpha flag:
     * 0 when alpha is above 127, else 255. The next two bytes hold the colour as big-endian RGB
     * 565. A 10x10 target yields 300 bytes; null or recycled input returns null.
     */
    public static byte[] convertResizeBitmapToA565Byte(Bitmap bitmap, int toWidth, int toHeight) {
        byte[] tempByteData = null;

        if (bitmap == null || bitmap.isRecycled()) {
            NSLog.i(TAG, "convertResizeBitmapToA565Byte(Bitmap bitmap) , bitmap is null");
            return tempByteData;
        }
        NSLog.i(TAG, "convertResizeBitmapToA565Byte(" + toHeight + ", " + toWidth + ")");

        Bitmap scBitmap = Bitmap.createScaledBitmap(bitmap, toWidth, toHeight, true);
        int size = toWidth * toHeight * 3;

        NSLog.i(TAG, "size: " + size);
        if (scBitmap != null) {
            tempByteData = new byte[size];
            int index = 0;
            for (int x = 0; x < toHeight; x++) {
                for (int y = 0; y < toWidth; y++) {

                    int pixel = scBitmap.getPixel(y, x);

                    int a = Color.alpha(pixel) > 127 ? 0 : 255;
                    // The masks drop the low bits that 565 cannot hold: 3 bits of red and blue, 2
                    // bits of green.
                    int r = Color.red(pixel) & 0xF8;
                    int g = Color.green(pixel) & 0xFC;
                    int b = Color.blue(pixel) & 0xF8;

                    tempByteData[index++] = (byte) a;
                    //RGB 565
                    tempByteData[index++] = (byte) ((r >> 3 << 3) | (g >> 5));
                    // The previous byte is RRRRRGGG (red's 5 bits, then green's top 3), and this
                    // byte is GGGBBBBB. White gives 0xFF 0xFF; pure red (255, 0, 0) gives 0xF8
                    // 0x00.
                    tempByteData[index++] = (byte) ((g << 3 & 0xE0) | (b >> 3));
                }
            }
        }
        return tempByteData;
    }

    /**
     * Android default byte data
     */
    public static byte[] convertResizeBitmapToDefaultByte(Bitmap bitmap, int toWidth, int toHeight) {
        // Copies the scaled bitmap's pixel memory unchanged, so the byte layout and length follow
        // its Config as getByteCount reports them: 4 bytes per pixel for ARGB_8888, 2 for RGB_565.
        byte[] tempByteData = null;
        if (bitmap == null || bitmap.isRecycled()) {
            NSLog.i(TAG, "convertResizeBitmapToByte(Bitmap bitmap) , bitmap is null");
            return tempByteData;
        }

        NSLog.i(TAG, "convertResizeBitmapToByte(" + toHeight + ", " + toWidth + ")");

        Bitmap scBitmap = Bitmap.createScaledBitmap(bitmap, toWidth, toHeight, true);
        NSLog.i(TAG, "byteCount: " + scBitmap.getByteCount());
        // ByteBuffer.allocate makes an array-backed buffer, so array() hands back the copied bytes
        // directly. copyPixelsToBuffer needs room for getByteCount bytes, which this size
        // provides.
        ByteBuffer buffer = ByteBuffer.allocate(scBitmap.getByteCount());
        scBitmap.copyPixelsToBuffer(buffer);
        tempByteData = buffer.array();
        return tempByteData;
    }

    /**
     * Returns a BitmapDrawable's own bitmap as is, ignoring config. Any other drawable is drawn at
     * its intrinsic size into a new bitmap of that config. The intrinsic width and height must be
     * positive, since createBitmap rejects non-positive sizes.
     */
    public static Bitmap convertDrawableToBitmap(Drawable drawable, Bitmap.Config config) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    config);
            if (bitmap != null && bitmap.isRecycled() == false) {
                Canvas canvas = new Canvas(bitmap);
                // A drawable paints only inside its bounds, so the bounds are set to the whole
                // canvas before draw.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        }

        return bitmap;
    }

    /**
     * Renders the drawable into an ALPHA_8 bitmap, which keeps only per-pixel coverage;
     * getBlackAndWhiteAppIcon thresholds that alpha into a mask. The intrinsic size must be
     * positive, as in convertDrawableToBitmap.
     */
    public static Bitmap convertDrawableToBWBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ALPHA_8);
        if (bitmap != null && bitmap.isRecycled() == false) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Frees the integer held by winIdStr so a later getIntWinIdFromString can reuse it; removing
     * an unknown key changes nothing.
     */
    public static void removeWinIdFromMap(String winIdStr) {
        synchronized (winIdGenerator) {
            NSLog.i(TAG, "removeWinIdFromMap() - winIdStr: " + winIdStr);
            winIdMap.remove(winIdStr);
        }
    }

    /**
     * Returns the id already mapped to winIdStr, or assigns the smallest non-negative integer that
     * no entry holds. With a=0 and b=2 in use, a new string gets 1; after a is removed, the next
     * new string gets 0. Repeated calls with the same string return the same id.
     */
    public static int getIntWinIdFromString(String winIdStr) {
        synchronized (winIdGenerator) {
            Integer val = winIdMap.get(winIdStr);
            if (val == null) {
                // assign the smallest id that is not in use yet
                List<Integer> idList = new ArrayList<Integer>(winIdMap.values());
                int winId = 0;
                while (idList.contains(winId)) {
                    winId++;
                }
                winIdMap.put(winIdStr, winId);
                return winId;
            } else {
                return val;
            }
        }
    }

    /**
     * Builds the string key passed to getIntWinIdFromString by joining package, id and tag with
     * '#', for example pkg#7#chat. The tag is left off, giving pkg#7, when it is null, empty or
     * the literal marker #%_VALUE_NULL_%#.
     */
    public static String generateWindowId(String packName, int sbnId, String sbnTag) {
        String winIdStr;
        if (sbnTag == null || sbnTag.equals("#%_VALUE_NULL_%#") || sbnTag.isEmpty()) {
            winIdStr = packName + "#" + sbnId;
        } else {
            winIdStr = packName + "#" + sbnId + "#" + sbnTag;
        }
        return winIdStr;
    }

    /**
     * Returns the MD5 digest of bArray as lowercase hex. Signum 1 makes BigInteger read the digest
     * as positive. toString(16) drops leading zeros, so a digest that starts with byte 0x0A yields
     * 31 characters rather than 32. A missing MD5 provider surfaces as
     * UnsupportedOperationException.
     */
    public static String generateHash(byte[] bArray) {
        MessageDigest messageDigest = null;
        String hash = "";
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bArray);
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            hash = bigInt.toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new UnsupportedOperationException();
        }
        return hash;
    }

    /**
     * Collects the numeric ids of the profiles that getUserProfiles returns for the calling user,
     * converting each handle through UserHandleFactory.
     */
    public static ArrayList<Integer> getUserIdList(Context context) {
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        List<UserHandle> users = um.getUserProfiles();
        ArrayList<Integer> userIds = new ArrayList<>();
        for (UserHandle user : users) {
            userIds.add(UserHandleFactory.get().getIdentifier(user));
        }
        return userIds;
    }

    /**
     * Badges drawable for the profile whose id equals userId, using the package manager's
     * getUserBadgedIcon. Returns the input unchanged when no profile matches or the profile list
     * is null, and null when the shared context is missing.
     */
    @TargetApi(21)
    public static Drawable getDrawableWithBadge(int userId, Drawable drawable) {
        NSLog.i(TAG, "getDrawableWithBadge()");
        NotificationData notificationData = NotificationData.getInstance();

        if (notificationData == null || notificationData.getContext() == null) {
            return null;
        }

        UserManager userManager =
                (UserManager) notificationData.getContext().getSystemService(Context.USER_SERVICE);

        List<UserHandle> users = userManager.getUserProfiles();
        UserHandle targetUser = null;

        if (users != null) {
            for (UserHandle uHandle : users) {
                int uId = Integer.valueOf(UserHandleFactory.get().getIdentifier(uHandle));
                if (uId == userId) {
                    targetUser = uHandle;
                    break;
                }
            }

            if (targetUser != null) {
                drawable = notificationData.getContext().getPackageManager().getUserBadgedIcon(drawable, targetUser);
            }
        }

        return drawable;
    }

    /**
     * Loads an app icon for a user. For user 0 it is the package's application icon. For any other
     * user it is the icon of the first launcher activity the package exposes to that user, badged
     * through getBitmapWithUserBadge. Returns null when the context is missing, the package is
     * unknown, no launcher activity resolves, or anything throws.
     */
    public static Drawable getDrawableByPackageName(String packageName, int userId) {
        NSLog.i(TAG, "getDrawableByPackageName(" + "packageName: " + packageName + ", userId: " + userId + ")");
        Drawable drawable = null;
        try {
            Context context = NotificationData.getInstance().getContext();

            if (context != null) {
                if (userId != 0) {
                    Intent intent = new Intent(Intent.ACTION_MAIN, null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setPackage(packageName);

                    List<ResolveInfo> riList = PackageManagerFactory.get().queryIntentActivitiesAsUser(context.getPackageManager(),
                            intent, 0, userId);
                    if (riList != null && riList.size() > 0) {
                        drawable = riList.get(0).loadIcon(context.getPackageManager());
                        drawable = CommonUtil.getBitmapWithUserBadge(context, userId, drawable);
                    }
                } else {
                    drawable = context.getPackageManager().getApplicationIcon(packageName);
                }
            } else {
                NSLog.e(TAG, "getDrawableByPackageName() - context == null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            NSLog.i(TAG, "NameNotFoundException : " + packageName);
        } catch (Exception e) {
            NSLog.e(TAG, "error in getDrawableByPackageName()", e);
        }
        return drawable;
    }

    /**
     * Same badge lookup as getDrawableWithBadge but with a caller-supplied context. Matches
     * requestuserId among the profile ids and returns the drawable unbadged when none matches.
     */
    private static Drawable getBitmapWithUserBadge(Context context, int requestuserId, Drawable drawable) {
        UserHandle requestUserHandle = null;

        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        List<UserHandle> users = um.getUserProfiles();

        if (users != null) {
            for (UserHandle userHandle : users) {
                int uId = UserHandleFactory.get().getIdentifier(userHandle);
                if (uId == requestuserId) {
                    requestUserHandle = userHandle;
                    break;
                }
            }

            if (requestUserHandle != null) {
                drawable = context.getPackageManager().getUserBadgedIcon(drawable, requestUserHandle);
            }
        }
        return drawable;
    }

    /**
     * Decodes resource id from packageName's own resources through a package context. The bitmap
     * is wrapped in a BitmapDrawable only when userId is above 0, so user 0 or lower gets null.
     * Errors are logged and also give null.
     */
    public static Drawable getDrawableFromPackage(String packageName, int userId, int id) {
        Drawable drawable = null;
        NotificationData notificationData = NotificationData.getInstance();

        if (notificationData == null || notificationData.getContext() == null) {
            return drawable;
        }

        try {
            Context context =
                    notificationData.getContext().createPackageContext(packageName, 0);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            if (userId > 0) {
                BitmapDrawable bitmapDrawable = null;
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable = bitmapDrawable;
            }

        } catch (Exception e) {
            NSLog.i(TAG, e.getMessage());
        }
        return drawable;
    }

    /**
     * Returns packageName's application icon, badged for profile id through getDrawableWithBadge
     * when id is not 0. Returns null when the context is missing or the package is not found.
     */
    public static Drawable getThumbnailFromPackageName(String packageName, int id) {
        Drawable tempDrawable = null;
        NotificationData notificationData = NotificationData.getInstance();
        if (notificationData == null || notificationData.getContext() == null) {
            return tempDrawable;
        }

        try {
            tempDrawable = notificationData.getContext().getPackageManager().getApplicationIcon(packageName);
            if (id != 0) {
                NSLog.i(TAG, "getDrawableWithBadge");
                tempDrawable = CommonUtil.getDrawableWithBadge(id, tempDrawable);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempDrawable;
    }

    /**
     * On API 33 and later, lets the activity turn the screen on and asks the keyguard to dismiss,
     * with no callback. On earlier versions it does nothing. Errors are logged, not rethrown.
     */
    public static void allowTurnOnScreen(FragmentActivity activity) {
        NSLog.i(TAG, "allowTurnOnScreen:: Enter");
        // Now turn on the screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                activity.setTurnScreenOn(true);
                KeyguardManager myKM = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                myKM.requestDismissKeyguard(activity, null);
            } catch (Exception e) {
                NSLog.i(TAG, "Error occurred:: "+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Wakes the screen and starts packageName's launch intent. Nothing is started when the package
     * already holds the top task while the device is unlocked. Returns early when the context is
     * missing or the package name is empty.
     */
    public static void launchAppFromPackageName(String packageName) {
        NotificationData notiData = NotificationData.getInstance();

        if (notiData == null || notiData.getContext() == null) {
            NSLog.e(TAG, "context is null");
            return;
        }
        Context context = notiData.getContext();

        Intent i = null;

        // The lock state is read before wakeUpScreen, so the launch decision uses the lock state
        // from before the wake-up.
        boolean bLock = isKeyLocked();

        // Runs before the package-name check, so the screen is woken even when the name is empty.
        wakeUpScreen();

        if (packageName == null || packageName.length() <= 0) {
            NSLog.i(TAG, "packageName is null");
            return;
        }
        i = context.getPackageManager().getLaunchIntentForPackage(packageName);
        boolean bForeGround = isPackageInForeground(packageName);

        // NEW_TASK and SINGLE_TOP are added only when the package is not on top.
        // getLaunchIntentForPackage returns null for packages without a launcher activity.
        if (!bForeGround) { //in background
            NSLog.i(TAG, "package in background");
            if (i != null) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }

        // Three cases launch: locked and foreground, unlocked and background, locked and
        // background. Only unlocked and foreground skips the launch.
        if ((!bLock && bForeGround)) {
            NSLog.i(TAG, "package in foregfound and unlocked");
            NSLog.i(TAG, "bLock == false");
            NSLog.i(TAG, "bForeGround == true");
        } else {
            if (i != null) {
                NSLog.i(TAG, "startActivity(" + packageName + ") called");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                NSLog.i(TAG, "intent null");
            }
        }
    }

    /**
     * If the screen is already on, asks for keyguard dismissal. Otherwise it records in
     * NotificationData that the wake-up came from here and takes a full wake lock that turns the
     * screen on. The lock has a 5000 ms timeout, so it releases itself without an explicit release
     * call.
     */
    public static void wakeUpScreen() {
        NotificationData notificationData = NotificationData.getInstance();
        if (notificationData == null || notificationData.getContext() == null) {
            return;
        }

        PowerManager pm = (PowerManager) notificationData.getContext().getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn()) {
            dismissKeyguard();
        } else {
            NotificationData.getInstance().setWakeUpFromNS(true);
            PowerManager.WakeLock wl = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, ":CommonUtil");
            wl.acquire(5 * 1000);

            NSLog.i(TAG, "wakelocked. Now calling dismiss()");
        }
    }

    /**
     * Hands keyguard dismissal to the WindowManagerFactory implementation; does nothing without a
     * context.
     */
    public static void dismissKeyguard() {
        NotificationData notificationData = NotificationData.getInstance();
        if (notificationData != null && notificationData.getContext() != null) {
            KeyguardManager kgGuardManager =
                    (KeyguardManager) notificationData.getContext().getSystemService(Context.KEYGUARD_SERVICE);
            WindowManagerFactory.get().dismissKeyguard(kgGuardManager);
        }
    }

    /**
     * True only when the top activity of the most recent running task belongs to packageName,
     * compared ignoring case. False when the context is missing or no task is reported.
     */
    private static boolean isPackageInForeground(String packageName) {
        NotificationData notificationData = NotificationData.getInstance();
        if (notificationData == null || notificationData.getContext() == null) {
            return false;
        }

        String currentPackageNameRunning = null;

        ActivityManager am = (ActivityManager) notificationData.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> l = am.getRunningTasks(1);
        if (l != null && l.size() > 0) {
            ActivityManager.RunningTaskInfo info = l.get(0);
            ComponentName componentName = info.topActivity;
            currentPackageNameRunning = componentName.getPackageName();
        }
        if (currentPackageNameRunning != null) {
            try {
                if (packageName.equalsIgnoreCase(currentPackageNameRunning))
                    return true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reports whether the keyguard is locked; a missing context or any exception counts as
     * unlocked.
     */
    private static boolean isKeyLocked() {
        NotificationData notificationData = NotificationData.getInstance();
        if (notificationData == null || notificationData.getContext() == null) {
            return false;
        }

        KeyguardManager kgGuardManager =
                (KeyguardManager) notificationData.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        try {
            return kgGuardManager.isKeyguardLocked();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses PowerManager.isInteractive; returns false without a context.
     */
    public static boolean isScreenOn() {
        NotificationData notificationData = NotificationData.getInstance();
        if (notificationData == null || notificationData.getContext() == null) {
            return false;
        }

        PowerManager pm = (PowerManager) notificationData.getContext().getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    /**
     * Fires the pending intent and returns true only when send() did not throw. A cancelled intent
     * or any other failure returns false.
     */
    public static boolean launchPendingIntent(PendingIntent pIntent) {
        boolean isPossible = false;

        try {
            pIntent.send();
            isPossible = true;
        } catch (PendingIntent.CanceledException e) {
            NSLog.i(TAG, "launchPendingIntent CanceledException");
            e.printStackTrace();
        } catch (Exception e) {
            NSLog.i(TAG, "launchPendingIntent Exception");
            e.printStackTrace();
        }

        return isPossible;
    }


    /**
     * Broadcasts one of two clear-all actions, chosen by whether the band is connected.
     */
    public static void notifyCallProviderAboutNotiRemoved(boolean bandConnected) {
        NSLog.i(TAG, "notifyCallProviderAboutNotiRemoved - isBandConnected: " + bandConnected);
        Intent intent = new Intent();

        if (bandConnected) {
            intent.setAction("com.samsung.android.modenplugin.intent.action.CLEAR_ALL_WHEN_CONNECTED");
        } else {
            intent.setAction("com.samsung.android.modenplugin.intent.action.CLEAR_ALL_WHEN_DISCONNECTED");
        }
        CommonUtil.sendBroadcast(intent);
    }

    /**
     * Broadcasts one of two missed-call-removed actions, chosen by whether the band is connected.
     */
    public static void notifyCallProviderAboutMissedCallNotiRemovedFromPhone(boolean bandConnected) {
        NSLog.i(TAG, "notifyCallProviderAboutMissedCallNotiRemovedFromPhone - isBandConnected: " + bandConnected);
        Intent intent = new Intent();

        if (bandConnected) {
            intent.setAction("com.samsung.android.modenplugin.intent.action.MISSED_CALL_NOTI_REMOVED_FROM_PHONE_WHEN_CONNECTED");
        } else {
            intent.setAction("com.samsung.android.modenplugin.intent.action.MISSED_CALL_NOTI_REMOVED_FROM_PHONE_WHEN_DISCONNECTED");
        }
        CommonUtil.sendBroadcast(intent);
    }

    /**
     * Forwards to BroadcastHelper with the shared context; if that context is missing, the intent
     * is dropped without a log.
     */
    public static void sendBroadcast(Intent intent) {
        NotificationData notificationData = NotificationData.getInstance();
        if (notificationData == null || notificationData.getContext() == null) {
            return;
        }
        NSLog.i(TAG, "sendBroadcast");
        BroadcastHelper.sendBroadcast(notificationData.getContext(), intent);
    }

    /**
     * Starts i from the shared application context rather than an activity. Does nothing without a
     * context and swallows ActivityNotFoundException.
     */
    private static void startActivity(Intent i) {
        NotificationData notificationData = NotificationData.getInstance();
        if (notificationData == null || notificationData.getContext() == null) {
            return;
        }

        try {
            notificationData.getContext().startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconciles do-not-disturb after a phone settings change, and only when sync is supported and
     * setting 3 is on. If the phone was the last source, its current filter is sent to the band;
     * otherwise the stored band state is applied to the phone.
     */
    public static void handleSyncDndWithPhoneSettingsChanged() {
        NSHMLog.i(TAG, "handleSyncDndWithPhoneSettingsChanged");
        Context context = HMApplication.getAppContext();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (isSupportSyncDoNotDisturb(notificationManager) == false) {
            return;
        }

        NotificationSettingsManager settingsManager = NotificationSettingsManager.INSTANCE;
        // 3: sync do-not-disturb mode setting
        boolean syncDoNotDisturbMode = settingsManager.getNotificationSettingValue(3);
        if (syncDoNotDisturbMode == false) {
            return;
        }

        int lastDndModeUpdatedFrom = settingsManager.getLastDndModeUpdatedFrom();
        // 1: last DND mode was updated from the phone
        if (lastDndModeUpdatedFrom == 1) {
            // Any filter other than INTERRUPTION_FILTER_ALL, such as priority only, alarms or
            // none, is reported to the band as DND on.
            int dnd = notificationManager.getCurrentInterruptionFilter();
            NSHMLog.i(TAG, "handleSyncDndWithPhoneSettingsChanged: dnd: " + dnd);
            // 1005: do-not-disturb mode message to the band
            if (dnd == NotificationManager.INTERRUPTION_FILTER_ALL) {
                NotiSettingsMsgSender.INSTANCE.sendDataToBand(1005, false);
            } else {
                NotiSettingsMsgSender.INSTANCE.sendDataToBand(1005, true);
            }
        } else {
            // last DND mode is updated from Band
            boolean dndStateOnBand = settingsManager.getBandDndModeValue();
            // The band was the last source, so its stored state overwrites the phone's filter.
            if (dndStateOnBand == true) {
                enableDndOnPhone(notificationManager);
            } else {
                disableDndOnPhone(notificationManager);
            }
        }
    }

    /**
     * Stores the band's new DND state. With sync setting 3 on, it also applies that state to the
     * phone and records source value 3; with sync off, the phone is left alone and source value 2
     * is recorded. Nothing is stored when sync is unsupported.
     */
    public static void handleBandDndStatusChanged(boolean dndStateOnBand, String deviceType, String deviceId) {
        NSHMLog.i(TAG, "handleBandDndStatusChanged: bandDndState: " + dndStateOnBand);
        Context context = HMApplication.getAppContext();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (isSupportSyncDoNotDisturb(notificationManager) == false) {
            return;
        }

        NotificationSettingsManager settingsManager = NotificationSettingsManager.INSTANCE;
        // Saved before the sync check, so a later handleSyncDndWithPhoneSettingsChanged can apply
        // the band state even when sync is off now.
        settingsManager.saveBandDndModeValue(dndStateOnBand);

        // 3: sync do-not-disturb mode setting
        boolean syncDoNotDisturbMode = settingsManager.getNotificationSettingValue(3);
        if (syncDoNotDisturbMode) { // Sync Do not disturb mode for both Band and Phone.
            // update phone DND state
            settingsManager.saveLastDndModeUpdatedFrom(3);
            if (dndStateOnBand == true) {
                enableDndOnPhone(notificationManager);
            } else {
                disableDndOnPhone(notificationManager);
            }
        } else {
            settingsManager.saveLastDndModeUpdatedFrom(2);
        }
    }

    /**
     * PRIORITY is the filter this class uses for DND on. setInterruptionFilter needs notification
     * policy access, which isSupportSyncDoNotDisturb checks first.
     */
    private static void enableDndOnPhone(NotificationManager notificationManager) {
        NSHMLog.i(TAG, "enableDndOnPhone: Enter");
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
    }

    /**
     * ALL turns DND off; the rest of this class treats any other filter as on.
     */
    private static void disableDndOnPhone(NotificationManager notificationManager) {
        NSHMLog.i(TAG, "disableDndOnPhone: Enter");
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
    }

    /**
     * DND sync is supported only on devices that pass isSamsungDevice, and only while notification
     * policy access is granted.
     */
    private static boolean isSupportSyncDoNotDisturb(NotificationManager notificationManager) {
        boolean isSupported = false;
        if (isSamsungDevice()) {
            isSupported = isNotificationPolicyAccessGranted(notificationManager);
        }

        NSHMLog.i(TAG, "isSupportSyncDoNotDisturb isSupported: " + isSupported);
        return isSupported;
    }

    /**
     * The grant can change at any time, so it is queried fresh on every call.
     */
    private static boolean isNotificationPolicyAccessGranted(NotificationManager notificationManager) {
        FullSettingLog.d(TAG, "isNotificationPolicyAccessGranted :" +
                notificationManager.isNotificationPolicyAccessGranted());
        return notificationManager.isNotificationPolicyAccessGranted();
    }

    /**
     * Returns true when the phone's filter is anything but ALL, and then also stores band DND as
     * true with source value 1. When DND is off, nothing is stored. Exceptions give false, so the
     * boxed Boolean is never null.
     */
    public static Boolean getCurrentDndModeOnPhone() {
        boolean dndState = false;
        try {
            Context context = HMApplication.getAppContext();
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int dnd = notificationManager.getCurrentInterruptionFilter();
            if (dnd != NotificationManager.INTERRUPTION_FILTER_ALL) {
                dndState = true;
                NotificationSettingsManager settingsManager = NotificationSettingsManager.INSTANCE;
                settingsManager.saveBandDndModeValue(true);
                settingsManager.saveLastDndModeUpdatedFrom(1);
            }
        } catch (Exception e) {
            NSLog.i(TAG, "getCurrentDndModeOnPhone", "exception: " + e.getMessage());
        }
        NSLog.i(TAG, "getCurrentDndModeOnPhone", "returning " + dndState);
        return dndState;
    }

    /**
     * Detects MediaStyle notifications from the android.template extra, which holds a class name
     * such as android.app.Notification$MediaStyle. The part after the first '$' must equal
     * MediaStyle exactly, so DecoratedMediaCustomViewStyle does not match. A name without '$'
     * throws ArrayIndexOutOfBoundsException, which is caught and gives false.
     */
    public static boolean isMediaStyle(Notification noti) {
        boolean isMediastyle = false;
        BaseBundle extras = NotificationCompat.getExtras(noti);
        if (extras != null) {
            String templateClass = extras.getString("android.template");

            if (templateClass != null) {
                NSLog.i(TAG, "extra_template : "+templateClass);
                try {
                    String[] arr = templateClass.split("\\$");
                    String shortClass = arr[1];
                    if (shortClass != null && shortClass.equals("MediaStyle")) {
                        isMediastyle = true;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

            }
        }

        return isMediastyle;
    }

    public static boolean isGroupSummary(Notification noti) {
        return (noti.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    public static boolean isNullOrEmpty(String data) {
        return (data == null || data.isEmpty());
    }

    /**
     * Combines screen, lock and cover state into one flag. On devices that pass isSamsungDevice,
     * active needs the cover open, the screen interactive and the keyguard unlocked, and a docked
     * device skips that test. On other devices the cover state is not available, so screen on and
     * unlocked are enough.
     */
    public static boolean isPhoneActive() {
        boolean active = false;
        NotificationData notificationData = NotificationData.getInstance();
        boolean isScreenOn = isScreenOn();
        boolean isKeyLocked = isKeyLocked();
        if (isSamsungDevice()) {
            if (notificationData.isDocked()) {
                NSLog.i(TAG,"isPhoneActive", "DOCKED is ACTIVE");
            } else {
                boolean coverStatus = notificationData.isCoverOpen();
                NSLog.i(TAG,"isPhoneActive", "isKeyLocked: " + isKeyLocked
                        + ", isScreenOn: " + isScreenOn + ", isCoverOpen: " + coverStatus);
                active = coverStatus && isScreenOn && !isKeyLocked;
            }
        } else {
            NSLog.i(TAG,"isPhoneActive", "isKeyLocked: " + isKeyLocked + " - isScreenOn: " + isScreenOn);
            // For non-Samsung phone, there is no way to get the cover status
            active = isScreenOn && !isKeyLocked;
        }
        NSLog.i(TAG,"isPhoneActive", "returning " + active);
        return active;
    }

    /**
     * A notification counts as foreground when it carries FLAG_FOREGROUND_SERVICE and the platform
     * is above API level S; on S and earlier the result is always false. The one package named
     * below always yields false.
     */
    public static boolean isForegroundNotification(StatusBarNotification sbn) {
        NSLog.i(TAG, "isForegroundNotification - pkge: " + sbn.getPackageName() +
                " ID: " + sbn.getId() + " isOnGoing: " + sbn.isOngoing() + " flag: " + sbn.getNotification().flags);
        boolean isSticky = (sbn.getNotification().flags & Notification.FLAG_FOREGROUND_SERVICE) > 0;
        boolean isForeground = isSticky && Build.VERSION.SDK_INT > Build.VERSION_CODES.S;
        NSLog.i(TAG, "isForegroundNotification - isForeground: " + isForeground);
        //spl case added for reminder app to appear
        if (isForeground && Objects.equals(sbn.getPackageName(), "com.samsung.android.app.reminder")) {
            NSLog.i(TAG, "isForegroundNotification - Exception applied for reminder app");
            isForeground = false;
        }

        return isForeground;
    }

    /*
     * Models that are not treated as Samsung devices
     */
    public static boolean isSamsungGEDModel()
    {

        // A substring match on Build.MODEL, so model names that contain either listed string also
        // count.
        String model = Build.MODEL;
        if (model != null && (model.contains("SM-G900FG") || model.contains("GT-I9505G")))
        {
            NSLog.i(TAG, "SamsungGEDModel : "+model);
            return true;
        }

        return false;
    }

    /**
     * Case-insensitive match on Build.MANUFACTURER, after first excluding the models that
     * isSamsungGEDModel lists.
     */
    public static boolean isSamsungDevice() {
        if (isSamsungGEDModel()) {
            return false;
        }
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.equalsIgnoreCase("SAMSUNG");
    }

    /**
     * Address of the currently connected device from the connection manager; null when nothing is
     * connected.
     */
    public static String getDeviceId() {
        String deviceId = null;
        deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        NSHMLog.i(TAG, "getDeviceId", "deviceId: " + deviceId);
        return deviceId;
    }

    /**
     * Model number of the connected device, looked up by its address in BandInfoManager; null when
     * no device is connected.
     */
    public static String getDeviceType() {
        String deviceId = CommonUtil.getDeviceId();
        String deviceType = null;
        if (deviceId == null) {
            NSHMLog.i(TAG, "getDeviceType", "deviceID is null, so returning null device type");
            return null;
        }

        deviceType = BandInfoManager.getInstance().getModelNumber(deviceId);
        NSHMLog.i(TAG, "getDeviceType", "deviceType: " + deviceType);
        return deviceType;
    }

    /**
     * Picks an address from the current connection, then the connection manager's last address,
     * then the last device stored in NotificationData. It then asks the connection manager whether
     * that address is connected, and returns false when no address is found.
     */
    public static boolean isBandConnected() {
        boolean result = false;
        String deviceId = getDeviceId();
        if (deviceId == null) {
            deviceId = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
        }

        if (deviceId == null) {
            deviceId = NotificationData.getInstance().getLastConnectedDevice();
        }

        if (deviceId != null) {
            result = HMApplication.getWearableConnectionMgr().isConnected(deviceId);
            NSHMLog.i(TAG, "isBandConnected", "deviceId: " + deviceId + " result: " + result);
        } else {
            result = false;
            NSHMLog.e(TAG, "isBandConnected", "deviceId is null, returning false");
        }
        return result;
    }

    /**
     * Exact, case-sensitive membership test of pn in sAddVisibleList; a null pn returns false
     * before the list is read.
     */
    public static boolean isContainPackage(String pn, String[] sAddVisibleList) {
        if (pn == null) return false;

        boolean rNum = false;
        for (String visibleApp : sAddVisibleList) {
            if (pn.equals(visibleApp)) {
                NSLog.i(TAG, "* " + pn + " is Inclued package");
                rNum = true;
                break;
            }
        }

        return rNum;
    }

    /**
     * True only when bigText is at least as long as contentText, differs from it ignoring case,
     * and does not start with it ignoring case. Content Hello with big text Hello world gives
     * false; Hi with Hey there gives true. Both arguments must be non-null.
     */
    public static boolean shouldConcatenateWithExtraText(String contentText, String bigText) {
        boolean result = false;

        int minLen = 0;
        minLen = contentText.length();

        int diff = bigText.length()  - contentText.length();

        // do/while(false) runs once and acts as a block that break can leave early.
        do {
            if (diff < 0) {
                break;
            }

            if (bigText.equalsIgnoreCase(contentText)) {
                // both messages are same.
                break;
            }

            // diff is not negative here, so minLen never exceeds bigText's length.
            String headOfLongMsg = bigText.substring(0, minLen);
            // below case makes duplication in big text view if set.
            if (headOfLongMsg.equalsIgnoreCase(contentText)) {
                // first few characters are same.
                break;
            }
            result = true;
        } while (false);
        NSLog.i(TAG, "shouldConcatenateWithExtraText", "returns: " + result);
        return result;
    }

    /**
     * For virtual apps, the real package name is used instead of the app's own package name.
     */
    public static String getPackageName(NotificationApp app) {
        String packageName = null;
        if (app.isVirtualApp()) {
            packageName = app.getRealPackageName();
        } else {
            packageName = app.getPackageName();
        }

        return packageName;
    }

    /**
     * Little-endian: the lowest byte comes first, so 0x12345678 gives 0x78, 0x56, 0x34, 0x12, and
     * -1 gives four 0xFF bytes.
     */
    public static byte[] integerToByte(int val) {
        byte[] b = new byte[4];
        b[0] = (byte) (val & 0xff);
        b[1] = (byte) ((val >>> 8) & 0xff);
        b[2] = (byte) ((val >>> 16) & 0xff);
        b[3] = (byte) ((val >>> 24) & 0xff);

        return b;
    }
}
