/*
 * Declares view helpers behind a system-service interface: hover popup control, dialog anchoring,
 * rounded corners, SearchView up-button handling and accessibility focus clearing.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.app.Dialog;
import android.view.View;
import android.widget.SearchView;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IView extends ISystemService {
    /**
     * Hover popup type codes 0 to 3 for the type argument of setHoverPopupType.
     */
    int TYPE_NONE = 0;
    int TYPE_TOOLTIP = 1;
    int TYPE_WIDGET_DEFAULT = 2;
    int TYPE_USER_CUSTOM = 3;

    void dismissHoverPopup(View hoverView);
    void setHoverPopupType(View hoverPopupView, int type);
    /**
     * Three overloads anchor a dialog to a view, to a view with an options int, or to raw x and y
     * coordinates.
     */
    void setDialogAnchorView(Dialog dialog, View anchorView);
    void setDialogAnchorView(Dialog dialog, View anchorView, int options);
    void setDialogAnchorView(Dialog dialog, int x, int y);
    void setRoundedCorners(View view, int flag);
    void setRoundedCornerColor(View view, int flag, int color);
    void setUpButtonClickListener(SearchView searchView, View.OnClickListener listener);
    /**
     * Unlike the other setters this returns a boolean, so callers can tell whether the visibility
     * change took effect.
     */
    boolean setUpButtonVisibility(SearchView searchView, int value);
    void clearAccessibilityFocus(View view);
}
