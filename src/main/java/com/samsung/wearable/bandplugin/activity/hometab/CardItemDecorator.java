/*
 * Adds vertical spacing between cards in a RecyclerView: each item gets an empty gap of
 * mVerticalSpaceHeight pixels below it and no offset on its other sides.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardItemDecorator extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;
    private Context mContext;

    public CardItemDecorator(Context context, int mVerticalSpaceHeight) {
        this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        this.mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;

        // Applies to every item including the last, e.g. a height of 16 leaves 16 px under every
        // card.
        outRect.bottom = mVerticalSpaceHeight;

        if(parent.getChildAdapterPosition(view) == 0){
            parent.getAdapter().getItemViewType(0);
        }
    }

}
