/*
 * Static helpers for the weather UI. They compute the current time with a one-hour daylight-saving
 * shift and convert between dp and pixels using display density. They also choose a layout
 * direction for temperature text under right-to-left locales and check whether an installed
 * package is enabled. The methods share no state and can be called in any order.
 */
package com.samsung.android.weather.ui.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;

import java.util.Calendar;
import java.util.TimeZone;

public class WXUtil {
    /**
     * get currentTimeMillis with GMT value
     **/
    public static long currentTimeMillis(WXTime location) {
        Calendar c = Calendar.getInstance();
        String timeZone = location.getTimeZone();
        // A null zone becomes the empty ID, which TimeZone.getTimeZone, like any unknown ID, maps
        // to GMT; the zone does not change the epoch milliseconds returned.
        if (timeZone == null) {
            timeZone = "";
        }
        c.setTimeZone(TimeZone.getTimeZone(timeZone));

        c.setTimeInMillis(System.currentTimeMillis());
        // When the location reports DST, one hour (3,600,000 ms) is added to the returned value.
        if (location.isDST()) {
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        SLog.d("", "currentTimeMillis : " + c.toString());
        return c.getTimeInMillis();
    }

    public static int convertPixelFromDP(Context context, float dp) {
        if (context == null) {
            SLog.e("", " context is null!!");
            // -99999 marks a missing context, so callers must check for it before using the value
            // as a size.
            return -99999;
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 15 dp at density 1.5 gives 22.5 + 0.5 = 23
        // px.
        return (int) ((dp * scale) + 0.5f);
    }

    public static int convertDPFromPixel(Context context, int pixel) {
        if (context == null) {
            SLog.e("", " context is null!!");
            return -99999;
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 45 px at density 2.0 gives 22 dp, not 23.
        return (int) (pixel / scale);
    }

    public static int getTempTextLayoutDirection(Context context) {
        int direction = View.LAYOUT_DIRECTION_INHERIT;
        // set Temperature text layout direction
        if (TextUtils.getLayoutDirectionFromLocale(WXLocaleInterface.get().getLocale(context)) == View.LAYOUT_DIRECTION_RTL) {
            // LTR is returned only for a right-to-left locale that WXLocale.compareLanguage
            // matches against these codes; every other case keeps LAYOUT_DIRECTION_INHERIT.
            if(WXLocale.compareLanguage(WXLocaleInterface.get().getLocale(context),"iw","fa","ur")) {
                direction = View.LAYOUT_DIRECTION_LTR;
            }
        }

        return direction;
    }

    public static boolean isApplicationEnabled( Context context, String packageName ){

        boolean isEnable = false;

        PackageInfo pi = null;


            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // which leaves the result false.
                pi = context.getPackageManager().getPackageInfo(packageName, 0);
                if ( pi != null ) {
                    ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
                    if (ai != null) {
                        isEnable = ai.enabled;
                    }
                }
            }
            catch (PackageManager.NameNotFoundException nnf) {
                SLog.e("","error : "+ nnf.getLocalizedMessage());
            }

        SLog.d("","isApplicationEnabled : "+isEnable);



        return isEnable;
    }
}
