/*
 * Window and keyguard contract, with two dismissKeyguard overloads: one takes the KeyguardManager
 * to use and one takes no argument.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.windowmanager;

import android.app.KeyguardManager;
import android.view.Window;

public interface IWindowManagerInterface {

    void dismissKeyguard();

    void dismissKeyguard(KeyguardManager km);

    void enableStatusBarOpenByNotification(Window window);

    boolean isCoverOpen();
}
