/*
 * Base fragment that owns a GearCardManager and relays its own lifecycle to it. The manager is
 * built in onCreate, run through create, create-view and verify, and then paused, resumed and
 * destroyed along with the fragment. The visible and hidden card lists come from the manager,
 * filtered by View.VISIBLE or View.GONE. showDialogToAddCards offers the hidden cards in
 * AddingCardsDialog and forwards the user's picks to changedVisibility as a set. Several hooks are
 * empty defaults that subclasses can override.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseCardsFragment extends Fragment {
    private static final String TAG = "BaseCardsFragment";

    private GearCardManager gearCardManager;
    /**
     * Read only when the manager is created in onCreate, so a subclass must set it before that
     * point for it to take effect.
     */
    protected boolean isMainScreenCards;
    /**
     * Set through setAnimationRunning; this class only stores it.
     */
    protected boolean mIsAnimationRunning = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The manager exists from here until onDestroy. The card accessors need it, so they are
        // usable only after onCreate.
        makeCardsManager(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // The manager is torn down after super.onDestroy, as the last step of the fragment's life.
        destroyCardsManager();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        pauseCardsManager();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        resumeCardsManager();
    }

    public abstract void notifyCardSizeChanged();
    public abstract void changedVisibility(Set<GearCard> cards);
    /**
     * Only logs the class of each card; nothing is stored here.
     */
    public void saveCardChanges() {
        Log.d(TAG, "Saving card Changes");
        for (int i = 0; i < gearCardManager.getAllCard().size(); i++) {
            Log.d(TAG, "saveCardChanges starts" + gearCardManager.getAllCard().get(i).getClass());
        }
    }

    public void showIndicator(boolean flag) {}

    public void addRecyclerScrollListener(RecyclerVerticalCardsListFragment.RecyclerScrollListener
                                                  recyclerScrollListener) {
    }

    public BaseCardsFragment getFragment() {
        return this;
    }

    public void onTouchListner() {
    }

    public void canVerticalScroll(boolean flag) {

    }

    public final List<GearCard> getAllCards() {
        return getGearCardManger().getAllCard();
    }

    /**
     * The VISIBLE filter matches the visibility that AddingCardsDialog sets on the cards the user
     * chooses.
     */
    public final List<GearCard> getAllVisibleCards() {
        return getGearCardManger().getAllCard(View.VISIBLE);
    }

    /**
     * The cards offered for adding are exactly those the manager returns for View.GONE.
     */
    public final List<GearCard> getAllInvisibleCards() {
        return getGearCardManger().getAllCard(View.GONE);
    }

    public final void showDialogToAddCards() {
        Log.d(TAG, "showDialogToAddCards");

        AddingCardsDialog dialog = new AddingCardsDialog();

        // Needs an attached activity as the dialog context. By the time onModified runs, the
        // dialog has already set the chosen cards to VISIBLE, and the HashSet drops any repeated
        // card.
        dialog.show(getAllInvisibleCards(), getActivity(), new AddingCardsDialog.ICardsListener() {
            @Override
            public void onModified(List<GearCard> visibleCards) {
                Log.d(TAG, "onModified");
                changedVisibility(new HashSet<>(visibleCards));
            }

            @Override
            public void onCancelled() {
                Log.d(TAG, "onCancelled");
            }
        });
    }

    public void setAnimationRunning(boolean animationRunning) {
        mIsAnimationRunning = animationRunning;
    }
    /////// Private Methods ///////
    private void makeCardsManager(Bundle savedInstanceState) {
        Log.d(TAG, "makeCardsManager");

        // The manager is created, then taken through onCreate, onCreateView and verify in that
        // order, all inside the fragment's onCreate.
        gearCardManager = new GearCardManager(this, getActivity(), isMainScreenCards);
        // call cards each life cycles in this fragment life cycles
        gearCardManager.onCreate();
        gearCardManager.onCreateView();
        gearCardManager.verify();
    }

    private void destroyCardsManager() {
        Log.d(TAG, "destroyCardsManager starts");
        gearCardManager.onDestroy();
        Log.d(TAG, "destroyCardsManager ends");
    }

    private void pauseCardsManager() {
        Log.d(TAG, "pauseCardsManager");
        gearCardManager.onPause();
    }

    private void resumeCardsManager() {
        Log.d(TAG, "resumeCardsManager");
        gearCardManager.onResume();
    }

    public GearCardManager getGearCardManager() {
        return gearCardManager;
    }

    private GearCardManager getGearCardManger() {
        return gearCardManager;
    }
}
