/*
 * Tip that recommends the auto-switch setting. It can show only while connected to the gear and
 * while TipsSetting slot 2 allows it. initView wires the tip view. Closing the tip logs, clears
 * flag 2 and moves on to the next tip in the chain. The action button logs, clears the same flag
 * and opens the auto-switch settings screen inside HMSecondFragmentActivity. Both paths clear slot
 * 2, the same slot that canShow checks.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.connection.AutoSwitchSettingActivity;
import com.samsung.wearable.bandplugin.util.Log;

public class AutoSwitchTip extends RecommendationTip {
    private static final String TAG = "AutoSwitchTip";
    public static final String TIPS_NAME = "Auto switch";
    /**
     * Priority set by the creator and returned unchanged by getPriority.
     */
    private int mPriority;

    public AutoSwitchTip(TipView view, int priority, TipsCard card) {
        super(view, card);
        mPriority = priority;
    }

    @Override
    public boolean canShow() {
        return isConnectedWithGear() && TipsSetting.canShow(mTipView.getContext(), 2);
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
    public void initView() {
        Context context = mTipView.getContext();
        mTipView.setListener(new TipView.IHandler() {
            @Override
            public void onClose() {
                Log.d(TAG, "onClose");
                sendCancelButtonClickLog(TIPS_NAME, 1055L, "TIPS_Auto_Switch_Close");
                TipsSetting.setFlag(context, false, 2);
                // Advances the chain so that the next tip can show once this one is closed.
                doNextTip();
            }

            @Override
            public void onClick() {
                Log.d(TAG, "onClick");
            }

            // Unlike onClose, this path opens the settings screen and does not advance to the next
            // tip.
            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick");
                sendOnButtonClickLog(TIPS_NAME, 1056L, "TIPS_Auto_Switch_Action_Button");
                TipsSetting.setFlag(context, false, 2);
                Intent intent = new Intent(context, HMSecondFragmentActivity.class);
                // Passes the settings class name as the "class" extra for the host activity.
                intent.putExtra("class", AutoSwitchSettingActivity.class.getName());
                context.startActivity(intent);
            }
        });
        mTipView.setContent(R.string.auto_switch_tips_content);
        mTipView.setButtonText(R.string.auto_switch_tips_button);
        mTipView.setButtonAlignment(2);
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
