/*
 * Answers lock-screen questions for a user id by building a new SemLockPatternUtils from the
 * context on every call and passing the query to it. Nothing is cached, so the methods share no
 * state and can be called in any order.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.settings;

import android.content.Context;

import com.samsung.android.widget.SemLockPatternUtils;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.LockPatternInterface;

public class LockPattern implements LockPatternInterface {
    @Override
    public int getKeyguardStoredPasswordQuality(Context context, int userId) {
        return new SemLockPatternUtils(context).getKeyguardStoredPasswordQuality(userId);
    }

    @Override
    public boolean isLockScreenDisabled(Context context, int userId) {
        return new SemLockPatternUtils(context).isLockScreenDisabled(userId);
    }

    @Override
    public boolean isSecure(Context context, int userId) {
        return new SemLockPatternUtils(context).isSecure(userId);
    }
}
