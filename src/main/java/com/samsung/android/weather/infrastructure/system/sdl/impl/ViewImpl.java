/*
 * Provides a no-op view helper registered as "view". Accessibility focus, hover popup, dialog
 * anchoring, rounded corner and search-view up-button calls all return without touching the passed
 * views or dialogs.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.app.Dialog;
import android.view.View;
import android.widget.SearchView;

import com.samsung.android.weather.infrastructure.system.libinterface.IView;

public class ViewImpl implements IView {

    @Override
    public void clearAccessibilityFocus(View rootView) {

    }

    @Override
    public void dismissHoverPopup(View anchor) {

    }

    @Override
    public String getServiceName() {
        return "view";
    }

    /**
     * Each dialog-anchor overload ignores its arguments, so dialog placement stays wherever the
     * platform puts it.
     */
    @Override
    public void setDialogAnchorView(Dialog dialog, int anchorViewLocationY, int dialogBottom) {

    }

    @Override
    public void setDialogAnchorView(Dialog dialog, View anchorView, int anchorViewLocationY) {

    }

    @Override
    public void setDialogAnchorView(Dialog dialog, View rootView) {

    }

    @Override
    public void setHoverPopupType(View view, int type) {

    }

    @Override
    public void setRoundedCornerColor(View cornerView, int round, int cornerColor) {

    }

    @Override
    public void setRoundedCorners(View cornerView, int round) {

    }

    @Override
    public void setUpButtonClickListener(SearchView searchView,
            View.OnClickListener onClickListener) {

    }

    /**
     * Always returns false, reporting that the visibility request was not applied.
     */
    @Override
    public boolean setUpButtonVisibility(SearchView searchView, int visibility) {
        return false;
    }
}
