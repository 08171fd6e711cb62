/*
 * Fetches the platform InputMethodManager, the service that controls the soft keyboard, from the
 * given context.
 */
package com.samsung.wearable.bandplugin.activity.setting.textinput;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SASipHandler
{
  public static InputMethodManager getInputMethodManager(Context context)
  {
    return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }
}
