/*
 * Precondition that requires fine location permission, checked through WXPermissionUtil. check
 * returns 0 or error code 5, and a null context counts as failure. Results come back three ways: a
 * permission request with code 27000, a return from settings with
 * ACTIVITY_FLAG_REQUEST_PERMISSION_SETTING_RESULT_CODE, or onResume. The first two grant or deny
 * from a fresh check, while onResume only grants.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.security.WXPermissionUtil;

public class WXSystemPermissionCondition extends WXBaseCondition {

    /**
     * Request code expected on the return from the permission settings screen; the runtime
     * permission request uses 27000 instead.
     */
    public static final int ACTIVITY_FLAG_REQUEST_PERMISSION_SETTING_RESULT_CODE = 27001;

    public WXSystemPermissionCondition(WXPreconditionManager manager) {
        super(manager);
    }

    public static boolean checkCondition(Context context) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (null == context) {
            return false;
        }
        //Permission check
        if (!WXPermissionUtil.checkSelfPermission(context, permissions[0])) {
            return false;
        }
        return true;
    }

    @Override
    public int check() {
        return checkCondition(mManager.getContext()) ? 0 : 5;
    }

    @Override
    public void deny() {
        super.deny(5);
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ACTIVITY_FLAG_REQUEST_PERMISSION_SETTING_RESULT_CODE == requestCode) {
            // Unlike onResume, a failed check here ends the chain with deny(5).
            if(checkCondition(mManager.getContext())) {
                grant();
            } else {
                deny();
            }
        }
    }

    @Override
    public void onResume() {
        if (0 == check()) {
            grant();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SLog.d("", "onRequestPermissionsResult request code : " + requestCode);
        // Other request codes are ignored, which leaves the condition waiting for a later result
        // or resume.
        if (27000 == requestCode) {
            if(checkCondition(mManager.getContext())) {
                grant();
            } else {
                deny();
            }
        }
    }
}
