/*
 * Accepts smart-tip configuration, display and lifecycle calls and ignores all of them. No tip is
 * shown and no listener is kept or called. No state survives between calls, so the setters may be
 * called in any order or not at all.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.view.View;

import com.samsung.android.weather.infrastructure.system.libinterface.ISmartTip;

public class SmartTipImpl implements ISmartTip {
    @Override
    public String getServiceName() {
        return "smart_tip";
    }

    /**
     * Returns false for any view and message; the view is never touched, so null is accepted.
     */
    @Override
    public boolean showSmartTip(View targetView, String message) {
        return false;
    }

    @Override
    public void setDirection(int direction) {

    }

    @Override
    public void setTipBgColor(int color) {
        
    }

    @Override
    public void setBorderColor(int color) {

    }

    @Override
    public void setMessageTextColor(int color) {

    }

    @Override
    public void setActionTextColor(int color) {

    }

    @Override
    public void setStateChangeListener(SmartTipStateChangeListener listener) {

    }

    @Override
    public void setExpanded(boolean isExpanded) {

    }

    @Override
    public void dismissSmartTip() {

    }

    /**
     * Nothing is held, so release frees nothing and repeated calls do no harm.
     */
    @Override
    public void releaseInstance() {

    }

    @Override
    public void setTargetPosition(int x, int y) {

    }
}
