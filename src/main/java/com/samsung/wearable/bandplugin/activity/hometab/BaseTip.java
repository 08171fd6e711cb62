/*
 * Chains tips: show checks canShow and either shows the tip content after a flag-derived delay or
 * passes control to the next tip. When no next tip remains, onTipsCompletion is called. The
 * default canShow returns false, so a subclass that does not override it always hands off to the
 * next tip.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import com.samsung.wearable.bandplugin.util.Log;

public abstract class BaseTip implements TipInterface {
    private static final String TAG = "BaseTip";
    private TipInterface next;

    @Override
    public boolean show(int index) {
        Log.d(TAG, "show starts");
        boolean canShow = canShow();

        if (canShow) {
            int delay = getDelay(index);
            showTipContent(delay);
        } else {
            doNextTip();
        }

        Log.d(TAG, "show ends [" + canShow + "]");
        return canShow;
    }

    @Override
    public boolean show() {
        // Flag value 4 gives a zero delay, so the parameterless show displays the tip at once.
        return show(4);
    }

    public boolean canShow() {
        return false;
    }

    public void showTipContent(int delay) {
        Log.d(TAG, "showTipContent");
    }

    public abstract void onTipsCompletion();

    public void doNextTip() {
        Log.d(TAG, "doNextTip starts");
        if (next != null) {
            // The next tip is started with show(), so it also appears without delay.
            next.show();
        } else {
            Log.e(TAG, "doNextTip, finished. Calling onTipsCompletion");
            onTipsCompletion();
        }
        Log.d(TAG, "doNextTip ends");
    }

    // -- getters/setters --
    public TipInterface getNext() {
        return next;
    }

    public void setNext(TipInterface tip) {
        next = tip;
    }

    /**
     * Sets the same field as setNext; the two are interchangeable.
     */
    public void setNextTip(TipInterface nextTip) {
        next = nextTip;
    }

    // flag 4 means show without delay
    public int getDelay(int action) {
        // Tests bit 4 of the flags. For example, 4 or 6 gives 0 ms, while 1 or 2 gives 500 ms.
        int delayTime = (action & 4) == 4
                ? 0 : 500;
        Log.d(TAG, "get Delay for flags [" + action + "] is " + delayTime + " ms");
        return delayTime;
    }
}
