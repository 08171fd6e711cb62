/*
 * No-op fallback for the view service: every hover-popup, dialog-anchor, accessibility,
 * search-view and rounded-corner call returns without touching the given views or dialogs.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.app.Dialog;
import android.view.View;
import android.widget.SearchView;

import com.samsung.android.weather.infrastructure.system.libinterface.IView;

public class ViewImpl implements IView {
    @Override
    public String getServiceName() {
        return "view";
    }

    @Override
    public void setHoverPopupType(View view, int type) {

    }

    @Override
    public void dismissHoverPopup(View view) {

    }

    @Override
    public void setDialogAnchorView(Dialog builder, View anchorView) {

    }

    @Override
    public void setDialogAnchorView(Dialog builder, View anchor, int anchorOffset) {

    }

    @Override
    public void setDialogAnchorView(Dialog builder, int anchorResId, int anchorOffset) {

    }

    @Override
    public void clearAccessibilityFocus(View view) {

    }

    @Override
    public void setUpButtonClickListener(SearchView searchView, View.OnClickListener clickListener) {

    }

    /**
     * The only member here with a result; it is always false and the search view is left as it
     * was.
     */
    @Override
    public boolean setUpButtonVisibility(SearchView searchView, int visibility) {
        return false;
    }

    @Override
    public void setRoundedCorners(View view, int roundedCorners) {

    }

    @Override
    public void setRoundedCornerColor(View view, int position, int color) {

    }
}
