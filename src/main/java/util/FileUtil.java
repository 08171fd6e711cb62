package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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

    /** Deletes the folder and everything in it; false when something stayed. */
    public static boolean deleteDirectory(String path) {
        return path != null && delete(new File(path));
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** The whole file as UTF-8 text. */
    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Extracts the zip dir/fileName into destDir; false when it is not a readable zip. Entries that
     * would land outside destDir are refused.
     */
    public static boolean unzip(String dir, String fileName, String destDir) {
        File target = new File(destDir);
        boolean any = false;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(dir, fileName)))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                    return false;
                }
                any = true;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }
        return any;
    }
}
