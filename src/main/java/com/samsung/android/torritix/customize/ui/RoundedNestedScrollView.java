/*
 * A nested scroll view that paints rounded corners over its scrolled content in the activity base
 * corner colour, using a painter created in onFinishInflate() and drawn after the children in
 * dispatchDraw().
 */
package com.samsung.android.torritix.customize.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import torritix.resources.ColorResources;

import androidx.appcompat.util.SeslRoundedCorner;

public class RoundedNestedScrollView extends NestedScrollView {
  public SeslRoundedCorner roundedBackground;

  /**
   * A view built in code with this constructor is not inflated, so the painter stays null.
   */
  public RoundedNestedScrollView(Context context) {
    super(context);
  }

  public RoundedNestedScrollView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
  }

  public RoundedNestedScrollView(Context context,
      AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // The null check lets such a code-built view draw with no corners instead of failing.
    if (roundedBackground != null) {
      roundedBackground.drawRoundedCorner(canvas);
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    this.roundedBackground = new SeslRoundedCorner(getContext(), false);
    this.roundedBackground.setRoundedCorners(15);
    this.roundedBackground.setRoundedCornerColor(15,
        getContext().getColor(ColorResources.fp_activity_base_rounded_corner_background));
  }
}
