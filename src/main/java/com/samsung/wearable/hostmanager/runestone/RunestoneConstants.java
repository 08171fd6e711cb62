/*
 * Holds the Handler message codes RunestoneHandler switches on and a notification constant.
 */
package com.samsung.wearable.hostmanager.runestone;

public class RunestoneConstants {
    //message code
    public static final int MSG_PROCESS_RUNESTONE_DATA = 1003;
    public static final int SEND_GOODNIGHT_MODE_DATA_TO_MODEN = 1005;
    public static final int SEND_DUAL_WATCH_FACE_TO_MODEN = 1006;
    public static final int SEND_BROADCAST_SET_HOME_WATCHFACE = 1007;

    public static final int NOTI_RUNESTONE = 0;

    /**
     * Parameter keys 0 to 4 match the five parameters RunestoneHandler declares with
     * setNumberOfParam.
     */
    public static final int CATEGORY = 0;
    public static final int SUBCATEGORY = 1;
    public static final int TPO_CONTEXT = 2;
    public static final int TIME = 3;
    public static final int EXPIRE_TIME = 4;

}
