/*
 * String constants, one per home-tab card, whose values are fixed human-readable labels; the class
 * holds only these public static final fields and has no behaviour.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

public class CardsName {
    public static final String TIPS_CARD = "Tips Card";
    public static final String CONN_STATUS_CARD = "Connection Status Tips Card";
    public static final String BATTERY_CARD = "Battery Card";
    public static final String SAMSUNG_HEALTH = "Shealth Settings Card";
    public static final String SAMSUNG_PAY = "Samsung Pay";
    public static final String CUSTOMIZATION_CARD = "Customization Settings Card";
    public static final String BAND_SETTING_CARD = "Band Settings Card";
    /**
     * SETTING_CARD has its own value, distinct from the numbered SETTING_CARD1 to SETTING_CARD6
     * below, which differ from each other only by their trailing digit.
     */
    public static final String SETTING_CARD = "Settings Card";
    public static final String SETTING_CARD1 = "Settings Card1";
    public static final String SETTING_CARD2 = "Settings Card2";
    public static final String SETTING_CARD3 = "Settings Card3";
    public static final String SETTING_CARD4 = "Settings Card4";
    public static final String SETTING_CARD5 = "Settings Card5";
    public static final String SETTING_CARD6 = "Settings Card6";
    /**
     * HEALTH_SETTING_CARD and SETTING_CARD have no same-named constant in CardsPriority, while
     * CUSTOMIZATION_CARD pairs there with CUSTOMIZATION_BUTTON_CARD.
     */
    public static final String HEALTH_SETTING_CARD = "Health Settings Card";
    public static final String NOTIFICATION_VIBRATION_CARD = "Notification Vibration Card";
    public static final String DISPLAY_SETTING_CARD = "Display Card";
    public static final String ADVANCED_SETTING_CARD = "Advanced Card";
    public static final String ACCOUNT_BACKUP_CARD = "Acount and Backup Card";
    public static final String QUICK_RES_CALL_DECLINE_CARD = "Quick Resp Call Decline Card";
    public static final String UPDATE_ABOUT_BAND_CARD = "Update and About Band Card";

}
