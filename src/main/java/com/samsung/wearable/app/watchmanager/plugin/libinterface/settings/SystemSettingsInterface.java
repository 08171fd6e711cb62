/*
 * Declares settings key names returned as Strings, plus one int-valued query.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.settings;

public interface SystemSettingsInterface {

    /**
     * Returns an int rather than a boolean, so callers must compare it against a value.
     */
    int isProductShip();
    String MASTER_MOTION();
    String EASY_INTERACTION();
    String FONT_SIZE();
    /**
     * These DORMANT keys split the start and end times into separate hour and minute keys.
     */
    String DORMANT_SWITCH_ONOFF();
    String DORMANT_ALWAYS();
    String DORMANT_START_HOUR();
    String DORMANT_START_MIN();
    String DORMANT_END_HOUR();
    String DORMANT_END_MIN();
    String DORMANT_DISABLE_NOTIFICATIONS();
    String DORMANT_DISABLE_INCOMING_CALLS();
    String DORMANT_DISABLE_ALARM_AND_TIMER();
    String DORMANT_ALLOW_LIST();
    String MOTION_ENGINE();
}
