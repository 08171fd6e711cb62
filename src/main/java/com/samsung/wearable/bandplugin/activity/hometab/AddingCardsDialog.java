/*
 * Shows a multi-choice dialog that lists the given cards by id and tracks which positions the user
 * ticks. On OK it makes the ticked cards visible and hands them to the listener; on Cancel it only
 * reports the cancellation. show copies the card list into mCards, and the OK callback reads that
 * copy with the collected positions. Each position therefore refers to the list order at the
 * moment show was called.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class AddingCardsDialog {
    private static final String TAG = "AddingCardsDialog";
    private List<GearCard> mCards;

    /**
     * Interface for delivering modifications and cancellations
     */
    public interface ICardsListener {
        void onModified(List<GearCard> visibleCards);

        void onCancelled();
    }

    /**
     * Builds the dialog labels from each card's id, in list order, so label position i always
     * matches card index i.
     */
    private CharSequence[] getTitles(List<GearCard> cards) {
        List<CharSequence> charSequences = new LinkedList<>();

        for (GearCard gearCard : cards) {
            charSequences.add(gearCard.id);
        }

        CharSequence[] strings = new CharSequence[charSequences.size()];
        charSequences.toArray(strings);
        return strings;
    }

    /**
     * Sets each selected card to VISIBLE and returns the cards in the order they were ticked. An
     * empty selection returns an empty list and changes nothing.
     */
    private List<GearCard> updateCards(List<GearCard> cards, List<Integer> selectedItems) {
        List<GearCard> changedCards = new LinkedList<>();
        Iterator<Integer> itr = selectedItems.iterator();

        while (itr.hasNext()) {
            int index = itr.next();
            GearCard card = cards.get(index);
            card.setVisibility(View.VISIBLE);
            changedCards.add(card);
        }
        return changedCards;
    }

    public void show(List<GearCard> cards, Context context, ICardsListener listener) {
        Log.d(TAG, "show");
        mCards = new ArrayList<>(cards);
        CharSequence[] cardsTitle = getTitles(cards);

        // Holds the checked positions for the dialog's lifetime. For example, ticking 0 and 2 and
        // then unticking 0 leaves [2].
        final List<Integer> selectedItems =  new ArrayList<>();

        AlertDialog dialog =  new AlertDialog.Builder(context)
                .setTitle("Select cards:")
                .setMultiChoiceItems(cardsTitle, null, (dialog1, index, isChecked) -> {
                    if (isChecked) {
                        selectedItems.add(index);
                    } else if (selectedItems.contains(index)) {
                        // Integer.valueOf forces the remove(Object) overload. Plain remove(int)
                        // would drop the element stored at that position rather than the matching
                        // value.
                        selectedItems.remove(Integer.valueOf(index));
                    }
                })
                .setPositiveButton("OK", (dialog13, which) -> {
                        if (listener != null) {
                            listener.onModified(updateCards(mCards, selectedItems));
                        }
                    })
                .setNegativeButton("Cancel", (dialog12, which) -> {
                        if (listener != null) {
                            listener.onCancelled();
                        }
                    })
                .create();
        dialog.show();
    }
}
