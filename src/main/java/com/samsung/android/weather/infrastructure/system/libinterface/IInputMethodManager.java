/*
 * Declares input-method helpers that act on a given InputMethodManager. They check for a device or
 * accessory keyboard and minimize the soft input for a window token and state.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IInputMethodManager extends ISystemService {
    boolean hasDeviceKeyboard(InputMethodManager instance, Context context);

    boolean isAccessoryKeyboard(InputMethodManager instance);

    boolean minimizeSoftInput(InputMethodManager instance, IBinder token, int state);
}
