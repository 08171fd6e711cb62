/*
 * Reads lock-screen state from the hidden LockPatternUtils class by reflection, so it builds even
 * where those methods are not visible at compile time. Each method makes a new LockPatternUtils
 * from the given context, looks up one method by name and invokes it on that instance. If the
 * lookup or the call throws, the method returns 0 or false instead of failing. No state is kept
 * between calls.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.settings;

import android.content.Context;
import android.util.Log;

import com.android.internal.widget.LockPatternUtils;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.LockPatternInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * LockPattern API Implementation for SDL device.
 */
public class LockPattern implements LockPatternInterface {

	@Override
	public int getKeyguardStoredPasswordQuality(Context context, int userId) {
		// A new instance is made on every call; nothing is cached, so each read goes back to the
		// platform class.
		LockPatternUtils mLockPatternUtils = new LockPatternUtils(context);

		Method method = null;
		try {
			@SuppressWarnings("rawtypes")
			Class cls = mLockPatternUtils.getClass();
			@SuppressWarnings("unchecked")
			Method m = cls.getMethod("getKeyguardStoredPasswordQuality");
			method = m;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();

		}
		// Stays 0 when the method was not found or the invoke below threw, so callers cannot tell
		// a failure from a real quality of 0.
		int quality = 0;

		if (method != null) {
			try {
				// invoke returns an Object; the cast unboxes it, so the target must return an
				// Integer-compatible value.
				quality = (int) method.invoke(mLockPatternUtils, new Object[] {});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		
		}
		return quality;
	}

	@Override
	public boolean isLockScreenDisabled(Context context, int userId) {
		LockPatternUtils mLockPatternUtils = new LockPatternUtils(context);

		Method method = null;
		try {
			@SuppressWarnings("rawtypes")
			Class cls = mLockPatternUtils.getClass();
			@SuppressWarnings("unchecked")
			Method m = cls.getMethod("isLockScreenDisabled", new Class[] { int.class });
			method = m;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();

		}
		// Falls back to false when the lookup or the call fails.
		boolean isSecure = false;

		if (method != null) {
			try {
				isSecure = (boolean) method.invoke(mLockPatternUtils, new Object[] { userId });
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		
		}
		return isSecure;
	}

	@Override
	public boolean isSecure(Context context, int userId) {
		LockPatternUtils mLockPatternUtils = new LockPatternUtils(context);
		boolean mCurrentHasSecureMethod = false;
		try {
			// Throws if the class or its Context constructor is absent; the catch below then
			// leaves the result false.
			Class.forName("com.android.internal.widget.LockPatternUtils").getConstructor(new Class[] { Context.class });

			Method method = mLockPatternUtils.getClass().getMethod("isSecure", new Class[] { int.class });
			Object[] args = { userId };
			mCurrentHasSecureMethod = (boolean) method.invoke(mLockPatternUtils, args);

		} catch (Exception e) {
			Log.e("test", "set lock screen to NONE failed", e);
		}

		return mCurrentHasSecureMethod;
	}
}
