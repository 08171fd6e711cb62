/*
 * Builds a recommendation tip that points the user to a user manual, with text and image chosen by
 * the connected device type. initView must run before the tip is shown: it reads the device type,
 * installs the close and action-button handlers and fills the TipView. Closing and pressing the
 * button both clear tips setting index 11, the same index canShow checks; only closing moves on to
 * the next tip.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

public class HomeStructureTip extends RecommendationTip {

    private static final String TAG = "HomeStructureTip";

    public static final String TIPS_NAME = "Home Structure";
    private int mPriority;

    /**
     * Set in initView and read by getTipContent and getImage; before initView it is 0, which falls
     * to the defaults.
     */
    private int mDeviceType;

    public HomeStructureTip(TipView tipView, int priority, TipsCard tipsCard){
        super(tipView , tipsCard);
        mPriority = priority;
    }
    @Override
    public void initView() {
        Context context = mTipView.getContext();
        mDeviceType = HostManagerUtils.getDeviceTypeInt(context);
        mTipView.setListener(new TipView.IHandler() {
            @Override
            public void onClose() {
                Log.d(TAG, "onClose");
                sendCancelButtonClickLog(TIPS_NAME ,1061L, "TIPS_Tutorial_Close");
                TipsSetting.setFlag(context, false, 11);
                doNextTip();
            }

            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick");
                sendOnButtonClickLog(TIPS_NAME ,1062L, "TIPS_Tutorial_Action_Button");
                TipsSetting.setFlag(context, false, 11);
                // The manual link opens in a VIEW intent only when connectivity is reported;
                // otherwise a no-network dialog appears, and the flag has been cleared either way.
                boolean networkStatus = HostManagerUtils.getConnectivityStatus(context);
                if (networkStatus) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(TipsHelperUtils.getUserManual(context))));
                }else{
                    TipsHelperUtils.showNoNetworkDialog(context);
                }
            }

            @Override
            public void onClick() {
                Log.d(TAG, "onClick");
            }
        });
        mTipView.setContent(getTipContent());
        mTipView.setButtonText(R.string.samsung_gear_user_manual_tips_button);
        mTipView.setImage(getImage());
        // The action button shows only when neither the US-model check nor the sales-code check is
        // true; otherwise the tip shows content and image without it.
        if (!Utilities.isUSModel() && !TipsUtils.isUSAGearSalesCode(context)) {
            mTipView.setButtonVisibility(View.VISIBLE);
        } else {
            mTipView.setButtonVisibility(View.GONE);
        }
        mTipView.setImageVisibility(View.VISIBLE);
        mTipView.setButtonAlignment(11);
    }

    @Override
    public TipInterface getInstance() {
        return this;
    }

    @Override
    public boolean canShow() {
        // Requires both a wearable connection and index 11 still allowing the tip.
        return isConnectedWithGear() && TipsSetting.canShow(mTipView.getContext(), 11);
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public void show_() {
        mTipView.show();
    }

    @Override
    public boolean isShown() {
        return mTipView.isShown();
    }

    /**
     * Device type 220 selects one content string; 375 and every other value, including 0, select
     * the same other string.
     */
    private int getTipContent() {

        switch (mDeviceType){
            case 220 : return R.string.home_structure_tip_content_moden;
            case 375 : return R.string.home_structure_tip_content_moden_lite;
            default: return R.string.home_structure_tip_content_moden_lite;
        }
    }

    /**
     * Starts from the same drawable as type 375 and changes only for type 220, so unknown types
     * share that image.
     */
    private int getImage() {
        int mImage = R.drawable.gm_home_tip_img_band_lite_watchface;
        switch (mDeviceType){
            case 220 : mImage = R.drawable.home_tip_img_watchface;
                        break;
            case 375 : mImage = R.drawable.gm_home_tip_img_band_lite_watchface;
                        break;
        }
        return mImage;
    }
}
