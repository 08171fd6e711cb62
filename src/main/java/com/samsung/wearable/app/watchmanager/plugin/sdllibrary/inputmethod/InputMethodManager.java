/*
 * Tells whether an accessory keyboard is attached by calling isAccessoryKeyboardState reflectively
 * and testing its bit flags.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.inputmethod;

import android.annotation.TargetApi;
import android.os.Build;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.inputmethod.InputMethodManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class InputMethodManager implements InputMethodManagerInterface {

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public boolean isAccessoryKeyboardState(
			android.view.inputmethod.InputMethodManager instance) {
		// A state of 8 gives false because none of its low three bits is set, while 5 gives true.
		int state = (int) ReflectUtil.callMethodThrowsException(instance, "isAccessoryKeyboardState");
		// any of the three keyboard bits counts as an attached keyboard
		return (state & 1) == 1
				|| (state & 2) == 2
				|| (state & 4) == 4;
	}

}
