/*
 * A linear layout that paints rounded corners over its content in the first-layer middle-content
 * corner colour. The corner painter is created in onFinishInflate() and drawn in dispatchDraw()
 * after the children, so the corners sit on top of child views.
 */
package com.samsung.android.torritix.customize.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import torritix.resources.ColorResources;

import androidx.appcompat.util.SeslRoundedCorner;

class FirstLayerRoundedLinearLayout extends LinearLayoutCompat {

  public SeslRoundedCorner roundedBackground;

  public FirstLayerRoundedLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FirstLayerRoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Skips painting until onFinishInflate() has created the painter.
    if (roundedBackground != null) {
      roundedBackground.drawRoundedCorner(canvas);
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    this.roundedBackground = new SeslRoundedCorner(getContext(), false);
    // The same value 15 is passed for the rounded corners and the coloured corners, so the two
    // stay in step.
    this.roundedBackground.setRoundedCorners(15);
    this.roundedBackground.setRoundedCornerColor(15, getContext().getColor(
        ColorResources.fp_middle_content_rounded_corner_background_for_first_layer));
  }
}
