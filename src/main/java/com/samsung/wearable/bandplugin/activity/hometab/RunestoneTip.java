/*
 * Defines a tip whose action button clears the stored setting at index 12 and starts an activity
 * through an implicit intent action, passing a saved target page. canShow returns false. Closing
 * clears the same setting and moves on through doNextTip. No click or cancel logs are sent.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;

public class RunestoneTip extends RecommendationTip {

    private static final String TAG = "RunestoneTip";

    /**
     * Determine priority between multiple tips
     */
    private int mPriority;

    private Context mContext;

    public RunestoneTip(TipView tipView, int priority, TipsCard tipsCard) {
        super(tipView, tipsCard);
        this.mPriority = priority;
        // The view's context is kept for preferences, strings and starting the activity.
        this.mContext = tipView.getContext();
    }

    private void openRunestonePage() {
        // The target page is the STATE int from the RUNESTONE_TIP preferences, 1 when nothing is
        // stored, and is sent as the targetPage extra.
        int state = mContext.getSharedPreferences("RUNESTONE_TIP", Context.MODE_PRIVATE).getInt("STATE", 1);
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.rubin.CS_SETTINGS");
        intent.putExtra("targetPage",state);
        mContext.startActivity(intent);
    }

    @Override
    public boolean canShow() {
        return false;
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
        mTipView.setListener(new TipView.IHandler() {
            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick");
                // The flag is cleared before the launch, so it stays written even if starting the
                // activity throws.
                TipsSetting.setFlag(mContext, false, 12);
                openRunestonePage();
            }

            @Override
            public void onClick() {
                Log.d(TAG, "onClick");
            }

            @Override
            public void onClose() {
                Log.d(TAG, "onClose");
                TipsSetting.setFlag(mContext, false, 12);
                doNextTip();
            }
        });
        mTipView.setContent(R.string.runestone_tips_content);
        // Both format arguments are empty strings, so the two placeholders in the button text are
        // filled with nothing.
        mTipView.setButtonText(String.format(mContext.getString(R.string.runestone_tips_button), "", ""));
        mTipView.setButtonAlignment(12);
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
