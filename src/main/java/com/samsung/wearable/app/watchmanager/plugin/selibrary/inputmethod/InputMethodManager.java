/*
 * Reports whether an accessory keyboard is in use by calling semIsAccessoryKeyboard reflectively
 * on a platform InputMethodManager.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.inputmethod;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.inputmethod.InputMethodManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class InputMethodManager implements InputMethodManagerInterface {
    @Override
    public boolean isAccessoryKeyboardState(android.view.inputmethod.InputMethodManager inputMethodManager) {

        // A null reflective result would throw when it is unboxed to boolean.
        return (boolean) ReflectUtil.callMethodThrowsException(inputMethodManager, "semIsAccessoryKeyboard");
    }
}
