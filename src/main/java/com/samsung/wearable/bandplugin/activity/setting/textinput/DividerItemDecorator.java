/*
 * Draws a horizontal divider under each visible RecyclerView row. It skips rows whose adapter view
 * type equals TYPE_INDEX and rows directly followed by such a row. Each divider spans the parent's
 * width inside its horizontal padding and is as tall as the drawable's intrinsic height.
 */
package com.samsung.wearable.bandplugin.activity.setting.textinput;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecorator extends RecyclerView.ItemDecoration
{

  /**
   * View type whose rows get no divider below them and none above them from the row before.
   */
  private static final int TYPE_INDEX = 2;

  private Drawable mDivider;

  public DividerItemDecorator(Drawable divider)
  {
    mDivider = divider;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
  {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    int childCount = parent.getChildCount();

    for (int i = 0; i <= childCount - 1; i++) {

      View child = parent.getChildAt(i);

      int childPosition = parent.getChildAdapterPosition(child);
      int curItemViewType = parent.getAdapter().getItemViewType(childPosition);

      int nextItemViewType;
      if (i < childCount - 1) {
        nextItemViewType = parent.getAdapter().getItemViewType(childPosition + 1);
      } else {
        // The last visible child has no next row to check, so a type other than TYPE_INDEX is
        // used. It therefore gets a divider unless it is itself TYPE_INDEX.
        nextItemViewType = TYPE_INDEX - 1;
      }

      if (curItemViewType != TYPE_INDEX && nextItemViewType != TYPE_INDEX) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        int top = child.getBottom();
        int bottom = top + mDivider.getIntrinsicHeight();

        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
      }
    }
  }
}
