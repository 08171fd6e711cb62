/*
 * Declares a tip-bubble service that callers set up and then show next to a view. The setters
 * cover colours, direction, target position, expansion and a state listener. showSmartTip displays
 * the tip, and dismissSmartTip and releaseInstance end it. The listener gets its state as a plain
 * int.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.view.View;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface ISmartTip extends ISystemService {

    /**
     * DIRECTION_DEFAULT is -1, outside the 0 to 3 range of the four corner directions, so it never
     * collides with them.
     */
    int DIRECTION_DEFAULT = -1;

    /**
     * Three distinct state codes, 0 to 2, in the same int form the listener receives.
     */
    int STATE_DISMISSED = 0;
    int STATE_HINT = 1;
    int STATE_EXPANDED = 2;

    int DIRECTION_TOP_LEFT = 0;
    int DIRECTION_TOP_RIGHT = 1;
    int DIRECTION_BOTTOM_LEFT = 2;
    int DIRECTION_BOTTOM_RIGHT = 3;

    interface SmartTipStateChangeListener {
        void onStateChangeListener(int state);
    }

    boolean showSmartTip(View targetView, String tipMessage);

    void setTargetPosition(int x, int y);

    void setMessageTextColor(int color);

    void setActionTextColor(int color);

    void setExpanded(boolean expanded);

    void setStateChangeListener(SmartTipStateChangeListener listener);

    void setDirection(int direction);

    void setBorderColor(int color);

    void setTipBgColor(int color);

    void dismissSmartTip();
    void releaseInstance();
}
