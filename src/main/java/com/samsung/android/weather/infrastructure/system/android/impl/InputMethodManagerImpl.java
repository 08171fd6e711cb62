/*
 * Answers input-method questions with false and never touches the InputMethodManager, Context or
 * window token it is given.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.weather.infrastructure.system.libinterface.IInputMethodManager;

public class InputMethodManagerImpl implements IInputMethodManager {
    @Override
    public String getServiceName() {
        return "input_method_manager";
    }

    /**
     * No device keyboard is reported, and null manager or context values are accepted.
     */
    @Override
    public boolean hasDeviceKeyboard(InputMethodManager manager, Context context) {
        return false;
    }

    @Override
    public boolean isAccessoryKeyboard(InputMethodManager manager) {
        return false;
    }

    /**
     * The soft input is not minimized; the result is false for any height.
     */
    @Override
    public boolean minimizeSoftInput(InputMethodManager manager, IBinder windowToken, int height) {
        return false;
    }
}
