package com.samsung.android.weather.ui.common.content.resource.index;

import android.content.Context;

/**
 * One row of WXIndexProvider's index table: the index type with its title string, the title's
 * resource name and its icon.
 */
public class WXIndexResourceItem {
    private final int mType;
    private final int mTitleResId;
    private final String mTitleResIdStr;
    private final int mIconResId;

    public WXIndexResourceItem(int type, int titleResId, String titleResIdStr, int iconResId) {
        mType = type;
        mTitleResId = titleResId;
        mTitleResIdStr = titleResIdStr;
        mIconResId = iconResId;
    }

    public int getType() {
        return mType;
    }

    public int getTitleResId(Context context) {
        return mTitleResId;
    }

    public String getTitleResIdStr(Context context) {
        return mTitleResIdStr;
    }

    public int getIconResId(Context context) {
        return mIconResId;
    }
}
