package com.samsung.android.weather.ui.common.content.resource.index;

/**
 * The text and bar colours (colour resources) that WXIndexProvider shows for one index level.
 */
public class WXIndexColorItem {
    private final int mTextColor;
    private final int mBarColor;

    public WXIndexColorItem(int textColor, int barColor) {
        mTextColor = textColor;
        mBarColor = barColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getBarColor() {
        return mBarColor;
    }
}
