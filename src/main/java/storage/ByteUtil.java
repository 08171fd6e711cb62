package storage;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import ui.AppContext;

/**
 * The device-management client's two storage files, named by a handle: the node tree and the
 * node data buffer, both in the app's files folder.
 */
public final class ByteUtil {
    private static final String TAG = "ByteUtil";
    static final int TREE_FILE = 1;
    static final int DATA_FILE = 2;

    private ByteUtil() {}

    public static int treeFileId() {
        return TREE_FILE;
    }

    public static int dataFileId() {
        return DATA_FILE;
    }

    public static String getFilePath(int handle) {
        String name = handle == TREE_FILE ? "dm_tree.dat" : "dm_data.dat";
        return new File(AppContext.get().getFilesDir(), name).getPath();
    }

    /** The file's size in bytes, 0 when it does not exist. */
    public static long getFileSize(int handle) {
        return new File(getFilePath(handle)).length();
    }

    /** Reads length bytes from offset into buffer; returns false when that fails. */
    public static boolean readFile(int handle, int offset, int length, byte[] buffer) {
        try (RandomAccessFile file = new RandomAccessFile(getFilePath(handle), "r")) {
            file.seek(offset);
            file.readFully(buffer, 0, Math.min(length, buffer.length));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "read " + handle + ": " + e);
            return false;
        }
    }

    /** Replaces the file with the first length bytes of buffer; returns false when that fails. */
    public static boolean writeFile(int handle, int length, byte[] buffer) {
        try (FileOutputStream out = new FileOutputStream(getFilePath(handle))) {
            out.write(buffer, 0, Math.min(length, buffer.length));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write " + handle + ": " + e);
            return false;
        }
    }

    public static boolean deleteFile(int handle) {
        return new File(getFilePath(handle)).delete();
    }
}
