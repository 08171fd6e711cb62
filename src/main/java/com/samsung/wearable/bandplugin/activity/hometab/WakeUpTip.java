/*
 * Tip card that sends the user to the band's screen wake-up setting. The constructor takes a
 * snapshot of a show count and the previously stored wake-up priority from the update-info
 * preferences. canShow uses that snapshot to allow the priority-2 tip only while no earlier
 * priority is stored, and the last tip only right after priority 2. Closing the card records it
 * through TipsSetting and moves to the next tip. The button reads the band's display setting and
 * opens a list screen with the current wake-up mode preselected.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.HMRadioButtonListFragment;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;

public class WakeUpTip extends RecommendationTip{
    private static final String TAG = "WakeUpTip";
    /**
     * Resolved from the application context when the class is first loaded, so that context must
     * already exist by then.
     */
    public static final String TIPS_NAME =
            HostManagerApplication.getAppContext().getString(R.string.tip_card_wake_up_title_text);
    private boolean isWristUpEnabled;
    private boolean isTapEnabled;
    private int mScreenWakeUpMode;
    private int mPriority;
    private int showCount;
    private int privious_priority;
    private SharedPreferences prefsVersionInfo;
    private AdvancedFeatures mAdvancedFeatures;
    public WakeUpTip(TipView tipView, int priority, Context context, TipsCard tipCard) {
        super(tipView, tipCard);
        isWristUpEnabled = false;
        isTapEnabled = false;
        mPriority = priority;
        prefsVersionInfo = context.getSharedPreferences("samsung_gear_update_info_pref", Context.MODE_PRIVATE);
        // Read once here, so later changes are not seen until a new instance is built; this class
        // never writes these keys.
        showCount = prefsVersionInfo.getInt("wake_up_count", 0);
        privious_priority = prefsVersionInfo.getInt("wake_up_privious_priority", 0);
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
        Log.i(TAG, "priority is : "+mPriority);
        Log.i(TAG, "privious_priority is : "+privious_priority);

        // The last wake-up tip may only follow the first one (priority 2)
        if (mPriority == 2) {
            // The stored value defaults to 0, so a fresh install passes this check; it also needs
            // a connection and TipsSetting id 17.
            if (privious_priority == 0) {
                return isConnectedWithGear() && TipsSetting.canShow(mTipView.getContext(), 17);
            } else {
                return false;
            }
        } else if (mPriority == TipsSetting.WAKEUP_LAST_TIP_PRIORITY && privious_priority == 2) {
            return isConnectedWithGear() && TipsSetting.canShow(mTipView.getContext(), 18);
        } else {
            return false;
        }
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
                sendCancelButtonClickLog(TIPS_NAME, 1061L, "TIPS_Tutorial_Close");
                // The dismissal is recorded under this class's tag before the next tip is shown.
                TipsSetting.setwakeupTipCount(context,TAG);
                doNextTip();
            }

            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick");
                try {
                    mAdvancedFeatures = HostManagerInterface.getInstance().getAdvancedFeatures();
                    // The band keeps its wake-up modes with the display settings.
                    DisplaySetting displaySetting = HostManagerInterface.getInstance().getDisplaySetting();
                    // If the setting is null, both flags keep their previous values, which are
                    // false on the first press.
                    if (displaySetting != null) {
                        // parseBoolean gives true only for "true" in any letter case; null or any
                        // other text gives false.
                        WakeUpTip.this.isWristUpEnabled = Boolean.parseBoolean(displaySetting.getmRaiseWristWake());
                        WakeUpTip.this.isTapEnabled = Boolean.parseBoolean(displaySetting.getmTouchWakeUp());
                    }
                    // Both enabled gives mode 2 and tap only gives 1; anything else gives 0,
                    // including wrist-up alone.
                    if (WakeUpTip.this.isWristUpEnabled && WakeUpTip.this.isTapEnabled) {
                        mScreenWakeUpMode = 2;
                    } else if (WakeUpTip.this.isTapEnabled) {
                        mScreenWakeUpMode = 1;
                    } else {
                        mScreenWakeUpMode = 0;
                    }

                    Navigator.startActivityFromResult(context, HMRadioButtonListFragment.class, new Navigator.IntentHandler() {
                        @Override
                        public void addDataToIntent(final Intent intent) {
                            intent.putExtra("id", 20);
                            intent.putExtra("menu", 10);
                            intent.putExtra("option", mScreenWakeUpMode);
                        }
                    });
                } catch(Exception e) {
                    Log.e(TAG, "onButtonClick: Exception :"+e);
                }
            }
        });
        mTipView.setContent(R.string.tip_card_wake_up_text);
        mTipView.setButtonText(R.string.tip_card_wake_up_button_text);
        mTipView.setButtonAlignment(17);
        mTipView.setButtonVisibility(View.VISIBLE);
        mTipView.setImageVisibility(View.GONE);
        Log.i(TAG, "wake up tipcard count : "+showCount);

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
