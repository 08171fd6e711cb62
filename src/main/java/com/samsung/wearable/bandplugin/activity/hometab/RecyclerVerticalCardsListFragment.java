/*
 * Shows the home tab's cards in a vertical RecyclerView where items can be dragged to reorder and
 * dismissed, and keeps an add-card menu entry in step with card visibility. onCreateView builds
 * the list from the visible cards and wires the adapter callbacks, spacing, drag helper and scroll
 * listener; moves are saved and dismissals recheck the menu. changedVisibility inserts newly
 * visible cards by priority and removes hidden ones. validateOptionMenu computes the menu flag and
 * invalidates the menu, and onPrepareOptionsMenu then applies it.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RecyclerVerticalCardsListFragment extends BaseCardsFragment implements OnStartDragListener {

    private static final int ANIMATION_DURATION = 1000;

    private static final String TAG = "RecyclerVerticalCardsListFragment";

    private RecyclerView mRecyclerView;

    private ItemTouchHelper mItemTouchHelper;

    private CardsAdapter mAdapter;

    /**
     * True when the add-card entry should be shown; only validateOptionMenu recomputes it.
     */
    private boolean mVisibleAddCardMenu;

    /**
     * The layout manager reads this on every scroll check, so canVerticalScroll takes effect on
     * the next gesture without rebuilding the list.
     */
    private boolean canVerticalScroll = true;

    private boolean showIndicator;

    private RecyclerScrollListener recyclerScrollListener;

    private LinearLayoutManager mLayoutManager;

    public RecyclerVerticalCardsListFragment() {
        super();
    }

    public RecyclerVerticalCardsListFragment(boolean isMainScreenCards) {
        this.isMainScreenCards = isMainScreenCards;
    }

    private boolean isAddCardMenu(MenuItem menuItem) {
        String addCard = this.getResources().getString(R.string.menu_add_card);
        // Items are matched by title text against the menu_add_card string, so an item counts as
        // the add-card entry only while its title equals that resource.
        return (menuItem.getTitle().equals(addCard));
    }

    private void validateOptionMenu() {
        List<GearCard> list = mAdapter == null ? Collections.emptyList() : mAdapter.getData();
        int size = getAllCards().size();
        int visibility = 0;
        for (GearCard gearCard : list) {
            if (gearCard.getVisibility() == View.VISIBLE) {
                visibility++;
            }
        }
        Log.d(TAG, "validateOptionMenu, size [" + size + "], visible [" + visibility + "]");
        // Hidden only when getAllCards is non-empty and the count of visible adapter items equals
        // its size: 5 cards with 5 visible hides the entry, 5 with 3 visible shows it, and 0 cards
        // shows it.
        mVisibleAddCardMenu = !(size > 0 && visibility == size);
        //Activate/Deactivate the option menu item
        Activity activity = getActivity();
        if (activity != null) {
            // Invalidating makes the framework prepare the menu again, which is where the new flag
            // is applied; with no activity the flag is kept for the next preparation.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void canVerticalScroll(boolean verticalScroll) {
        this.canVerticalScroll = verticalScroll;
    }

    @Override
    public void addRecyclerScrollListener(RecyclerScrollListener recyclerScrollListener) {
        this.recyclerScrollListener = recyclerScrollListener;
    }

    @Override
    public void showIndicator(boolean showScrollIndicator) {
        this.showIndicator = showScrollIndicator;
    }

    public interface RecyclerScrollListener {
        void onScrolled(int state);
    }

    @Override
    public void notifyCardSizeChanged() {
        Log.d(TAG, "notifyCardSizeChanged mIsAnimationRunning : " + super.mIsAnimationRunning);
        // Skipped before onCreateView has created the adapter and while the base class reports an
        // animation running.
        if (mAdapter != null && !super.mIsAnimationRunning) {
            this.mAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // Called before super.onCreate so the fragment receives the option menu callbacks.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.d(TAG, "onCreateOptionsMenu");
        inflater.inflate(R.menu.menu_add_card, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_verticallist2, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listView);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return canVerticalScroll;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Only visible cards seed the adapter; cards that become visible later arrive through
        // changedVisibility.
        List<GearCard> list = getAllVisibleCards();

        mAdapter = new CardsAdapter(list, this, getActivity());
        mAdapter.setItemRemoveListener(new CardsAdapter.IItemRemoveListener() {
            @Override
            public void onItemRemoved(int position) {
                Log.d(TAG, "onItemRemoved [" + position + "]");
            }
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                Log.d(TAG, "onItemMove, fromPosition [" + fromPosition + "], toPosition [" + toPosition + "]");
                // Each move is saved at once, so the stored card order follows the list after
                // every drag.
                saveCardChanges();
            }
            @Override
            public void onItemDismiss(int position) {
                Log.d(TAG, "onItemDismiss [" + position + "]");
                validateOptionMenu();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // add vertical margins of cards
        CardItemDecorator divider = new CardItemDecorator(getContext(),
                getResources().getDimensionPixelSize(R.dimen.cardVerticalSpace));
        mRecyclerView.addItemDecoration(divider);

        // onStartDrag uses mItemTouchHelper, so a drag can start only after this method has run.
        SimpleItemTouchHelperCallback _ithCallback = new SimpleItemTouchHelperCallback(mAdapter);
        //Create an `ItemTouchHelper` object
        mItemTouchHelper = new ItemTouchHelper(_ithCallback);
        //Attach the `ItemTouchHelper` to the `RecyclerView`
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        // Runs after the adapter exists, so the first menu preparation sees a flag computed from
        // the real list.
        validateOptionMenu();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int dy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the last delta is kept; the direction is judged from it when scrolling
                // stops.
                this.dy = dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.d(TAG, "newState:" + newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A negative dy means the last movement went toward the top of the list and is
                    // reported as 1; anything else, including 0, is reported as 2. A final dy of
                    // -12 gives onScrolled(1) and a final dy of 8 gives onScrolled(2).
                    if (this.dy < 0) {
                        if (recyclerScrollListener != null) {
                            recyclerScrollListener.onScrolled(1);
                        }
                    } else {
                        if (recyclerScrollListener != null) {
                            recyclerScrollListener.onScrolled(2);
                        }
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected() selected item [" + item + "]");
        // Only the add-card entry is handled here; any other item returns false so that other
        // handlers can process it.
        if (isAddCardMenu(item)) {
            showDialogToAddCards();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.d(TAG, "onPrepareOptionsMenu, mVisibleAddCardMenu [" + mVisibleAddCardMenu + "]");
        super.onPrepareOptionsMenu(menu);
        int size = menu.size();
        // Any item whose title matches the add-card entry is shown or hidden by
        // mVisibleAddCardMenu each time the menu is prepared.
        for(int i = 0 ; i < size ; i++) {
            MenuItem item = menu.getItem(i);
            if (isAddCardMenu(item)) {
                item.setVisible(mVisibleAddCardMenu);
            }
        }
    }

    @Override
    public final void changedVisibility(Set<GearCard> cards) {
        if ((mAdapter == null) || (cards == null)) {
            return;
        }
        int i, size;
        GearCard gearCard;
        List<GearCard> list = mAdapter.getData();
        // Cards are handled in the set's iteration order, and each insertion searches the list as
        // it stands at that moment.
        for (Iterator<GearCard> iterator = cards.iterator() ; iterator.hasNext() ; ) {
            gearCard = iterator.next();
            if (gearCard.getVisibility() == View.VISIBLE) {
                Log.d(TAG, "changedVisibility: card [" + gearCard + "] became visible");
                size = list.size();
                for(i = 0 ; i < size ; ++i ) {
                    // The card goes before the first item with an equal or greater priority. With
                    // priorities [1, 3, 5], a card of 4 stops at 2 and lands before 5, a card of 3
                    // stops at 1 and lands before the existing 3, and a card of 6 runs to 3 and is
                    // appended.
                    if (list.get(i).getPriority() >= gearCard.getPriority()) {
                        break;
                    }
                }
                Log.d(TAG, "changedVisibility: card [" + gearCard + "] shall be inserted at ["+ i + "] position");
                mAdapter.insert(i, gearCard);
            } else {
                Log.d(TAG, "changedVisibility: card [" + gearCard + "] became INvisible");
                 // hide local card(s)
                mAdapter.remove(gearCard);
            }
        }
        Log.d(TAG,"changedVisibility mIsAnimationRunning : "+super.mIsAnimationRunning);
        // One refresh covers every change from the set, and it is skipped while an animation runs,
        // as in notifyCardSizeChanged; the menu is rechecked either way.
        if (!super.mIsAnimationRunning){
            this.mAdapter.notifyDataChanged();
        }
        validateOptionMenu();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onTouchListner() {
        Log.d(TAG, "onTouchListner:");
        // Passing false lets parent views intercept touch events again.
        mRecyclerView.requestDisallowInterceptTouchEvent(false);
    }
}
