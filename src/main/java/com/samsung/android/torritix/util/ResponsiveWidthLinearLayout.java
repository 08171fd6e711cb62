/*
 * On each measure pass, reads the screen size in dp, picks a width percentage by breakpoint,
 * converts that share of the screen to pixels and narrows the width spec before the base layout
 * measures. Narrow screens, and 589 to 959 dp widths whose height is 411 dp or less, keep the
 * parent's spec unchanged.
 */
package com.samsung.android.torritix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.LinearLayoutCompat;

import log.Logger2;

/**
 * Limits the width on wide screens to a percentage of the screen width.
 */
public final class ResponsiveWidthLinearLayout extends LinearLayoutCompat {


  public ResponsiveWidthLinearLayout(Context context) {
    super(context);
  }

  public ResponsiveWidthLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ResponsiveWidthLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  // convert the dp to pixel according to its density
  public final int dpToPx(int dp) {
    // Integer division truncates: 30 dp at 420 dpi gives 30*420/160 = 12600/160 = 78 px, not
    // 78.75.
    return (dp * getResources().getConfiguration().densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
  }

  // use the new width exactly if the spec is unspecified or leaves room for it
  public final int resolveSpec(int originSpec, int newWidthInPixel) {
    int newSpec = originSpec;
    int oldMode = MeasureSpec.getMode(originSpec);
    int oldSize = MeasureSpec.getSize(originSpec);
    switch (oldMode) {
      case MeasureSpec.UNSPECIFIED:
        newSpec = MeasureSpec.makeMeasureSpec(newWidthInPixel, MeasureSpec.EXACTLY);
        break;
      case MeasureSpec.EXACTLY:
      case MeasureSpec.AT_MOST:
        // A parent limit below the target wins: AT_MOST 800 with a 1000 px target keeps the
        // original spec, while AT_MOST 1200 or EXACTLY 1200 becomes EXACTLY 1000.
        if (oldSize >= newWidthInPixel) {
          newSpec = MeasureSpec.makeMeasureSpec(newWidthInPixel, MeasureSpec.EXACTLY);
        }
        break;
    }
    return newSpec;
  }

  // change the width to a fixed percentage of the screen width
  public final int forceWidthPercent(int oldSpec, int screenWidthDp, int widthPercent) {
    // Truncates toward zero: 1000 dp at 75 gives 750 dp, and 1001 dp also gives 750.
    int newWidthDp = (screenWidthDp * widthPercent) / 100;
    Logger2.verbose("force screenWidthDp=" + newWidthDp + " (" + widthPercent + "%)");
    return resolveSpec(oldSpec, dpToPx(newWidthDp));
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int screenWidthDp = getResources().getConfiguration().screenWidthDp;
    int screenHeightDp = getResources().getConfiguration().screenHeightDp;
    Logger2.verbose("onMeasure() : screenWidthDp=" + screenWidthDp + ", screenHeightDp=" + screenHeightDp
        + ", densityDpi=" + getResources().getConfiguration().densityDpi);
    // Breakpoints are checked widest first, so each width matches one branch; 1200 dp takes the 75
    // branch and gives 900 dp before conversion.
    if (screenWidthDp >= 1920) {
      widthMeasureSpec = forceWidthPercent(widthMeasureSpec, screenWidthDp, 50);
    } else if (screenWidthDp >= 960) {
      widthMeasureSpec = forceWidthPercent(widthMeasureSpec, screenWidthDp, 75);
    } else if (screenWidthDp >= 589 && screenHeightDp > 411) {
      widthMeasureSpec = forceWidthPercent(widthMeasureSpec, screenWidthDp, 90);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
