/*
 * Defines a recommendation tip that leads to the tiles screen for the music controller widget.
 * initView installs the close and button handlers and fills the TipView with fixed text, a visible
 * button and no image. canShow gates the tip on the wearable connection and tips setting index 19.
 * Closing clears index 19 and advances to the next tip, while the button records a checking time
 * under a per-device preference name and opens TilesFragment as a second-level screen.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.tiles.fragment.TilesFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

public class MusicControllerWidgetTip extends RecommendationTip {

    private static final String TAG = "MusicControllerWidgetTip";
    public static final String TIPS_NAME = "Music Controller";
    private int mPriority;

    public MusicControllerWidgetTip(TipView tipView, int priority, TipsCard tipsCard) {
        super(tipView, tipsCard);
        mPriority = priority;

    }

    @Override
    public void initView() {
        final Context context = mTipView.getContext();
        mTipView.setListener(new TipView.IHandler() {
            @Override
            public void onClose() {
                Log.d(TAG, "onClose");
                sendCancelButtonClickLog(TIPS_NAME,1061L,"Music_controller_Close");
                TipsSetting.setFlag(context, false, 19);
                doNextTip();
            }

            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick");
                // The current device id builds the per-device preference file name from the
                // MUSIC_CONTROLLER_TIP key; unlike onClose, this path neither clears the flag nor
                // calls doNextTip.
                final String deviceId = HostManagerUtils.getCurrentDeviceID(context);
                TipsSetting.changeCheckingTime(context, deviceId, true, HostManagerUtils.getSharedPrefFileNameWithDeviceId(
                        deviceId,
                        "MUSIC_CONTROLLER_TIP"), 19);
                Navigator.startSecondLvlFragment(context, TilesFragment.class);
            }

            @Override
            public void onClick() {
                Log.d(TAG, "onClick");
            }
        });
        mTipView.setContent(R.string.music_tip_content);
        mTipView.setButtonText(R.string.music_tip_action_button);
        // Index 19, used for this tip's setting flag, is also passed as the button alignment.
        mTipView.setButtonAlignment(19);
        mTipView.setButtonVisibility(View.VISIBLE);
        mTipView.setImageVisibility(View.GONE);

    }

    @Override
    public TipInterface getInstance() {
        return this;
    }

    @Override
    public boolean canShow() {
        // Same gate as the home structure tip, but on index 19.
        return isConnectedWithGear() && TipsSetting.canShow(mTipView.getContext(), 19);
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
}
