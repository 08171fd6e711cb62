/*
 * Tip card whose button broadcasts an app update request for the weather package. It shows only
 * when a device is connected and TipsSetting allows id 8. Closing the card and pressing its button
 * both move the next check time through TipsSetting under "WEATHER_TIP" and id 8. After that,
 * closing moves on to the next tip, while the button only sends the broadcast.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

public class WeatherTip extends RecommendationTip {
    private static final String TAG = "WeatherTip";
    private static final String TIPS_NAME = "Weather";
    private int mPriority;

    public WeatherTip(TipView tipView, int priority, TipsCard tipCard) {
        super(tipView, tipCard);
        mPriority = priority;
    }

    @Override
    public TipInterface getInstance() {
        return this;
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public boolean canShow() {
        return isConnectedWithGear() && TipsSetting.canShow(mTipView.getContext(), 8);
    }

    @Override
    public void initView() {
        final Context context = mTipView.getContext();
        mTipView.setListener(new TipView.IHandler() {
            @Override
            public void onClick() {
                Log.d(TAG, "onClick");
            }

            @Override
            public void onClose() {
                Log.d(TAG, "onClose");
                sendCancelButtonClickLog(TIPS_NAME);
                TipsSetting.changeCheckingTime(context, HostManagerUtils.getCurrentDeviceID(context),
                        true, "WEATHER_TIP", 8);
                doNextTip();
            }

            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick");
                sendOnButtonClickLog(TIPS_NAME);
                TipsSetting.changeCheckingTime(context, HostManagerUtils.getCurrentDeviceID(context),
                        true, "WEATHER_TIP", 8);
                // The request names only the package; unlike onClose, this path does not call
                // doNextTip.
                Intent intent = new Intent("com.samsung.android.gearOplugin.APP_UPDATE_REQUEST");
                intent.putExtra("packageName", "com.samsung.weather");
                BroadcastHelper.sendBroadcast(context, intent);
            }
        });
        mTipView.setContent(R.string.weather_tips_content);
        mTipView.setButtonText(R.string.weather_tips_button);
        mTipView.setButtonAlignment(8);
        mTipView.setButtonVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShown() {
        return mTipView.isShown();
    }

    @Override
    public void show_() {
        mTipView.show();
    }
}
