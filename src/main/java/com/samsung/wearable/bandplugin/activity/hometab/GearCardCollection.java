package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import java.util.Set;

/**
 * Gear card collection class
 */
public abstract class GearCardCollection {

    private static final String TAG = "GearCards_SDK:GearCardCollection";

    /**
     * Stays null until setCardManager() is called.
     */
    private GearCardManager mCardManager;

    /**
     * Set the card manager.
     *
     * @param manager
     *            card manager
     */
    public void setCardManager(GearCardManager manager) {
        this.mCardManager = manager;
    }

    /**
     * Do things to create the view of the GearCardCollection when it is hosted.
     *
     * @param context
     *            the context used to create the views
     * @param deviceId
     *            the id of the device
     * @return The set of the entire card.
     */
    public abstract Set<GearCard> onCreateView(Context context, String deviceId);

    /**
     * Gets the view id vs setting view info map.
     *
     * @return view id vs setting view info map, return null if not used
     */
    public abstract SparseArray<SettingViewInfo> getSettingViewIdvsSettingViewInfo();

    /**
     * Get the card manager.
     *
     * @return card manager
     */
    public GearCardManager getCardManager() {
        return mCardManager;
    }

    /**
     * The lifecycle hooks do nothing by default. Subclasses override them and call super.
     */
    public void onCreate() {
        // do nothing
    }

    public void onResume() {
        // do nothing
    }

    public void onPause() {
        // do nothing
    }

    public void onDestroy() {
        // do nothing
    }


    /**
     * These forwarders need setCardManager() first; otherwise they throw NullPointerException.
     * Only setAnimationRunning() tolerates a missing manager.
     */
    public void canVerticalScroll(boolean isVertical) {
        Log.d(TAG, "canVerticalScroll:");
        mCardManager.canVerticalScroll(isVertical);
    }

    public void notifyCardSizeChanged() {
        Log.d(TAG, "notifyCardSizeChanged:");
        mCardManager.notifyCardSizeChanged();
    }

    public void onTouchListner() {
        Log.d(TAG, "onTouchListner:");
        mCardManager.onTouchListner();
    }

    public void showIndicator(boolean show) {
        Log.d(TAG, "show indicator:" + show);
        mCardManager.showIndicator(show);
    }

    public void setAnimationRunning(boolean show) {
        // With no manager set, the call does nothing.
        if(mCardManager != null) {
            mCardManager.setAnimationRunning(show);
        }
    }

    public void addRecyclerScrollListener(RecyclerVerticalCardsListFragment.RecyclerScrollListener listener) {
        mCardManager.addRecyclerScrollListener(listener);
    }

}
