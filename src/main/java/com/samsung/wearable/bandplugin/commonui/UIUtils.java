/*
 * Static helpers for screen-size-dependent layout and small UI tasks. Screen width and height are
 * read from the configuration in dp and compared against fixed dp thresholds. They are then turned
 * into pixels with convertDpToPx before setWidthPercentage writes a view's layout width; the
 * setProperWidth variants differ only in their thresholds and fractions. Other helpers compare the
 * platform UI version property with a target, size a ListView to the total height of its items,
 * and show a message as a Toast or Snackbar depending on API level.
 */
package com.samsung.wearable.bandplugin.commonui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;

import java.util.Locale;

public class UIUtils {

    private static final String TAG = "UIUtils";
    /**
     * Because INVALID (-2) is below LOW (-1), a caller that tests result < PLATFORM_UI_VER_SAME
     * also counts a missing or unparsable version as older.
     */
    public static final int PLATFORM_UI_VER_INVALID=-2;
    public static final int PLATFORM_UI_VER_LOW=-1;
    public static final int PLATFORM_UI_VER_SAME=0;
    public static final int PLATFORM_UI_VER_HIGH=1;

    /**
     *  compareSamsungUIConceptVersion() method return:enum
     *  -2 - PLATFORM_UI_VER_INVALID (platform info get fail)
     *  -1 - PLATFORM_UI_VER_LOW (current version < targetVersion)
     *  0  - PLATFORM_UI_VER_SAME (current version == targetVersion)
     *  1  - PLATFORM_UI_VER_HIGH (current version > targetVersion)
     */
    public static int compareSamsungUIConceptVersion(final int targetYearCode, final String targetVerCode) {
        String platformUIVersion = SystemProperties.get("ro.build.scafe.version", "");
        // if platform UI version is missing, assume old platform UI
        if (TextUtils.isEmpty(platformUIVersion)) {
            return PLATFORM_UI_VER_INVALID;
        } else {
            int platformYearCode = 0;
            String platformVerCode = null;
            Log.d(TAG, "Samsung Platform UI Version : " + platformUIVersion);
            try {
                // The first four characters must parse as the year code. A shorter value throws
                // StringIndexOutOfBoundsException and a non-numeric one throws
                // NumberFormatException, and both are caught below as INVALID.
                platformYearCode = Integer.parseInt(platformUIVersion.substring(0,4));
                platformVerCode = platformUIVersion.substring(4);
                Log.d(TAG, "yearCode : " + platformYearCode + " verCode : " + platformVerCode);
                // The year decides first, and the version letters are compared only when the years
                // are equal. For example, property "2021b" against target (2021, "A") has equal
                // years, then 'b' > 'a', so the result is HIGH.
                if (platformYearCode < targetYearCode)
                    return PLATFORM_UI_VER_LOW;
                else if (platformYearCode > targetYearCode)
                    return PLATFORM_UI_VER_HIGH;
                else {
                    // Only the first character counts, so "b1" and "b2" compare as SAME. An empty
                    // remainder (a property of exactly four characters) or an empty target code
                    // makes charAt(0) throw, which ends as INVALID.
                    char platformVerCodeChar = platformVerCode.toLowerCase().charAt(0);
                    char targetVerCodeChar = targetVerCode.toLowerCase().charAt(0);
                    if (platformVerCodeChar < targetVerCodeChar)
                        return PLATFORM_UI_VER_LOW;
                    else if (platformVerCodeChar > targetVerCodeChar)
                        return PLATFORM_UI_VER_HIGH;
                    else
                        return PLATFORM_UI_VER_SAME;
                }
            } catch (Exception e) {
                Log.d(TAG, "problem happens parsing UI version code " + e.toString());
                return PLATFORM_UI_VER_INVALID;
            }
        }
    }

    public static int convertDpToPx(Context context, final int dp)
    {
        // applyDimension scales dp by the display density and the cast truncates, e.g. 840 dp at
        // density 2.0 gives 1680 px.
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        Log.d(TAG, "convertDpToPx() dp:" + dp + " px:" + px);
        return px;
    }

    public static int convertPxToDp(Context context, final int px)
    {
        // densityDpi / 160 is the density scale, and adding 0.5 before the cast rounds to the
        // nearest value, e.g. 480 px at 480 dpi is 480 / 3.0 = 160 dp.
        return (int) (px / (context.getResources().getDisplayMetrics().densityDpi / 160.0f) + 0.5f);
    }


    public static void disableVideoViewAudioFocus(Context mContext,
            VideoView mVideoView) {
        mVideoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
    }

    public static String getBulletSeparator(Context context) {
        Locale locale = Locale.getDefault();
        if (locale.getLanguage() == Locale.JAPANESE.getLanguage()) {
            return context.getString(R.string.comma);
        } else {
            return context.getString(R.string.dot);
        }
    }

    /**
     * Returns dp, not pixels; the width helpers below pass it through convertDpToPx before using
     * it as a layout width.
     */
    public static int getHeight(Context context) {
        return context.getResources().getConfiguration().screenHeightDp;
    }

    public static int getWidth(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static boolean isDarkMode(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isExpandableAppBar(Activity activity) {
        // Pixel height divided by densityDpi / 160 is the height in dp, e.g. 2400 px at 480 dpi is
        // 800 dp, which passes the 639 dp threshold.
        float screenHeight = activity.getResources().getDisplayMetrics().heightPixels / (activity.getResources().getDisplayMetrics().densityDpi / 160.0F);
        Log.i(TAG, "isExpandableAppBar() - screenHeight : $screenHeight , range : $range");
        if (screenHeight >= 639.0F) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWideScreen(Context context) {
        // Both dimensions are in dp; setProperWidth uses the same 589 by 411 thresholds for its
        // middle case.
        if (UIUtils.getWidth(context) >= 589 && UIUtils.getHeight(context) >= 411) {
            return true;
        } else {
            return false;
        }
    }

    public static void setColorFilter(int color, Drawable drawable) {
        if (drawable != null) {
            float[] array_float = { 0.0F, 0.0F, 0.0F, 0.0F,
                ((color & 0xFF0000) / 65535), 0.0F, 0.0F, 0.0F, 0.0F,
                ((color & 0xFF00) / 255), 0.0F, 0.0F, 0.0F, 0.0F,
                (color & 0xFF), 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
            drawable.setColorFilter(new ColorMatrixColorFilter(array_float));
        }
    }

    public static void setHighLightButton(TextView v, int device) {
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Items may be as wide as the list's current width. The height spec 0 is UNSPECIFIED, so
        // each item takes its natural height.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            if(listItem != null) {
                listItem.measure(measureSpec, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items, hence count - 1, clamped to 0 for an empty adapter. For
        // example, three items of 100 px with a 2 px divider give 304 px.
        int totalDividersHeight = listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        params.height = totalHeight + totalDividersHeight;
        Log.d(TAG, "setListViewHeightBasedOnChildren() calculated height : " + params.height);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Sizes the list for at most itemCount items, each measured with unspecified width and height.
     * Returns true when the height was set and false when there is no adapter.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView,int itemCount) {
        // return false if the list has no adapter
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // Example: an adapter of 10 items with itemCount 4 measures the first 4 items and adds
            // 3 divider heights.
            int numberOfItems = Math.min(listAdapter.getCount(),itemCount);
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }
            int totalDividersHeight = listView.getDividerHeight() * Math.max(0, numberOfItems - 1);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Screens at least 960 dp wide get a fixed 840 dp width. Otherwise a screen at least 589 dp
     * wide and 411 dp high gets 86% of its width, and smaller screens leave the view untouched.
     */
    public static void setProperWidth(Context context, View v) {
        int screenHeight = getHeight(context);
        int screenWidth = getWidth(context);
        android.util.Log.d(TAG, "setProperWidth() width: " + screenWidth + " height : " + screenHeight);
        if (screenWidth >= 960) {
            v.getLayoutParams().width = convertDpToPx(context, 840);
        } else if (screenWidth >= 589 && screenHeight >= 411) {
            // Example: a 700 dp wide screen at density 2.0 is 1400 px, so the view gets 1204 px.
            setWidthPercentage(v, convertDpToPx(context, screenWidth), 0.86);
        }
    }

    public static void setProperWidthForDeviceBar(Context context, View v) {
        if (UIUtils.isWideScreen(context)) {
            setWidthPercentage(v, convertDpToPx(context, getWidth(context)), 0.3);
        }
    }

    public static void setProperWidthForDrawer(Context context, View v) {
        int screenWidth = getWidth(context);
        android.util.Log.d(TAG, "setProperWidthForDrawer width: " + screenWidth);
        // Thresholds run from widest down, so each width falls in exactly one bucket. For example,
        // 1024 dp at density 2.0 is 2048 px and takes 27.34%, giving 559 px.
        if (screenWidth >= 1920) {
            setWidthPercentage(v, convertDpToPx(context, screenWidth), 0.22);
        } else if (screenWidth >= 960) {
            setWidthPercentage(v, convertDpToPx(context, screenWidth), 0.2734);
        } else if (screenWidth >= 600) {
            setWidthPercentage(v, convertDpToPx(context, screenWidth), 0.4);
        } else if (screenWidth >= 480) {
            setWidthPercentage(v, convertDpToPx(context, screenWidth), 0.5983);
        } else {
            setWidthPercentage(v, convertDpToPx(context, screenWidth), 0.844);
        }
    }

    /**
     * Every caller in this class passes a pixel width as dpi, and the cast truncates the product.
     * Only the width field of the existing layout params is written, so the view must already have
     * layout params.
     */
    public static void setWidthPercentage(View v, int dpi, double percent) {
        v.getLayoutParams().width = (int) (dpi * percent);
        if (v instanceof RecyclerView) {
            // Drop recycled views so that items are created again with the new size
            ((RecyclerView) v).getRecycledViewPool().clear();
        }
    }

    public static void showToast(Context context, String message)
    {
        // Up to API 30 (R) a Toast is shown. Above that, context is cast to Activity, so callers
        // there must pass an Activity or get a ClassCastException, and the Snackbar is anchored to
        // the content root.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            View rootView = ((Activity) context).findViewById(android.R.id.content);
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
