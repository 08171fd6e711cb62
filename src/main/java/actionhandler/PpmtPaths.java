/*
 * Builds per-mid storage paths under the app's private files directory: <filesDir>/ppmt/<mid>, its
 * img subdirectory, and txt/text.txt inside it. Each method returns null for a null context or an
 * empty mid. The methods only build strings and never create or check anything on disk.
 */
package actionhandler;

import android.content.Context;
import android.text.TextUtils;

public abstract class PpmtPaths {

    /**
     * Each extension appears in both lowercase and uppercase.
     */
    public static final String[] IMAGE_EXTENSIONS = { "jpg", "png", "bmp", "JPG", "PNG", "BMP" };

    public static String getPpmtDir(Context context, String mid) {
        if (context == null || TextUtils.isEmpty(mid)) {
            return null;
        }

        String dir = context.getApplicationContext().getFilesDir().getPath();
        dir = dir + "/ppmt/" + mid;

        return dir;
    }

    public static String getImageDir(Context context, String mid) {
        if (context == null || TextUtils.isEmpty(mid)) {
            return null;
        }

        String dir = getPpmtDir(context, mid);
        dir = dir + "/img";

        return dir;
    }

    public static String getTextFile(Context context, String mid) {
        if (context == null || TextUtils.isEmpty(mid)) {
            return null;
        }

        String file = getPpmtDir(context, mid);
        file = file + "/txt/text.txt";

        return file;
    }
}
