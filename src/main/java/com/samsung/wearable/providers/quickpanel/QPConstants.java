/*
 * Message ids and parameter tags of the quick panel byte protocol. PacketParser matches the header
 * id against MSG_RES_QUICK_SETTINGS_INFO and item tags against PARAM_QUICK_SETTINGS_ID and
 * PARAM_QUICK_SETTINGS_ORDER.
 */
package com.samsung.wearable.providers.quickpanel;

public class QPConstants
{
    public static final int MSG_ID_SET_QUICK_SETTINGS_INFO = 0x01;
    public static final int MSG_ID_SET_LABS_CC_INFO = 0x02;
    public static final char MSG_ID_REQ_QUICK_SETTINGS_INFO = 0x00;
    
    // Parameter value
    public static final int PARAM_TOTAL_NUM_OF_QUICK_SETTINGS = 0x01;
    public static final int PARAM_QUICK_SETTINGS_ORDER = 0x02;
    public static final int PARAM_QUICK_SETTINGS_ID = 0x03;
    
    // Response data
    public static final byte MSG_SET_QUICK_SETTINGS_INFO = 0x01;
    public static final byte MSG_RES_QUICK_SETTINGS_INFO = 0x00;
}
