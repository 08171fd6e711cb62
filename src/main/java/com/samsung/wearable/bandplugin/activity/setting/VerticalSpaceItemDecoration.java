/*
 * Adds spacing between RecyclerView rows: a bottom gap under every item except the last, plus
 * equal left and right insets on every item.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

  private final int verticalSpaceHeight;
    private final int leftRightPadding;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight, int leftRightPadding) {
        this.verticalSpaceHeight = verticalSpaceHeight;
        this.leftRightPadding = leftRightPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Example: with 5 items, positions 0 to 3 get verticalSpaceHeight below them and position
        // 4 gets none.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = verticalSpaceHeight;
        }
        outRect.left = leftRightPadding;
        outRect.right = leftRightPadding;

    }
}
