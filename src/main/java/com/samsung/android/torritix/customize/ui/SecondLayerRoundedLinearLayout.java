package com.samsung.android.torritix.customize.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import torritix.resources.ColorResources;

import androidx.appcompat.util.SeslRoundedCorner;

/**
 * A linear layout that paints rounded corners over its content in the second-layer middle-content
 * corner colour. The corner painter is created in onFinishInflate() and drawn in dispatchDraw()
 * after the children, so the corners are painted on top.
 */
class SecondLayerRoundedLinearLayout extends LinearLayoutCompat {
  public SeslRoundedCorner roundedBackground;

  public SecondLayerRoundedLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SecondLayerRoundedLinearLayout(Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // roundedBackground is set only in onFinishInflate(), so drawing relies on the view having
    // been inflated first.
    this.roundedBackground.drawRoundedCorner(canvas);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    this.roundedBackground = new SeslRoundedCorner(getContext(), false);
    this.roundedBackground.setRoundedCorners(15);
    // The value 15 is used for both the rounded corners and their colour, keeping the two in step.
    this.roundedBackground.setRoundedCornerColor(15, getContext().getColor(
        ColorResources.fp_middle_content_rounded_corner_background_for_second_layer));
  }
}
