/*
 * Maps a one-byte message id to a fixed table of byte rows through the PacketInfo interface.
 * getPacketInfo compares the id against a chain of constants and returns the matching table field,
 * or null when nothing matches. Only id 32 does extra work: it reads the connected device type
 * from IUHostManager and logs it before returning. The tables are per-instance fields built when
 * the object is created, and the shown code never writes to them after that, so lookups share no
 * changing state.
 */
package com.samsung.wearable.providers.fullsettings;

import com.samsung.wearable.hostmanager.message.PacketInfo;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;

/**
 * Each instance builds its own copies of every table. Callers receive these arrays directly, so a
 * change made to a returned array would show up in every later lookup on the same instance.
 */
public class FullSettingPacketInfo implements PacketInfo {
    private static final String TAG = "FullSettingPacketInfo";

    /**
     * The three full-setting tables share their first two rows, {0x00, 0x20} and {0x01}. After
     * that they differ in length: this one has 18 rows, the next 21 and the FIT3 one 24. Each
     * later row begins with 0x02.
     */
    private byte[][] MODEN_LITE_PACKET_FULL_SETTING_INFO_RESPONSE = {
            {0x00, 0x20}, // 0
            {0x01}, // 1
            {0x02, 0x01}, // 2
            {0x02, 0x01}, // 3
            {0x02, 0x01}, // 4
            {0x02, 0x01}, // 5
            {0x02, 0x01}, // 6
            {0x02, 0x01}, // 7
            {0x02, 0x02}, // 8
            {0x02, 0x02}, // 9
            {0x02, 0x03}, // 10
            {0x02, 0x01}, // 11
            {0x02, 0x01}, // 12
            {0x02, 0x02}, // 13
            {0x02, 0x02}, // 14
            {0x02, 0x03}, // 15
            {0x02, 0x01}, // 16
            {0x02, 0x02} // 17
    };

    private byte[][] MODEN_PACKET_FULL_SETTING_INFO_RESPONSE = {
            {0x00, 0x20}, // 0
            {0x01}, // 1
            {0x02, 0x01}, // 2
            {0x02, 0x01}, // 3
            {0x02, 0x01}, // 4
            {0x02, 0x01}, // 5
            {0x02, 0x01}, // 6
            {0x02, 0x01}, // 7
            {0x02, 0x02}, // 8
            {0x02, 0x01}, // 9
            {0x02, 0x01}, // 10
            {0x02, 0x01}, // 11
            {0x02, 0x01}, // 12
            {0x02, 0x01}, // 13
            {0x02, 0x01}, // 14
            {0x02, 0x01}, // 15
            {0x02, 0x01}, // 16
            {0x02, 0x02}, // 17
            {0x02, 0x02}, // 18
            {0x02, 0x03}, // 19
            {0x02, 0x01} // 20

    };

    /**
     * This is the table getPacketInfo returns for id 32. It has 24 rows: a two-byte head row, a
     * one-byte row, and then 22 two-byte rows that each begin with 0x02.
     */
    private byte[][] FIT3_PACKET_FULL_SETTING_INFO_RESPONSE = {
            {0x00, 0x20}, // 0
            {0x01}, // 1
            {0x02, 0x01}, // 2
            {0x02, 0x01}, // 3
            {0x02, 0x01}, // 4
            {0x02, 0x01}, // 5
            {0x02, 0x01}, // 6
            {0x02, 0x02}, // 7
            {0x02, 0x02}, // 8
            {0x02, 0x01}, // 9
            {0x02, 0x01}, // 10
            {0x02, 0x01}, // 11
            {0x02, 0x01}, // 12
            {0x02, 0x01}, // 13
            {0x02, 0x01}, // 14
            {0x02, 0x01}, // 15
            {0x02, 0x02}, // 16
            {0x02, 0x02}, // 17
            {0x02, 0x02}, // 18
            {0x02, 0x02}, // 19
            {0x02, 0x02}, // 20
            {0x02, 0x01}, // 21
            {0x02, 0x01}, // 22
            {0x02, 0x01} // 23

    };

    /**
     * In every table the second byte of row 0 equals the id that selects it in getPacketInfo. Here
     * that byte is 0x03, which matches id 3. Keep the two in step when adding a table.
     */
    private byte[][] PACKET_VIBRATION_ON_OFF_REQUEST =
    {
            {0x00, 0x03},
            {0x02, 0x01}
    };

    private byte[][] PACKET_MSG_VIBRATION_LIST_INFO_REQUEST =
    {
            {0x00, 0x04},
            {0x02, 0x01}
    };

    private byte[][] PACKET_DISPLAY_ON_OFF_REQUEST =
    {
            {0x00, 0x06},
            {0x02, 0x01}
    };

    private byte[][] PACKET_DISPLAY_LIST_REQUEST =
    {
            {0x00, 0x07},
            {0x02, 0x02}
    };

    private byte[][] PACKET_ADVANCED_LIST_REQUEST =
    {
            {0x00, 0x08},
            {0x02, 0x01}
    };

    private byte[][] PACKET_GENERAL_REQUEST =
    {
            {0x00, 0x0A},
            {0x02, 0x01}
    };

    private byte[][] PACKET_MODES_REQUEST =
    {
            {0x00, 0x09},
            {0x02, 0x01}
    };

    private byte[][] PACKET_SLEEP_TURN_ON_NOW =
    {
            {0x00, 0x0B},
            {0x02, 0x01}
    };

    /**
     * Unlike most request tables, this one has three rows, with a one-byte {0x01} row between the
     * head row and the 0x02 row.
     */
    private byte[][] PACKET_SLEEP_TURN_ON_AS_SCHEDULE =
    {
            {0x00, 0x0C},
            {0x01},
            {0x02, 0x01}
    };

    private byte[][] PACKET_THEATRE_TURN_ON_NOW =
    {
            {0x00, 0x0D},
            {0x02, 0x01}
    };

    /**
     * This table has five rows: the head row for id 14, a one-byte row, and three {0x02, 0x01}
     * rows.
     */
    private byte[][] PACKET_MODE_SET_UP =
    {
            {0x00, 0x0E},
            {0x01},
            {0x02, 0x01},
            {0x02, 0x01},
            {0x02, 0x01}
    };

    /**
     * Its head byte 0x55 matches id 85. It has two trailing rows, and the last one ends in 0x03.
     */
    private byte[][] PACKET_DND_SET_TURNONNOW_RESPONSE =
    {
            {0x00, 0x55},
            {0x02, 0x01},
            {0x02, 0x03}
    };

    private byte[][] PACKET_LOW_BRIGHTNESS_SET_TURNONNOW_RESPONSE =
    {
            {0x00, 0x2C},
            {0x02, 0x01},
            {0x02, 0x03}
    };

    private byte[][] PACKET_DISPLAY_BRIGHTNESS_INFO =
    {
            {0x00, 0x05},
            {0x02, 0x01}
    };

    private byte[][] PACKET_GOOD_NIGHT_MODE_REQUEST =
    {
            {0x00, 0x25},
            {0x02, 0x01}
    };

    private byte[][] PACKET_PRESS_AND_HOLD_KEY_REQUEST =
    {
            {0x00, 0x26},
            {0x02, 0x01}
    };

    private byte[][] PACKET_SETTING_SHOW_ON_PHONE =
    {
            {0x00, 0x2F},
            {0x02, 0x01}
    };

    private byte[][] PACKET_SEND_DIAGNOSTIC_DATA_REQUEST =
    {
            {0x00, 0x10},
            {0x02, 0x01}
    };

    private byte[][] PACKET_BATTERY_PROVIDER_SYNC =
    {
            {0x00, 0x12},
            {0x02, 0x01}
    };

    private byte[][] PACKET_WRIST_DETECTION_INFO_REQUEST =
    {
            {0x00, 0x23},
            {0x02, 0x01}
    };

    private byte[][] PACKET_PHONE_SETTING_INFO_REQUEST =
    {
            {0x00, 0x34},
            {0x02, 0x01}
    };

    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        // The id 32 equals 0x20, which is the second byte of row 0 in each full-setting table.
        if (MSG_ID == 32) {

            int deviceType = IUHostManager.getInstance().getConnectedDeviceTypeInt();

            FullSettingLog.d(TAG, "getPacketInfo  deviceType : " + deviceType);

            // The same layout is used whatever the connected device type
            return FIT3_PACKET_FULL_SETTING_INFO_RESPONSE;
        } else if (MSG_ID == 85) {
            return PACKET_DND_SET_TURNONNOW_RESPONSE;
        } else if (MSG_ID == 37) {
            return PACKET_GOOD_NIGHT_MODE_REQUEST;
        } else if (MSG_ID == 3) {
            return PACKET_VIBRATION_ON_OFF_REQUEST;
        } else if (MSG_ID == 4) {
            return PACKET_MSG_VIBRATION_LIST_INFO_REQUEST;
        } else if (MSG_ID == 5) {
            return PACKET_DISPLAY_BRIGHTNESS_INFO;
        } else if (MSG_ID == 6) {
            return PACKET_DISPLAY_ON_OFF_REQUEST;
        } else if (MSG_ID == 7) {
            return PACKET_DISPLAY_LIST_REQUEST;
        } else if (MSG_ID == 8) {
            return PACKET_ADVANCED_LIST_REQUEST;
        } else if (MSG_ID == 10) {
            return PACKET_GENERAL_REQUEST;
        } else if (MSG_ID == 9) {
            return PACKET_MODES_REQUEST;
        } else if (MSG_ID == 11) {
            return PACKET_SLEEP_TURN_ON_NOW;
        } else if (MSG_ID == 12) {
            return PACKET_SLEEP_TURN_ON_AS_SCHEDULE;
        } else if (MSG_ID == 13) {
            return PACKET_THEATRE_TURN_ON_NOW;
        } else if (MSG_ID == 44) {
            return PACKET_LOW_BRIGHTNESS_SET_TURNONNOW_RESPONSE;
        } else if (MSG_ID == 38) {
            return PACKET_PRESS_AND_HOLD_KEY_REQUEST;
        } else if (MSG_ID == 47) {
            return PACKET_SETTING_SHOW_ON_PHONE;
        } else if (MSG_ID == 16) {
            return PACKET_SEND_DIAGNOSTIC_DATA_REQUEST;
        } else if (MSG_ID == 18) {
            return PACKET_BATTERY_PROVIDER_SYNC;
        } else if (MSG_ID == 35) {
            return PACKET_WRIST_DETECTION_INFO_REQUEST;
        } else if (MSG_ID == 14) {
            return PACKET_MODE_SET_UP;
        } else if (MSG_ID == 52) {
            return PACKET_PHONE_SETTING_INFO_REQUEST;
        }

        // Any id not listed above, including 0, 1, 2, 15 and 17, ends here. Callers must handle a
        // null table.
        return null;
    }

}
