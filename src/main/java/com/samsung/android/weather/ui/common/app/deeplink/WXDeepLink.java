package com.samsung.android.weather.ui.common.app.deeplink;

import android.content.Intent;

/**
 * A link into a weather screen: turns its extras into an Intent for the given action.
 */
public interface WXDeepLink {
    Intent getIntent(String action);
}
