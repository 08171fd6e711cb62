package com.samsung.android.weather.ui.common;

import android.annotation.SuppressLint;

import com.samsung.android.weather.domain.WXDomainInjection;
import com.samsung.android.weather.domain.content.action.WXActionManager;
import com.samsung.android.weather.domain.content.publish.WXPublisherManager;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkMediator;

/**
 * UI-level providers on top of the domain injection. An implementer must supply all four,
 * including the application's authority string.
 */
public interface WXInjection extends WXDomainInjection {

    /**
     * provide class - WXDeepLinkMediator
     *
     * @return WXDeepLinkMediator;
     */
    @SuppressLint ("RestrictedApi")
    WXDeepLinkMediator provideDeepLinkMediator();

    /**
     * provide class - WXActionManager
     *
     * @return WXActionManager
     */
    @SuppressLint ("RestrictedApi")
    WXActionManager provideActionManager();

    /**
     * provide class - WXPublisherManager
     *
     * @return WXPublisherManager
     */
    @SuppressLint ("RestrictedApi")
    WXPublisherManager providePublisherManager();

    /**
     * provide application's authority
     *
     * @return authority string
     */
    String provideAuthority();
}
