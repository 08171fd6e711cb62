package com.samsung.wearable.bandplugin.activity.hometab;

import com.samsung.wearable.bandplugin.util.Log;

/**
 * Wraps a singly linked chain of tips in TipWrappers. Tracks the current tip and whether any tip
 * has been shown since the last hide or reset.
 */
public class TipsManager {

    private static final String TAG = "TipsManager";

    private TipInterface mRootTip;

    private TipInterface mCurrentTip;

    private boolean firstShown = false;

    // Listener for the Tips.
    private TipListener mTipInterface = new TipListener() {
        @Override
        public void onChanged(final TipInterface tip) {
            Log.d(TAG, "onChanged, tip [" + tip + "]");
            setCurrentTipOf(TipsManager.this, tip);
        }
    };

    public interface TipListener {

        /**
         * This is the listener interface.
         * @param tip this is the Tip object.
         */
        void onChanged(TipInterface tip);
    }


    /**
     * Representation of Class object which takes one tip card.
     */
    public class TipWrapper extends BaseTip {
        private final String TAG = TipWrapper.class.getSimpleName();

        private TipInterface mTip;
        private TipListener mListener;

        /**
         * constructor, set TipInterface and TipListener to the current object.
         *
         * @param tip TipInterface to access show/hide
         * @param listener listener to get the change notification
         */
        public TipWrapper(TipInterface tip, TipListener listener) {
            mTip = tip;
            mListener = listener;
        }

        /**
         * Get the current instance;
         */
        @Override
        public TipInterface getInstance() {
            return mTip;
        }

        /**
         * Get the Priority of the current Instance.
         */
        @Override
        public int getPriority() {
            return mTip.getPriority();
        }

        /**
         * hide the current Tip
         */
        @Override
        public void hide() {
            mTip.hide();
        }

        /**
         * Returns the visibility status of the Tip.
         */
        @Override
        public boolean isShown() {
            return mTip.isShown();
        }

        /**
         * Tip Completion Method.
         */
        @Override
        public void onTipsCompletion() {
        }

        /**
         * Links the next Tip to the wrapped Tip and to this wrapper.
         */
        @Override
        public void setNext(TipInterface tip) {
            // Links both the wrapped tip and this wrapper, so the chain can be walked from either.
            mTip.setNext(tip);
            // super class should have this also
            super.setNext(tip);
        }

        /**
         * Show the tip, and notify the listener of the change.
         */
        @Override
        public boolean show() {
            Log.d(TAG, "show starts");
            if (mListener != null) {
                // The listener runs before mTip.show(), so this wrapper becomes current even if
                // showing fails.
                mListener.onChanged(this);
            }
            // Display mode depends on whether a tip has already been shown
            boolean result = mTip.show(TipsManager.getFirstShown(TipsManager.this) ? 2
                    : 4);
            Log.d(TAG, "show result [" + result + "] for tip [" + mTip + "]");
            // The flag is set only after a successful show. hide() and reset() clear it.
            if (result && !TipsManager.getFirstShown(TipsManager.this)) {
                Log.d(TAG, "next tips must be non first");
                // tip is shown for the first time
                TipsManager.setFirstShownOf(TipsManager.this, result);
            }
            Log.d(TAG, "show ends");
            return result;
        }
    }

    /**
     * Constructor, having manager object and link between each other as a
     * linked list
     *
     * @param rootTip Primary Tip of all
     */
    public TipsManager(TipInterface rootTip) {
        // The chain must end in null, or this loop never finishes. A null root leaves mRootTip and
        // mCurrentTip null, so later calls return null, -1 or false, or do nothing.
        int rootCount = 0;
        TipWrapper newRoot = null;
        TipWrapper previous = newRoot;
        TipInterface tmpTip = rootTip;
        while (tmpTip != null) {
            newRoot = new TipWrapper(tmpTip, mTipInterface); // first tip
            if (previous == null) {
                mRootTip = newRoot;
            } else {
                previous.setNext(newRoot); // connect to the link
            }
            // The next tip is read before this tip's next is overwritten on the following pass.
            // Each original tip ends up pointing at the wrapper of its successor.
            tmpTip = tmpTip.getNext();
            previous = newRoot;
            rootCount++;
        }
        Log.d(TAG, "No of tips: " + rootCount);
        mCurrentTip = mRootTip;
    }

    /**
     * Returns the current Tip.
     *
     * @return Current Tip.
     */
    public TipInterface getCurrentTips() {
        if (mCurrentTip != null) {
            // Returns the wrapped tip, not the wrapper.
            return mCurrentTip.getInstance();
        }
        return null;
    }

    /**
     * Returns the priority of the current Tip, or -1 if there is none.
     */
    public int getCurrentTipsPriority() {
        if (mCurrentTip != null) {
            return mCurrentTip.getPriority();
        }
        return -1;
    }

    /**
     * Returns whether a tip has already been shown.
     *
     * @param mgr TipManager object.
     * @return true if a tip has already been shown; else false.
     */
    public static boolean getFirstShown(final TipsManager mgr) {
        return mgr.firstShown;
    }

    /**
     * Method to hide the tip.
     */
    public void hide() {
        Log.d(TAG, "hide");
        if (mCurrentTip != null) {
            mCurrentTip.hide();
        }
        // Clearing the flag makes the next show use the first-tip argument again.
        firstShown = false;
    }

    /**
     * Returns the firstShown value.
     */
    public boolean isFirstShown() {
        return firstShown;
    }

    /**
     * Method to get the visibility of the tip.
     *
     * @return true if the current tip is shown; else false.
     */
    public boolean isShowingCurrentTips() {
        if (mCurrentTip != null) {
            Log.d(TAG, "CurrentTip : " + mCurrentTip.toString() + " , isShown : "
                    + mCurrentTip.isShown());
            return mCurrentTip.isShown();
        }
        return false;
    }

    /**
     * Sets the current Tip of the given manager.
     * @param mgr TipManager object.
     * @param tip the Tip to become the current one.
     */
    public static void setCurrentTipOf(final TipsManager mgr, final TipInterface tip) {
        // Accepts any tip. From the listener it is always a wrapper.
        mgr.mCurrentTip = tip;
    }

    /**
     * Reset the data to the Tips Manager.
     */
    public void reset() {
        // Hides the tip on screen before moving the current tip back to the root.
        hide();
        mCurrentTip = mRootTip;
        firstShown = false;
    }

    /**
     * Sets the firstShown Value.
     *
     * @param set the new firstShown value.
     */
    public void setFirstShown(boolean set) {
        firstShown = set;
    }

    /**
     * Sets the firstShown value of the given manager.
     * @param mgr TipManager object.
     * @param firstShownFlag the new firstShown value.
     */
    public static void setFirstShownOf(final TipsManager mgr, final boolean firstShownFlag) {
        mgr.firstShown = firstShownFlag;
    }

    /**
     * Method to show the tip.
     */
    public void show() {
        Log.d(TAG, "show");
        if (mCurrentTip != null) {
            // Shows only the current tip; this does not advance to the next one.
            mCurrentTip.show();
        }
    }

}
