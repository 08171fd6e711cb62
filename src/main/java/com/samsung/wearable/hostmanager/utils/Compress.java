/*
 * Zips the contents of one folder into a zip file with zip4j. The constructor deletes any existing
 * zip at that path and then checks the folder. An invalid folder throws IllegalArgumentException
 * before zip() can be called.
 */
package com.samsung.wearable.hostmanager.utils;

import net.lingala.zip4j.core.ZipFile;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

import net.lingala.zip4j.model.ZipParameters;

public class Compress {
    private String _folder;
    private String _zipFile;

    public Compress(String zipFile, String folder) {
        this._zipFile = zipFile;
        this._folder = folder;
        _zipChecker();
    }

    private void _zipChecker() {
        File targetFile = new File(_zipFile);
        if (targetFile.exists()) {
            targetFile.delete();
        }

        File folder = new File(_folder);
        if (!folder.isDirectory() || !folder.exists()) {
            throw new IllegalArgumentException("Folder " + _folder + " does not exist");
        }
    }

    public boolean zip() {
        try {
            // Uses default ZipParameters with no split archive, so the split length of 0 has no
            // effect. It returns false on ZipException.
            new ZipFile(this._zipFile).createZipFileFromFolder(this._folder, new ZipParameters(), false, 0);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
    }
}
