/*
 * Offers a notification-management tip on the home tab, but only while a wearable is connected and
 * the stored tip setting at index 3 allows it. The base class's delayed showTipContent calls
 * initView to set up the handlers and text, then show_ to display the tip. The action button logs
 * the click, updates the stored settings for the current device and opens the notification
 * management screen. Closing logs the cancel, clears the setting flag and moves on through
 * doNextTip.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.notification.manage.NotificationsManageFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

public class NotificationTip extends RecommendationTip {

    private static final String TAG = "NotificationTip";

    private static final String TIPS_NAME = "Notification";

    /**
     * Determine priority between multiple tips
     */
    private int mPriority;

    /**
     * The caller supplies the priority, and getPriority only returns it so this tip can be ranked
     * against others.
     */
    public NotificationTip(TipView tipView, int priority, TipsCard tipsCard) {
        super(tipView, tipsCard);
        this.mPriority = priority;
    }

    @Override
    public boolean canShow() {
        // Connection is checked first, so the stored setting is read only while connected.
        return isConnectedWithGear() && TipsSetting.canShow(mTipView.getContext(), 3);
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
                // Every TipsSetting call here, and the button alignment below, uses the same index
                // 3, so a change to it must be made in all of them.
                TipsSetting.setXBtnFlag(context, false, 3);
                TipsSetting.changeCheckingTime(context, HostManagerUtils.getCurrentDeviceID(mTipView.getContext()),
                        true, "NOTIFICATION_TIP", 3);
                // Navigation comes last, after the click is logged and the settings are written;
                // the launch intent carries the from_info_tab extra set to true.
                Navigator.startSecondLvlFragment(context, NotificationsManageFragment.class, intent ->
                        intent.putExtra("from_info_tab", true));
            }

            @Override
            public void onClick() {
                Log.d(TAG, "onClick");
            }

            @Override
            public void onClose() {
                Log.d(TAG, "onClose");
                sendCancelButtonClickLog(TIPS_NAME);
                TipsSetting.setFlag(context, false, 3);
                doNextTip();
            }
        });

        mTipView.setContent(R.string.manage_notifications_desc_band);
        mTipView.setButtonText(R.string.notification_tips_button);
        mTipView.setButtonAlignment(3);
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
