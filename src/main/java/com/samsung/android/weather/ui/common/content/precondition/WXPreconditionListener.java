/*
 * Receives the outcome of a precondition run, tagged with the internal origin the manager was
 * created with.
 */
package com.samsung.android.weather.ui.common.content.precondition;

import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkConstant;

public interface WXPreconditionListener {
    void onError(int reason, @WXDeepLinkConstant.From.Internal int from);

    void onSuccess(@WXDeepLinkConstant.From.Internal int from);
}
