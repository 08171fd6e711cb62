/*
 * Defines a restore tip whose action button and close both log the click and clear the stored
 * setting at index 4; close also moves on through doNextTip. canShow returns false. initView picks
 * the content text by region: the GB string by default, replaced by the US or JP variant when
 * Utilities reports that model.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.Log;

public class RestoreTip extends RecommendationTip {

    private static final String TAG = "RestoreTip";

    private static final String TIPS_NAME = "Restore";

    /**
     * Determine priority between multiple tips
     */
    private int mPriority;

    private boolean mIsSCloudBackupSupported = false;

    private boolean mIsSCloudBackupPhase2Supported = false;

    /**
     * The caller supplies the priority, and getPriority returns it unchanged.
     */
    public RestoreTip(TipView tipView, int priority, TipsCard tipsCard) {
        super(tipView, tipsCard);
        this.mPriority = priority;
    }

    private void openBnRPage(Context context, Class className) {
        Navigator.startSecondLvlFragment(context, className, new Navigator.IntentHandler() {
            @Override
            public void addDataToIntent(Intent intent) {
                intent.putExtra("from_info_tab", true);
            }
        });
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
        final Context context = mTipView.getContext();
        mTipView.setListener(new TipView.IHandler() {
            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick");
                sendOnButtonClickLog(TIPS_NAME);
                // Unlike onClose, the action button neither calls doNextTip nor opens a page; it
                // only logs and clears the flag.
                TipsSetting.setFlag(context, false, 4);
            }

            @Override
            public void onClick() {
                Log.d(TAG, "onClick");
            }

            @Override
            public void onClose() {
                Log.d(TAG, "onClose");
                sendCancelButtonClickLog(TIPS_NAME);
                TipsSetting.setFlag(context, false, 4);
                doNextTip();
            }
        });

        int txtResId = R.string.restore_tips_content_GB;

        // The US check is tried first, so the JP text is used only when the US check fails.
        if (Utilities.isUSModel()) {
            txtResId = R.string.restore_tips_content_US;
        } else if (Utilities.isJPNModel()) {
            txtResId = R.string.restore_tips_content_JP;
        }

        mTipView.setContent(txtResId);
        mTipView.setButtonText(R.string.bottom_button_restore);
        // The alignment uses the same index 4 as the TipsSetting calls.
        mTipView.setButtonAlignment(4);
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
