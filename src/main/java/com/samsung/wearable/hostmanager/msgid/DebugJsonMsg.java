/*
 * String keys and boxed Boolean constants for debug messages, grouped as a namespace. Interface
 * fields are implicitly public static final, so callers read them directly without implementing
 * the interface.
 */
package com.samsung.wearable.hostmanager.msgid;

/**
 * @brief interface that define Debug message about adb message or etc.
 */
public interface DebugJsonMsg {
    /**
     * Boxed Boolean constants, so callers that need an object value can pass these instead of
     * boxing each time.
     */
    Boolean FALSE = false;
    Boolean TRUE = true;
    String HIDDEN_MENU = "HIDDEN_MENU";
    String START_LOGDUMP = "START_LOGDUMP";
    String LOGDUMP_INITIATOR = "LOGDUMP_INITIATOR";
    String EXTERNAL = "EXTERNAL";
    String START_SENSOR_DUMP = "START_SENSOR_DUMP";
    String STOP_SENSOR_DUMP = "STOP_SENSOR_DUMP";
    String TEST_TRACKER = "TEST_TRACKER";
    String TRACKER_TYPE = "TRACKER_TYPE";
    String GET_HW_VERSION = "GET_HW_VERSION";
    String GET_TSP_VERSION = "GET_TSP_VERSION";
    String GET_SKU_CODE = "GET_SKU_CODE";
    String SKU_CODE_INFO = "SKU_CODE_INFO";

    String MSG_KEY = "MSG_KEY";
    String MSG_VALUE = "MSG_VALUE";
}
