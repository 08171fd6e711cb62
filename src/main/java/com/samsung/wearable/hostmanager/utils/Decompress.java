package com.samsung.wearable.hostmanager.utils;

import android.content.Context;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip archive, from a file or from the app's assets, into a folder.
 */
public class Decompress {
    private static final String TAG = "Decompress";

    /** unzipWatchfacesFromAssets: the archive was extracted. */
    public static final int RESULT_OK = 0;
    /** unzipWatchfacesFromAssets: the assets hold no archive of that name. */
    public static final int RESULT_NOT_FOUND = 1;
    /** unzipWatchfacesFromAssets: reading or writing failed part way. */
    public static final int RESULT_FAILED = 2;

    private String mZipFile;
    private final String mLocation;

    public Decompress(String zipFile, String location) {
        mZipFile = zipFile;
        mLocation = location;
    }

    public void setZipFile(String zipFile) {
        mZipFile = zipFile;
    }

    /** Extracts the archive file at the zip path. */
    public void unzip() throws IOException {
        try (InputStream in = new FileInputStream(mZipFile)) {
            extract(in);
        }
    }

    /** Extracts the asset named by the zip path: RESULT_OK, RESULT_NOT_FOUND or RESULT_FAILED. */
    public int unzipWatchfacesFromAssets(Context context) {
        InputStream in;
        try {
            in = context.getAssets().open(mZipFile);
        } catch (IOException e) {
            Log.w(TAG, "unzipWatchfacesFromAssets: no asset " + mZipFile);
            return RESULT_NOT_FOUND;
        }
        try {
            extract(in);
            return RESULT_OK;
        } catch (IOException e) {
            Log.e(TAG, "unzipWatchfacesFromAssets: " + e);
            return RESULT_FAILED;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void extract(InputStream source) throws IOException {
        File root = new File(mLocation);
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new FileNotFoundException("cannot create " + mLocation);
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(source))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                String rootPath = root.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(rootPath)
                        && !targetPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("entry outside " + mLocation + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.isDirectory()) {
                        parent.mkdirs();
                    }
                    try (FileOutputStream out = new FileOutputStream(target)) {
                        int len;
                        while ((len = zin.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
                zin.closeEntry();
            }
        }
    }
}
