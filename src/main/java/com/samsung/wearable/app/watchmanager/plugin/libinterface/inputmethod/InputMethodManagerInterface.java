/*
 * Declares a single boolean query over a caller-supplied InputMethodManager.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.inputmethod;

import android.view.inputmethod.InputMethodManager;

public interface InputMethodManagerInterface {
    boolean isAccessoryKeyboardState(InputMethodManager inputMethodManager);
}
