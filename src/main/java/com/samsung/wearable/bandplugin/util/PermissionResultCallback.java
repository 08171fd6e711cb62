package com.samsung.wearable.bandplugin.util;

import java.util.ArrayList;

/**
 * Receives the outcome of a runtime permission request, keyed by the request code the caller
 * passed in.
 */
public interface PermissionResultCallback {
    void permissionGranted(int requestCode);

    void partialPermissionGranted(int requestCode, ArrayList<String> grantedPermissions);

    void permissionDenied(int requestCode);

    void neverAskAgain(int requestCode);
}
