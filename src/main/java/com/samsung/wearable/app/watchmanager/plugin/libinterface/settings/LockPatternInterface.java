/*
 * Declares three lock-screen queries, each taking a Context and a user id.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.settings;

import android.content.Context;

public interface LockPatternInterface {
    boolean isLockScreenDisabled(Context context, int userId);
    int getKeyguardStoredPasswordQuality(Context context, int userId);
    boolean isSecure(Context context,int userId);
}
