package com.samsung.wearable.providers.notification.packet;

import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.providers.notification.define.ModenNotiComponent;
import com.samsung.wearable.providers.notification.define.NotiPacketConstants;
import com.samsung.wearable.providers.notification.define.NotiPacketConstants.CommonParams;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.log.NSLog;

public class NotiConstructor {
    private static final String TAG = "NotificationConstructor";

    /**
     * Creates a Moden Body Component for ACK with application id in it.
     *
     * @param messageId
     * @return
     */

    public static ModenNotiComponent makeACKwithAppID(final byte messageId) {
        NSLog.FUNC_BEGIN(TAG, "makeACKwithAppID(messageId: " + NotiPacketConstants.CommandType.toString(messageId) + ")");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(1);
        component.setFrameType(1);
        component.setMessageId(messageId);
        byte[] params = {CommonParams.APP_ID, CommonParams.RESULT};
        component.setParamNames(params);
        component.setParamCount(2);

        return component;
    }

    /**
     * Creates a Moden Body Component for ACK with only message id in it.
     *
     * @param messageId
     * @return
     */

    public static ModenNotiComponent makeACKwithOnlyMsgId(final byte messageId) {
        NSLog.FUNC_BEGIN(TAG, "makeACKwithAppID(messageId: " + NotiPacketConstants.CommandType.toString(messageId) + ")");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(1);
        component.setFrameType(0);
        component.setMessageId(messageId);
        byte[] params = {CommonParams.RESULT};
        component.setParamNames(params);
        component.setParamCount(1);

        return component;
    }

    /**
     * Creates a Moden Body Component for ACK with sequence number in it.
     *
     * @param messageId
     * @return
     */
    public static ModenNotiComponent makeACKwithSequenceNo(final byte messageId) {
        NSLog.FUNC_BEGIN(TAG, "makeACKwithSequenceNo(messageId: " + NotiPacketConstants.CommandType.toString(messageId) + ")");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(1);
        component.setFrameType(0);
        component.setMessageId(messageId);

        byte[] params = {CommonParams.SEQUENCE_ID, CommonParams.RESULT};
        component.setParamNames(params);
        component.setParamCount(2);

        return component;
    }

    /**
     * Creates the Moden Body Component for Additional Info Response
     *
     * @return
     */
    public static ModenNotiComponent makeAdditionInfoResponse() {
        NSLog.FUNC_BEGIN(TAG, "makeAdditionInfoResponse");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(1);
        component.setFrameType(0);
        component.setMessageId((byte) 3);   // Message ID (type of command)
        component.setParamNames(new byte[] {CommonParams.IMAGE_URL, CommonParams.NOTI_REQUIRED_ICON_SIZE, CommonParams.IMAGE});       // Parameter Name array
        component.setParamCount(3);       // Parameter Count

        return component;
    }

    /**
     * Creates the body of Moden Packet for Notification Forwarding
     *
     * @param notificationUnit NotificationUnit object
     * @param isCallNoti whether the app icon itself is sent instead of its URL
     * @return Moden Body Component
     */
    public static ModenNotiComponent makeForwardNotificationComponent(NotificationUnit notificationUnit, boolean isCallNoti) {
        NSLog.i(TAG, "makeForwardNotificationComponent() - popupType: " + notificationUnit.getPopUpType());

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(0);
        component.setFrameType(1);

        if (notificationUnit.getPopUpType() == 0) {
            component.setMessageId((byte) 0);
        } else if (notificationUnit.getPopUpType() == 1) {
            component.setMessageId((byte) 5);
        } else {
            component.setMessageId((byte) 18);
        }

        byte[] params;

        // mandatory parameters: type, sequence number, app id, time, heading, alert type, urgent
        int size = 7;
        if (notificationUnit.getCategory() != null) {
            size += 1;
        }
        if (notificationUnit.isShowQuickResponses()) {
            size += 1;
        }
        if (notificationUnit.getAppName() != null) {
            size += 1;
        }

        int imageFlag = 0;

        if (isCallNoti) {
            if (notificationUnit.getAppIcon() != null) {// Content Image field
                size += 1;
                imageFlag = 1;
            }
        } else {
            if (notificationUnit.getAppIconURL() != null) {// App Image URL field
                size += 1;
                imageFlag = 2;
                if (notificationUnit.isAppIconNewlyAdded()) {// App Image newly added field
                    size += 1;
                    imageFlag = 3;
                }
            }
        }

        if (notificationUnit.getContentText() != null) {
            size += 1;
        }



        if (notificationUnit.getWindowId() != null) {
            size += 1;
        }
        if (notificationUnit.getApplicationPackage() != null) {
            size += 1;
        }

        params = new byte[size];

        int offset = 0;

        // Set mandatory parameters
        params[offset++] = 0;   // notification type
        params[offset++] = 1;   // sequence number
        params[offset++] = 6;   // application id
        params[offset++] = 2;   // time
        params[offset++] = 3;   // heading

        if (notificationUnit.getContentText() != null) {
            params[offset++] = 4;   // body
        }

        // Append optional parameters, if they exist.
        if (notificationUnit.getCategory() != null) {
            params[offset++] = 12;
        }

        if (notificationUnit.isShowQuickResponses()) {
            params[offset++] = 13;
        }

        if (notificationUnit.getAppName() != null) {
            params[offset++] = 14;
        }

        // Set Mandatory parameters, which have fixed Length.
        params[offset++] = 15;  // alert type
        params[offset++] = 16;  // urgent

        if (notificationUnit.getWindowId() != null) {
            params[offset++] = 17;
        }

        switch (imageFlag) {
            case 1:
                params[offset++] = 7;   // app icon
                break;

            case 2:
                params[offset++] = 9;   // app icon URL
                break;

            case 3:
                params[offset++] = 9;   // app icon URL
                params[offset++] = 19;  // app icon newly added
                break;
        }

        if (notificationUnit.getApplicationPackage() != null) {
            params[offset++] = 18;
        }

        component.setParamNames(params);
        component.setParamCount(params.length);

        return component;
    }

    /**
     * This function is called to make the block notification request
     *
     * @param appID
     * @return
     */
    public static ModenNotiComponent makeNotiBlockAppByAppIDRequest(final int appID) {
        NSLog.FUNC_BEGIN(TAG, "makeNotiBlockAppByAppIDRequest");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(0);
        component.setFrameType(0);
        component.setMessageId((byte) 11);
        component.setParamNames(new byte[] {CommonParams.APP_ID});
        component.setParamCount(1);

        return component;
    }

    /**
     * This function is called to make the block application response.
     *
     * @return
     */
    public static ModenNotiComponent makeNotiBlockAppResponse() {
        NSLog.FUNC_BEGIN(TAG, "makeNotiBlockAppResponse");
        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(1);
        component.setFrameType(0);
        component.setMessageId((byte) 11);
        component.setParamNames(new byte[] {CommonParams.APP_ID, CommonParams.RESULT});
        component.setParamCount(2);

        return component;
    }

    /**
     * This function creates the moden packet for requesting notification capability
     * from notification application in watch
     *
     * @return
     */
    public static ModenNotiComponent makeNotiCapabilityRequestComponent() {
        NSLog.FUNC_BEGIN(TAG, "makeNotiCapabilityRequestComponent");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(0);
        component.setFrameType(0);
        component.setMessageId((byte) 13);
        component.setParamCount(0);

        return component;
    }

    /**
     * Request Notification deleted from mobile
     */
    public static ModenNotiComponent makeNotiDeletedFromMobileComponent(int sequenceNum) {
        NSHMLog.i(TAG, "makeNotiDeletedFromMobileComponent", "sequence number: " + sequenceNum);

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(0);
        component.setFrameType(0);
        component.setMessageId((byte) 1);
        component.setParamCount(1);
        component.setParamNames(new byte[] {CommonParams.SEQUENCE_ID});

        return component;
    }

    /**
     * This function is called to make the unblock notification request
     *
     * @param appID
     * @return
     */
    public static ModenNotiComponent makeNotiUnBlockAppByAppIDRequest(final int appID) {
        NSLog.FUNC_BEGIN(TAG, "makeNotiUnBlockAppByAppIDRequest");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(0);
        component.setFrameType(0);
        component.setMessageId((byte) 16);

        component.setParamNames(new byte[] {CommonParams.APP_ID});
        component.setParamCount(1);

        return component;
    }

    /**
     * This function is called to indicate if application is unBlocked.
     *
     * @return
     */
    public static ModenNotiComponent makeNotiUnBlockAppResponse() {
        NSLog.FUNC_BEGIN(TAG, "makeNotiBlockAppResponse");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(1);
        component.setFrameType(0);
        component.setMessageId((byte) 16);
        component.setParamNames(new byte[] {CommonParams.APP_ID, CommonParams.RESULT});
        component.setParamCount(2);

        return component;
    }

    /**
     * This function creates the moden packet for requesting notification Data
     * after connection is established.
     *
     * @return
     */
    public static ModenNotiComponent makeRequestDataForSyncAfterConnect() {
        NSLog.FUNC_BEGIN(TAG, "makeRequestDataForSyncAfterConnect");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(0);
        component.setFrameType(0);
        component.setMessageId((byte) 14);
        component.setParamCount(0);

        return component;
    }

    /**
     * This function is called to sync application icon from notification application in watch
     *
     * @return
     */
    public static ModenNotiComponent makeSyncAppIconRequest() {
        NSLog.FUNC_BEGIN(TAG, "makeAdditionInfoResponse");

        ModenNotiComponent component = new ModenNotiComponent();
        component.setMessageType(0);
        component.setFrameType(0);
        component.setMessageId((byte) 19);   // Message ID (type of command)
        component.setParamNames(new byte[] {CommonParams.IMAGE_URL, CommonParams.IMAGE});       // Parameter Name array
        component.setParamCount(2);       // Parameter Count

        return component;
    }


}
