/*
 * Supplies a do-nothing smart-tip service registered under the name "smart_tip". Every setter,
 * dismiss and release call returns without effect, and no state is kept between calls.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.view.View;

import com.samsung.android.weather.infrastructure.system.libinterface.ISmartTip;

public class SmartTipImpl implements ISmartTip {

    @Override
    public void dismissSmartTip() { }

    @Override
    public String getServiceName() {
        return "smart_tip";
    }

    @Override
    public void releaseInstance() { }

    @Override
    public void setActionTextColor(int color) { }

    @Override
    public void setBorderColor(int color) { }

    @Override
    public void setDirection(int direction) { }

    @Override
    public void setExpanded(boolean expanded) { }

    @Override
    public void setMessageTextColor(int color) { }

    @Override
    public void setStateChangeListener(SmartTipStateChangeListener listener) { }

    @Override
    public void setTargetPosition(int x, int y) { }

    @Override
    public void setTipBgColor(int color) { }

    /**
     * Never shows anything and always returns false, so callers that branch on the result take
     * their not-shown path.
     */
    @Override
    public boolean showSmartTip(View anchor, String text) { return false; }
}
