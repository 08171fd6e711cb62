package com.samsung.android.weather.ui.common.app.deeplink;

/**
 * Sets a deep link's extras one by one, then builds it.
 */
public interface WXDeepLinkBuilder {
    WXDeepLinkBuilder setExternalFrom(int externalFrom);

    WXDeepLinkBuilder setFlag(int flag);

    WXDeepLinkBuilder setInternalFrom(int internalFrom);

    WXDeepLinkBuilder setKey(String key);

    WXDeepLinkBuilder setPackageName(String packageName);

    WXDeepLinkBuilder setWidgetId(int widgetId);

    WXDeepLink build();
}
