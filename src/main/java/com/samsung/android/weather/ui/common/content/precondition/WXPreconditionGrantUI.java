/*
 * Lets the user resolve a precondition whose check did not pass.
 */
package com.samsung.android.weather.ui.common.content.precondition;

import javax.security.auth.Destroyable;

public interface WXPreconditionGrantUI extends Destroyable {
    void show(WXPrecondition condition);
}
