/*
 * Integer priority constants for the home-tab cards, named to match CardsName, with values spaced
 * apart so gaps lie between them.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

public class CardsPriority {
    // Card Priorities
    public static final int TIPS_CARD = 50;
    /**
     * At 25 this is the smallest value here, below TIPS_CARD at 50.
     */
    public static final int CONN_STATUS_CARD = 25;
    public static final int BATTERY_CARD = 100;
    public static final int SAMSUNG_HEALTH = 300;
    public static final int SAMSUNG_PAY = 400;
    public static final int CUSTOMIZATION_BUTTON_CARD = 75;
    public static final int BAND_SETTING_CARD = 2400;
    public static final int SETTINGS_CARD1 = 2100;
    public static final int SETTINGS_CARD2 = 2200;
    public static final int SETTINGS_CARD3 = 2300;
    /**
     * SETTINGS_CARD5 (2500) is smaller than SETTINGS_CARD4 (2600), so sorting by value puts card 5
     * before card 4, with BAND_SETTING_CARD (2400) just ahead of both.
     */
    public static final int SETTINGS_CARD5 = 2500;
    public static final int SETTINGS_CARD4 = 2600;
    public static final int SETTINGS_CARD6 = 2700;
    public static final int NOTIFICATION_VIBRATION_CARD = 3010;
    public static final int DISPLAY_SETTING_CARD = 3020;
    public static final int ADVANCED_SETTING_CARD = 3030;
    public static final int QUICK_RES_CALL_DECLINE_CARD = 3040;
    public static final int ACCOUNT_BACKUP_CARD = 3050;
    public static final int UPDATE_ABOUT_BAND_CARD = 3060;

}
