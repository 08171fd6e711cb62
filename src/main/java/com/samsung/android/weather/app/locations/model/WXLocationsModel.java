/*
 * Contract for provider-specific branding on the locations screen: whether a logo and web jump
 * apply, and the resource ids to show for them.
 */
package com.samsung.android.weather.app.locations.model;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface WXLocationsModel {
    boolean isSupportLogo();

    boolean isSupportWebJump();

    int getCPTextId();

    @DrawableRes
    int getLogoResourceId();

    @DimenRes
    int getLogoResourceHeight();

    @StringRes
    int getLogoDescriptionId();

}
