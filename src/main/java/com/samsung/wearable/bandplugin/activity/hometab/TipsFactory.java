/*
 * Maps a tip number to a new TipInterface instance bound to the given TipView and TipsCard.
 * Numbers 2 and 11 both build a WakeUpTip, which is the only tip given the context. Number 11 also
 * writes the static TipsSetting.WAKEUP_LAST_TIP_PRIORITY as a side effect. Any unlisted number,
 * such as 5 or 8, returns null, so callers must handle null.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;

public class TipsFactory {
    public static TipInterface getTips(TipView tipView, Context context, int tipsNUmber, TipsCard tipsCard) {
        TipInterface tip;
        switch (tipsNUmber) {
            case 2:
                tip = new WakeUpTip(tipView, tipsNUmber, context, tipsCard);
                break;
            case 3:
                tip = new RunestoneTip(tipView, tipsNUmber, tipsCard);
                break;
            case 4:
                tip = new RestoreTip(tipView, tipsNUmber, tipsCard);
                break;
            case 7:
                tip = new WeatherTip(tipView, tipsNUmber, tipsCard);
                break;
            case 6:
                tip = new MusicControllerWidgetTip(tipView, tipsNUmber, tipsCard);
                break;
            case 9:
                tip = new NotificationTip(tipView, tipsNUmber, tipsCard);
                break;
            case 10:
                tip = new AutoSwitchTip(tipView, tipsNUmber, tipsCard);
                break;
            case 1:
                tip = new HomeStructureTip(tipView, tipsNUmber, tipsCard);
                break;
            case 11:
                // Records 11 as the last wake-up tip priority before building it.
                TipsSetting.WAKEUP_LAST_TIP_PRIORITY = tipsNUmber;
                tip = new WakeUpTip(tipView, tipsNUmber, context, tipsCard);
                break;
            default:
                tip = null;
                break;
        }
        return tip;
    }
}
