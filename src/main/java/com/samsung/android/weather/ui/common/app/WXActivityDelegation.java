/*
 * Defines the contract an activity host offers to shared UI code: status and navigation bar
 * styling, queries about which linkage or surface launched it, launch identifiers such as the
 * widget id and from codes, flexible-spacing layout helpers, screen size, and a registry of
 * precondition managers keyed by int. It holds no logic; every behavior comes from the
 * implementing class.
 */
package com.samsung.android.weather.ui.common.app;

import android.view.View;
import android.view.Window;

import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkConstant;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

public interface WXActivityDelegation {
    void setStatusBarState();

    void setNavigationBarIconColor(Window window, int iconColor);

    boolean isBixbyCardLinkage();

    boolean isGearLinkage();

    boolean launchFromGearPlugIn();

    boolean isEdgeLinkage();

    boolean isFaceWidgetLinkage();

    boolean isCalendarLinkage();

    boolean isCurrentAgreeLinkage();

    boolean isHomeModeLinkage();

    boolean isDayLightLinkage();

    boolean isSelectCityMode();

    String getInteractionPackageName();

    String getInteractionKey();

    @WXDeepLinkConstant.From.Internal
    int getInternalFrom();

    @WXDeepLinkConstant.From.External
    int getExternalFrom();

    int getWidgetId();

    int getLaunchMode();

    int getFlexibleSpacing();

    void setFlexibleWidth(View view, int widthRatioToSpacing);

    void setFlexibleMargin(View view, int marginRatioToSpacing);

    void setFlexiblePadding(View view, int paddingRatioToSpacing);

    int getScreenWidth();

    int getScreenHeight();

    /**
     * Managers are stored and fetched by an int key; behavior on a repeated or missing key is left
     * to the implementation.
     */
    void addPreconditionManager(int key, WXPreconditionManager manager);

    WXPreconditionManager getPreconditionManager(int key);
}
