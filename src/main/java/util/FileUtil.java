package util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {}

    /** The extension of a file name without the dot ("img" for "x_ota.img"), or "" when none. */
    public static String getFileFormat(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** Where the band stores a sent file: its folder on the band plus the local file's name. */
    public static String buildSendPath(String localPath, String bandFolder) {
        String name = new File(localPath).getName();
        return bandFolder.endsWith("/") ? bandFolder + name : bandFolder + "/" + name;
    }
}
