/*
 * A CardView that every constructor styles the same way: a fixed background color, no elevation,
 * and corners rounded by 26dp converted to pixels.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil;

public class RoundedCardViewLayout extends CardView
{
    public RoundedCardViewLayout(Context context) {
        super(context);
        initialize(context);
    }

    public RoundedCardViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RoundedCardViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context)
    {
        setCardBackgroundColor(getResources().getColor(R.color.tabcardBackground));
        // Zero elevation removes the card's shadow.
        setElevation(0.0f);
        // setRadius takes pixels, hence the conversion from dp.
        setRadius(NotificationUtil.convertDpToPx(context, 26.0f));
    }
}
