// Stand-in for the vendor platform's SemLockPatternUtils, answered from the platform's KeyguardManager.
package com.samsung.android.widget;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;

/** The user's screen lock. */
public class SemLockPatternUtils {
    private final KeyguardManager mKeyguardManager;

    public SemLockPatternUtils(Context context) {
        mKeyguardManager = context.getSystemService(KeyguardManager.class);
    }

    public boolean isSecure(int userId) {
        return mKeyguardManager != null && mKeyguardManager.isDeviceSecure();
    }

    public boolean isLockScreenDisabled(int userId) {
        return false;
    }

    public int getKeyguardStoredPasswordQuality(int userId) {
        return isSecure(userId) ? DevicePolicyManager.PASSWORD_QUALITY_SOMETHING
                : DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED;
    }
}
