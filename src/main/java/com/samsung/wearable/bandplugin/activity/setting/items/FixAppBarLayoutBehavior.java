/*
 * An AppBarLayout behavior with two additions. It can refuse new nested scrolls through an enabled
 * flag. It also ends a non-touch nested scroll once the app bar is already fully expanded and the
 * scroll goes up, or fully collapsed and the scroll goes down. Both nested-scroll callbacks let
 * the base behavior move the bar first, then run the stop check on the current offset.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;


public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior{
    /**
     * Read only in onStartNestedScroll, so turning it off does not interrupt a scroll that has
     * already started.
     */
    private boolean mEnabled = true;

    public FixAppBarLayoutBehavior() {}

    /**
     * This two-argument constructor is the form CoordinatorLayout uses when the behavior is named
     * in XML.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        // dy here is the full requested delta, and the check runs after super has applied its
        // share to the offset.
        stopNestedScrollIfNeeded_2(dy, abl, target, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The check uses only the vertical distance the scrolling child could not consume.
        stopNestedScrollIfNeeded_2(dyUnconsumed, abl, target, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, @ViewCompat.NestedScrollType int type) {
        // When disabled, super is not called and false is returned, so this behavior receives no
        // further callbacks for that scroll.
        return mEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    private void stopNestedScrollIfNeeded_2(int dy, AppBarLayout abl, View target, int type) {
        // Touch scrolls are never stopped here; only TYPE_NON_TOUCH scrolls, such as flings, are.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int curOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded and -totalScrollRange means fully collapsed.
            // Example: with a range of 300, an offset of -300 and dy of 20 stops the scroll.
            if ((dy < 0 && curOffset == 0) || (dy > 0 && curOffset == -abl.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    public boolean ismEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
