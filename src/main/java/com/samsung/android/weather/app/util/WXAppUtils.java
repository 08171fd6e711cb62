package com.samsung.android.weather.app.util;

import android.content.Context;
import android.view.View;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.system.lib.WXViewInterface;
import com.samsung.android.weather.infrastructure.system.libinterface.IView;
import com.samsung.android.weather.ui.common.widget.WXToast;

/**
 * View and screen helpers shared by the locations and search screens.
 */
public class WXAppUtils {
    /** Data older than this is refreshed when a screen opens with AUTO_REFRESH_ON_OPENING on. */
    static final long REFRESH_ON_OPENING_AGE = 3600000L;

    private WXAppUtils() {
    }

    /**
     * True when refresh-on-opening is on and the newest data is at least an hour old (or carries
     * no update time).
     */
    public static boolean checkRefreshCondition(long updateTime) {
        Object onOpening = WXUSetting.get().getValue("AUTO_REFRESH_ON_OPENING");
        if (!(onOpening instanceof Integer) || (Integer) onOpening != 1) {
            return false;
        }
        return System.currentTimeMillis() - updateTime >= REFRESH_ON_OPENING_AGE;
    }

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    /** Shows the view's content description as a tooltip on hover, or no hover popup. */
    public static void setHoverPopupType(View view, boolean tooltip) {
        WXViewInterface.get().setHoverPopupType(view, tooltip ? IView.TYPE_TOOLTIP : IView.TYPE_NONE);
    }

    public static void setRoundedCornersNColor(View view, int flag, int color) {
        WXViewInterface.get().setRoundedCorners(view, flag);
        WXViewInterface.get().setRoundedCornerColor(view, flag, color);
    }

    public static void showCommonErrorToast(Context context) {
        WXToast.makeText(context, R.string.wx_common_error).show();
    }
}
