/*
 * Holds display settings for a tip popup and builds a fresh SemTipPopup from them each time
 * showSmartTip runs. The setters only store values in fields, so they take effect on the next
 * show, not on a tip already visible, and must be called before showSmartTip. dismissSmartTip
 * closes the current popup, while releaseInstance detaches and drops it along with its listener
 * and resets several settings. Only one popup is tracked at a time.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.samsung.android.weather.infrastructure.system.libinterface.ISmartTip;
import com.samsung.android.widget.SemTipPopup;

public class SmartTipImpl implements ISmartTip {
    /**
     * Last popup built by showSmartTip; null before the first show and after releaseInstance.
     */
    private SemTipPopup mSmartTip;
    private SmartTipStateChangeListener mStateChangeListener;
    /**
     * Colour resource ids; showSmartTip applies only positive ids, so 0 keeps the popup's own
     * colour.
     */
    private int bgColor;
    private int messageTextColor;
    private int actionTextColor;
    private int borderColor;
    /**
     * -1 means unset: the position is applied only when both coordinates are zero or more, and
     * direction is passed to show as it stands.
     */
    private int direction = -1;
    private int posX = -1;
    private int posY = -1;
    private boolean expanded;

    @Override
    public void dismissSmartTip() {
        if (mSmartTip != null && mSmartTip.isShowing()) {
            mSmartTip.dismiss(true);
        }
    }

    @Override
    public String getServiceName() {
        return "smart_tip";
    }

    @Override
    public void releaseInstance() {
        if (mSmartTip != null) {
            // Detaching the listener first means the dropped popup no longer calls back into this
            // object. When no popup was ever shown, nothing is reset, and even after a reset the
            // text colours, border colour and expanded keep their values for the next show.
            mSmartTip.setOnStateChangeListener(null);
            mSmartTip = null;
            mStateChangeListener = null;
            bgColor = 0;
            direction = -1;
            posX = -1;
            posY = -1;
        }
    }

    @Override
    public void setActionTextColor(@ColorRes int actionTextColor) {
        this.actionTextColor = actionTextColor;
    }

    @Override
    public void setBorderColor(@ColorRes int borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setMessageTextColor(@ColorRes int messageTextColor) {
        this.messageTextColor = messageTextColor;
    }

    @Override
    public void setStateChangeListener(@NonNull SmartTipStateChangeListener stateChangeListener) {
        mStateChangeListener = stateChangeListener;
    }

    @Override
    public void setTargetPosition(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public void setTipBgColor(int bgColorId) {
        bgColor = bgColorId;
    }

    @Override
    public boolean showSmartTip(@NonNull View targetView, String message) {
        // A tip already on screen wins: the call returns false and the new message is dropped.
        if (mSmartTip != null && mSmartTip.isShowing()) {
            return false;
        }

        if (targetView != null) {
            mSmartTip = new SemTipPopup(targetView);

            mSmartTip.setMessage(message);
            if (mStateChangeListener != null) {
                // The lambda reads mStateChangeListener when each state change arrives, not when
                // the tip is built.
                mSmartTip.setOnStateChangeListener(state -> mStateChangeListener.onStateChangeListener(state));
            }

            // Each colour is resolved from its resource id against the target view's resources at
            // show time.
            if (actionTextColor > 0) {
                mSmartTip.setActionTextColor(targetView.getResources().getColor(actionTextColor));
            }
            if (messageTextColor > 0) {
                mSmartTip.setMessageTextColor(targetView.getResources().getColor(messageTextColor));
            }
            if (borderColor > 0) {
                mSmartTip.setBorderColor(targetView.getResources().getColor(borderColor));
            }
            if (bgColor > 0) {
                mSmartTip.setBackgroundColor(targetView.getResources().getColor(bgColor));
            }

            // e.g. a position of (10, -1) is ignored, leaving the popup's own placement.
            if (posX >= 0 && posY >= 0) {
                mSmartTip.setTargetPosition(posX, posY);
            }
            // expanded is applied on every show, and show receives -1 when no direction was set.
            mSmartTip.setExpanded(expanded);
            mSmartTip.show(direction);

            return true;
        }
        return false;
    }
}
