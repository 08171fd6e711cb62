/*
 * Forwards dialog anchoring, accessibility focus, hover popup, rounded corner and search view
 * up-button calls to platform extension methods on View, Dialog and SearchView. Most calls are
 * guarded by Build.VERSION.SEM_INT and do nothing below the required level. Only the dialog anchor
 * calls catch and log exceptions; the other calls let them through.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.SearchView;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.libinterface.IView;
import com.samsung.android.widget.SemHoverPopupWindow;

public class ViewImpl implements IView {
    public void setDialogAnchorView(Dialog dialog, View anchor, int gravity) {
        try {
            // Below level 2903 the anchor is quietly not set; any exception from the call is
            // logged and swallowed.
            if (Build.VERSION.SEM_INT >= 2903) {
                dialog.semSetAnchor(anchor, gravity);
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    /**
     * Same guard and error handling as the gravity variant, anchoring to the view without a
     * gravity.
     */
    public void setDialogAnchorView(Dialog dialog, View anchor) {
        try {
            if (Build.VERSION.SEM_INT >= 2903) {
                dialog.semSetAnchor(anchor);
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    /**
     * Same guard, anchoring to screen coordinates instead of a view.
     */
    public void setDialogAnchorView(Dialog dialog, int x, int y) {
        try {
            if (Build.VERSION.SEM_INT >= 2903) {
                dialog.semSetAnchor(x, y);
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    public void clearAccessibilityFocus(View view) {
        view.semClearAccessibilityFocus();
    }

    public void dismissHoverPopup(View view) {
        SemHoverPopupWindow hoverPopupWindow = view.semGetHoverPopup(true);
        // A null popup means there is nothing to dismiss.
        if (hoverPopupWindow != null) {
            hoverPopupWindow.dismiss();
        }
    }

    public String getServiceName() {
        return "view";
    }

    public void setHoverPopupType(View view, int type) {
        view.semSetHoverPopupType(type);
    }


    public void setRoundedCornerColor(View view, int sides, int color) {
        // Below level 2800 the call is skipped, and nothing tells the caller.
        if (Build.VERSION.SEM_INT >= 2800) {
            view.semSetRoundedCornerColor(sides, color);
        }
    }

    public void setRoundedCorners(View view, int sides) {
        if (Build.VERSION.SEM_INT >= 2800) {
            view.semSetRoundedCorners(sides);
        }
    }

    public void setUpButtonClickListener(SearchView searchView, View.OnClickListener listener) {
        if (Build.VERSION.SEM_INT >= 2800) {
            searchView.semSetOnUpButtonClickListener(listener);
        }

    }

    /**
     * True only when the level check passed and the visibility was set; below level 2800 it
     * returns false.
     */
    public boolean setUpButtonVisibility(SearchView searchView, int visibility) {
        if (Build.VERSION.SEM_INT >= 2800) {
            searchView.semSetUpButtonVisibility(visibility);
            return true;
        }
        return false;
    }
}
