/*
 * Circular progress bar whose indeterminate drawable is tinted with the app's progress colour.
 */
package com.samsung.wearable.bandplugin.commonui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.samsung.wearable.bandplugin.R;

import androidx.core.content.ContextCompat;

public class CommonCircleProgress extends ProgressBar
{

  public CommonCircleProgress(Context context)
  {
    // This constructor skips init, so the bar keeps the drawable's own colour.
    super(context);
  }

  public CommonCircleProgress(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  public CommonCircleProgress(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  public void init(Context context, AttributeSet attrs)
  {
    // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the tint.
    getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.progressbar_color), PorterDuff.Mode.SRC_IN);
  }
}
