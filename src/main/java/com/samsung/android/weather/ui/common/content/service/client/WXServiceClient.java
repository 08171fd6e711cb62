/*
 * Contract for a service client that consumes actions, can be closed and destroyed, and reports
 * through one settable listener.
 */
package com.samsung.android.weather.ui.common.content.service.client;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;

import java.io.Closeable;

import javax.security.auth.Destroyable;

public interface WXServiceClient extends WXActionConsumer, Closeable, Destroyable {

    void setListener(WXServiceClientListener listener);
}
