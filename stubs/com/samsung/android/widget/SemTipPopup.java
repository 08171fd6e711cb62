// Stand-in for the vendor widget SemTipPopup: a plain popup with the tip's text.
package com.samsung.android.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A tip shown in a popup next to a target view. */
public class SemTipPopup {
    public static final int STATE_DISMISSED = 0;
    public static final int STATE_EXPANDED = 2;

    private final View mParent;
    private final TextView mMessageView;
    private final PopupWindow mPopup;
    private int mX;
    private int mY;
    private OnStateChangeListener mStateChangeListener;

    /** Told when the tip is shown or dismissed. */
    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    public SemTipPopup(View parent) {
        mParent = parent;
        mMessageView = new TextView(parent.getContext());
        mPopup = new PopupWindow(mMessageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
    }

    public void setMessageTextColor(int color) {
        mMessageView.setTextColor(color);
    }

    public void setActionTextColor(int color) {
    }

    public void setBorderColor(int color) {
    }

    public void setBackgroundColor(int color) {
        mMessageView.setBackgroundColor(color);
    }

    public void setExpanded(boolean expanded) {
    }

    public void setTargetPosition(int x, int y) {
        mX = x;
        mY = y;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public void show(int direction) {
        mPopup.showAtLocation(mParent, Gravity.NO_GRAVITY, mX, mY);
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChanged(STATE_EXPANDED);
        }
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    public void dismiss(boolean animate) {
        mPopup.dismiss();
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChanged(STATE_DISMISSED);
        }
    }
}
