/*
 * RecyclerView adapter for the home tab cards, with drag-to-reorder and swipe-to-dismiss hooks.
 * Each GearCard supplies its own prebuilt view; onBindViewHolder moves that view into a reusable
 * CardView container, and onViewRecycled detaches it again. During a drag onItemMove swaps cards
 * and their priorities, and drop stores every card's priority under its id in a model-specific
 * preference file. An optional IItemRemoveListener mirrors dismiss, move and remove. The
 * ViewHolder animates a card when it is picked up or released and broadcasts whether banner
 * auto-scroll should stop, using the application context kept in a static field.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder> implements ItemTouchHelperAdapter {
    private static final int TYPE_DEFAULT = 0;
    private static final String TAG = "CardsAdapter";
    public static final int Type_Tip_Card = 1;
    public static final int TYPE_SETTINGS_CARD= 2;
    /**
     * Static so the static ViewHolder can reach it through getContext; each new adapter overwrites
     * it with its application context.
     */
    private static Context mContext;
    private List<GearCard> mCards;


    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Log.d(TAG, "onBindViewHolder, position [" + position + "]");
        GearCard gearCard = mCards.get(position);
        // Clears whatever card a recycled container still holds before the new one is added.
        ViewHolder.getCardView(holder).removeAllViews();
        View cardView = gearCard.getCardView();
        // A View may have only one parent, so a card view still attached elsewhere is detached
        // first; addView would otherwise throw IllegalStateException.
        if (cardView.getParent() != null) {
            ((ViewGroup)cardView.getParent()).removeView(cardView);
        }
        ViewHolder.getCardView(holder).addView(cardView);
        ViewHolder.getCardView(holder).setCardBackgroundColor(
                mContext.getResources().getColor(R.color.tabcardBackground));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup holder, int type){
       CardView cardView = (CardView) LayoutInflater.from(holder.getContext())
               .inflate(R.layout.card_container, holder, false);
        return new ViewHolder(cardView);
    }


    @Override
    public void onViewRecycled(ViewHolder holder)
    {
        super.onViewRecycled(holder);
        Log.d(TAG, "onViewRecycled");
        // Releases the card's view so it can be attached to another container when its card is
        // bound again.
        ViewHolder.getCardView(holder).removeAllViews();
    }

    private final OnStartDragListener mDragStartListener;

    public CardsAdapter(List<GearCard> cards, OnStartDragListener dragStartListener, Context context)
    {
        // Copies the caller's list, so later changes to that list do not affect the adapter and
        // the adapter's moves do not change it.
        mCards = new ArrayList<>(cards);
        mDragStartListener = dragStartListener;
        mContext = context.getApplicationContext();
    }

    public static Context getContext(){
        return mContext;
    }

    /**
     * Swaps priorities along with positions, so priority stays tied to the slot: if slot 0 has
     * priority 10 and slot 1 has 20, after swapCards(0, 1) the card now in slot 0 has 10 and the
     * other has 20.
     */
    private void swapCards(int i, int j)
    {

        Collections.swap(mCards, i, j);
        int k = mCards.get(i).getPriority();
        mCards.get(i).setPriority(mCards.get(j).getPriority());
        mCards.get(j).setPriority(k);
    }

    @Override
    public void drop(int i, int j)
    {
        Log.d(TAG, "drop of card");
        // Equal positions fall into the upward branch. The logged cards are those currently at i
        // and j, so after earlier swaps they are the cards now in those slots.
        if (i < j) {
            SALogUtil.insertSALog("102",
                    1077L,
                    "Drag and drop_Down", "From: " + String.valueOf(mCards.get(i)) + " To: " + String.valueOf(mCards.get(j)));
        } else {
            SALogUtil.insertSALog("102",
                    1076L,
                    "Drag and drop_Up", "From: " + String.valueOf(mCards.get(i)) + " To: " + String.valueOf(mCards.get(j)));
        }
        SharedPreferences.Editor editor =  mContext.getSharedPreferences
                (CardUtils.getCardsOrderPrefName(mContext), Context.MODE_PRIVATE).edit();
        // Writes every card's priority, not just the moved ones, keyed by card id; apply saves
        // asynchronously.
        for (int index = 0; index < mCards.size(); index++) {
            Log.d(TAG, "mCards.get(i).getId()");
            editor.putInt(mCards.get(index).getId(), mCards.get(index).getPriority());
        }
        editor.apply();
    }


    public List<GearCard> getData()
    {
        // Returns a copy, so changing it does not change the adapter.
        return new ArrayList<>(mCards);
    }

    @Override
    public int getItemCount(){
        return mCards.size();
    }

    @Override
    public int getItemViewType(int i)
    {
        Log.d(TAG, "getItemViewType [" + mCards.get(i).getId() + "]");
        // Matches by substring of the id and checks tips first, so an id containing both phrases
        // gets Type_Tip_Card; any other id is TYPE_DEFAULT.
        if(mCards.get(i).getId().contains("Tips Card")) {
            return Type_Tip_Card;
        }
        else if(mCards.get(i).getId().contains("Settings Card")) {
            return TYPE_SETTINGS_CARD;
        }
        return TYPE_DEFAULT;

    }

    public void insert(int i, GearCard card)
    {
        Log.d(TAG, "insert, position [" + i + "], card [" + card + "]");
        // i must be between 0 and the current size, or List.add throws IndexOutOfBoundsException.
        mCards.add(i, card);
        notifyItemInserted(i);
    }

    public void notifyDataChanged()
    {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(int i)
    {
        Log.d(TAG, "onItemDismiss, position [" + i + "]");
        GearCard gearCard = mCards.get(i);
        // Hides the card before removing it by object; List.remove uses equals and drops the first
        // matching card.
        gearCard.setVisibility(View.GONE);
        mCards.remove(gearCard);
        // The listener hears of the change, with the card's old position, before RecyclerView is
        // notified.
        if (mItemRemoveListener != null) {
            mItemRemoveListener.onItemDismiss(i);
        }
        notifyItemRemoved(i);
    }

    @Override
    public boolean onItemMove(int i, int j)
    {
        Log.d(TAG, "onItemMove, fromPosition [" + i + "], toPosition [" + j + "]");

        // Every move is accepted and applied at once; out-of-range positions throw
        // IndexOutOfBoundsException from Collections.swap.
        swapCards(i, j);
        if (mItemRemoveListener != null) {
            mItemRemoveListener.onItemMove(i, j);
        }
        notifyItemMoved(i, j);
        return true;
    }


    public void remove(GearCard card)
    {
        Log.d(TAG, "remove, card [" + card + "]");
        int i = mCards.size();
        int j = 0;
        // find the position of this exact card instance, -1 if absent
        for (;; j++) {
            if (j >= i) {
                j = -1;
                break;
            }
            // Uses == rather than equals, so an equal but different GearCard is not matched.
            if (mCards.get(j) == card) {
                break;
            }
        }
        // When the card is not found, nothing is removed and neither the listener nor RecyclerView
        // is notified.
        if (j >= 0) {
            mCards.remove(j);
            if (mItemRemoveListener != null) {
                mItemRemoveListener.onItemRemoved(j);
            }
            notifyItemRemoved(j);
        }
    }


    private IItemRemoveListener mItemRemoveListener;
    public void setItemRemoveListener(IItemRemoveListener listener)
    {
        mItemRemoveListener = listener;
    }

    /**
     * Positions passed are those the card had before the change; the adapter calls these before
     * its own notify calls.
     */
    public interface IItemRemoveListener {
        void onItemDismiss(int i);

        void onItemMove(int i, int j);

        void onItemRemoved(int i);
    }

    public static class ViewHolder extends
            RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private CardView mCardView;
        private static final String ACTION_BANNERCARD_AUTOSCROLL = "com.samsung.gear_cards_sdk.fragments.BANNERCARD_AUTOSCROLL";

        public static  CardView getCardView(ViewHolder holder)
        {
            return holder.mCardView;
        }

        public ViewHolder(CardView cv) {
            super(cv);
            mCardView = cv;
        }

        /**
         * Runs when a drag ends: resumes banner auto-scroll, animates the card back to scale 1
         * over 333 ms, fades its children back to full alpha and restores the background read from
         * R.color.cardBackground.
         */
        @Override
        public void onItemClear() {
            Log.d(TAG, "onItemClear");
            Intent intent = new Intent();
            intent.setAction(ACTION_BANNERCARD_AUTOSCROLL);
            intent.putExtra("isStopScroll", false);
            BroadcastHelper.sendBroadcast(CardsAdapter.getContext(), intent);
            List<Animator> animators = new ArrayList<>();

            ObjectAnimator scaleX =
                    ObjectAnimator.ofFloat(mCardView, "scaleX", 1);
            ObjectAnimator scaleY =
                    ObjectAnimator.ofFloat(mCardView, "scaleY", 1);
            scaleX.setDuration(333);
            scaleY.setDuration(333);

            int childCnt = 0;
            childCnt = mCardView.getChildCount();
            for (int i = 0; i < childCnt; i++) {
                ObjectAnimator alpha =
                        ObjectAnimator.ofFloat(mCardView.getChildAt(i), "alpha", 1);
                animators.add(alpha);
            }

            String str = CardsAdapter.getContext().getResources()
                    .getString(R.color.cardBackground);
            mCardView.setCardBackgroundColor(Color.parseColor(str));

            animators.add(scaleX);
            animators.add(scaleY);
            AnimatorSet set = new AnimatorSet();
            // Cubic-bezier easing with control points (0.33, 0) and (0.67, 1); set on the
            // AnimatorSet, it applies to every child animator.
            PathInterpolator interpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
            set.setInterpolator(interpolator);
            set.playTogether(animators);
            set.start();
        }


        @Override
        public void onItemSelected() {
            Log.d(TAG, "onItemSelected");
            Intent intent = new Intent();
            intent.setAction(ACTION_BANNERCARD_AUTOSCROLL);
            intent.putExtra("isStopScroll", true);
            BroadcastHelper.sendBroadcast(CardsAdapter.getContext(), intent);
            List<Animator> animators = new ArrayList<>();


            // Scale reaches 0.95 during the first 100 ms, then the delayed pair takes it to 1.05
            // between 100 ms and 300 ms, so the card pops out after a brief press-in.
            ObjectAnimator scaleX1 =
                    ObjectAnimator.ofFloat(mCardView, "scaleX", 0.95f);
            ObjectAnimator scaleY1 =
                    ObjectAnimator.ofFloat(mCardView, "scaleY", 0.95f);
            scaleX1.setDuration(100);
            scaleY1.setDuration(100);

            ObjectAnimator scaleX2 =
                    ObjectAnimator.ofFloat(mCardView, "scaleX", 1.05f);
            ObjectAnimator scaleY2 =
                    ObjectAnimator.ofFloat(mCardView, "scaleY", 1.05f);
            scaleX2.setStartDelay(100);
            scaleX2.setDuration(200);
            scaleY2.setStartDelay(100);
            scaleY2.setDuration(200);

            // ARGB white with alpha 0xB3, about 70% opaque, while the card is held.
            mCardView.setCardBackgroundColor(Color.parseColor("#B3ffffff"));
            int childCnt = 0;
            childCnt = mCardView.getChildCount();
            // The child fades set no duration, so they use the animator default of 300 ms.
            for (int i = 0; i < childCnt; i++) {
                ObjectAnimator alpha =
                        ObjectAnimator.ofFloat(mCardView.getChildAt(i), "alpha", 0.7f);
                animators.add(alpha);
            }

            animators.add(scaleX1);
            animators.add(scaleX2);
            animators.add(scaleY1);
            animators.add(scaleY2);
            AnimatorSet set = new AnimatorSet();
            PathInterpolator interpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
            set.setInterpolator(interpolator);
            set.playTogether(animators);

            set.start();
        }
    }
}
