/*
 * Receives activity-result, permission-result and resume callbacks forwarded from a screen, and
 * can be destroyed afterwards.
 */
package com.samsung.android.weather.ui.common.content.precondition;

import android.content.Intent;

import javax.security.auth.Destroyable;

public interface WXPreconditionLifeCycle extends Destroyable {
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onResume();
}
