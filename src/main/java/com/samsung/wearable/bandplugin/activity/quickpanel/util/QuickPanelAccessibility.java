package com.samsung.wearable.bandplugin.activity.quickpanel.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

/**
 * Screen reader helpers of the quick panel screens: whether a screen reader runs, spoken
 * announcements, and the labels it reads for a view's click and long-click actions.
 */
public class QuickPanelAccessibility {

    /**
     * True when accessibility is on with touch exploration, which is how a screen reader runs.
     */
    public static boolean isScreenReaderEnabled(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    /**
     * Has the screen reader speak the message; nothing happens while no screen reader runs.
     */
    public static void announceForAccessibility(Context context, String message) {
        if (!isScreenReaderEnabled(context)) {
            return;
        }
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(message);
        am.sendAccessibilityEvent(event);
    }

    /**
     * The screen reader reads the label for a click on the view.
     */
    public static void updateCommonViewClickTalkback(View view, String label) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, label, null);
    }

    /**
     * The screen reader reads the label for a click and offers no long click on the view.
     */
    public static void updateCommonViewOnlyClickTalkback(View view, String label) {
        updateCommonViewClickTalkback(view, label);
        ViewCompat.removeAccessibilityAction(view, AccessibilityNodeInfoCompat.ACTION_LONG_CLICK);
    }

    /**
     * The screen reader reads the label for a long click on the view.
     */
    public static void updateCommonViewLongClickTalkback(View view, String label) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_LONG_CLICK, label, null);
    }
}
