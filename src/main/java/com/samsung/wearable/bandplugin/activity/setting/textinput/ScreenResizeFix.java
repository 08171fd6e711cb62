/*
 * Shrinks an activity's content view while the soft keyboard covers part of the window and
 * restores its height when the keyboard goes away. assistActivity attaches a global-layout
 * listener to the first child of the content frame. On each layout pass the visible window height
 * is compared with the last one seen, and only a change triggers a resize and a layout request.
 */
package com.samsung.wearable.bandplugin.activity.setting.textinput;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.samsung.wearable.bandplugin.util.Log;

public class ScreenResizeFix
{

  public static final String TAG = "ScreenResizeFix";

  /**
   * When set, an extra 50 dp gap is left above the keyboard. The field is shared by every instance
   * and read on each resize.
   */
  public static boolean flag;

  private final View mChildOfContent;
  private FrameLayout.LayoutParams frameLayoutParams;
  private int usableHeightPrevious;
  private int originalheight;
  private float scale;

  private ScreenResizeFix(Activity activity)
  {
    scale = activity.getResources().getDisplayMetrics().density;
    FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
    // The activity's content view must already be set, and its root must carry
    // FrameLayout.LayoutParams, or this and the cast below fail.
    mChildOfContent = content.getChildAt(0);

    mChildOfContent.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
          @Override
          public void onGlobalLayout()
          {
            handleGlobalLayout(ScreenResizeFix.this);
          }
        });

    frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    originalheight = frameLayoutParams.height;
  }

  public static void handleGlobalLayout(ScreenResizeFix currentScreen)
  {
    currentScreen.possiblyResizeChildOfContent();
  }

  public static void assistActivity(Activity activity)
  {
    // The listener registered on the view tree holds the instance, so the result need not be
    // stored.
    new ScreenResizeFix(activity);
  }

  private int computeUsableHeight()
  {
    Rect r = new Rect();
    mChildOfContent.getWindowVisibleDisplayFrame(r);
    return (r.bottom - r.top);
  }

  private void possiblyResizeChildOfContent()
  {
    int usableHeightNow = computeUsableHeight();
    // usableHeightPrevious starts at 0, so the first layout pass always runs the check.
    if (usableHeightNow != usableHeightPrevious) {
      int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
      int heightDifference = usableHeightSansKeyboard - usableHeightNow;
      // More than a quarter of the root height hidden counts as a keyboard. E.g. root 2000 px and
      // visible 1200 px give 800 > 500, so the height becomes 1200. With flag set at density 3 it
      // becomes 1200 − (int) 150.5 = 1050.
      if (heightDifference > (usableHeightSansKeyboard / 4)) {
        Log.i(TAG, "keyboard is visible");
        int spaceForSip = (int) (50f * scale + 0.5f);
        if (flag) {
          frameLayoutParams.height = usableHeightSansKeyboard - heightDifference - spaceForSip;
        } else {
          frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
        }

      } else {
        Log.i(TAG, "keyboard is hidden");
        frameLayoutParams.height = originalheight;
      }

      mChildOfContent.requestLayout();
      usableHeightPrevious = usableHeightNow;
    }
  }
}
