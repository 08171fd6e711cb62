package com.samsung.wearable.providers.notification.packet;

import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.providers.notification.define.ModenNotiComponent;
import com.samsung.wearable.providers.notification.define.NotiPacketConstants;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.log.NSLog;

public class PacketConstructor {
    private static final String TAG = "PacketConstructor";

    /**
     * Adds the value of the given parameter, taken from the notification unit,
     * to the Message Builder.
     *
     * @param param
     * @param msgBuilder
     */
    private static void addParameterToPacket(NotificationUnit notificationUnit
            , byte param, SAMessageData.Builder msgBuilder) {
        NSLog.i(TAG, "makeParameter() - " + NotiPacketConstants.CommonParams.toString(param));

        int intData;
        byte byteData;
        boolean booleanData;
        String strData;
        long longData;
        switch (param) {

            // common parameter items (both moden ACK and MESSAGE)
            case 0: { // notification type
                intData = notificationUnit.getNotiType();
                NSLog.i(TAG, "notificationType: " + intData);
                msgBuilder.addParam(param, (byte) intData);
                break;
            }
            case 1: { // sequence number
                intData = notificationUnit.getSequenceNumber();
                NSLog.i(TAG, "seqNo: " + intData);
                msgBuilder.addParam(param, intData);

                break;
            }

            case 2: { // time
                longData = notificationUnit.getNotiWhen();
                NSLog.i(TAG, "time: " + longData);
                msgBuilder.addParam(param, longData);
                break;
            }
            case 3: { // heading
                strData = notificationUnit.getContentTitle();
                NSLog.privateInfo(TAG,
                        "heading: " + strData,
                        "heading: private content");
                msgBuilder.addParam(param, strData);
                break;
            }
            case 4: { // body

                strData = notificationUnit.getContentText();
                byte[] byteArr = strData.getBytes();
                NSLog.privateInfo(TAG,
                        "body: " + strData + ", byte arr len: " + byteArr.length,
                        "body: private content, byte arr len: " + byteArr.length);
                msgBuilder.addParamWithVariableValue(param, (short) byteArr.length, byteArr);

                break;
            }
            case 6: { // application id
                intData = notificationUnit.getAppId();
                NSLog.i(TAG, "appId: " + intData);
                msgBuilder.addParam(param, String.valueOf(intData));

                break;
            }
            case 18: { // package name
                strData = notificationUnit.getApplicationPackage();
                NSLog.i(TAG, "packageName: " + strData);
                msgBuilder.addParam(param, strData);

                break;
            }
            case 14: { // app name

                strData = notificationUnit.getAppName();
                NSLog.i(TAG, "appName: " + strData);
                msgBuilder.addParam(param, strData);

                break;
            }
            case 7: { // app icon

                byte[] icon = notificationUnit.getAppIcon();
                NSLog.i(TAG, "appIcon size: " + icon.length);
                msgBuilder.addParamWithVariableValue(param, icon.length, icon);

                break;
            }
            case 9: { // image URL
                strData = notificationUnit.getAppIconURL();
                NSLog.i(TAG, "imageURL: " + strData);
                msgBuilder.addParam(param, strData);
                break;
            }
            case 19: { // image newly added
                booleanData = notificationUnit.isAppIconNewlyAdded();
                NSLog.i(TAG, "imageNewlyAdded: " + booleanData);
                msgBuilder.addParam(param, booleanData);
                break;
            }
            case 17: { // window id

                strData = notificationUnit.getWindowId();
                NSLog.i(TAG, "windowIdInt: " + notificationUnit.getWindowIdInt()
                        + ", windowId: " + strData);
                msgBuilder.addParam(param, notificationUnit.getWindowIdInt());
                break;
            }
            case 35: { // required icon size

                intData = notificationUnit.getRequiredIconSize();

                NSLog.i(TAG, "requreIconSize: " + intData);
                msgBuilder.addParam(param, intData);
                break;
            }
            // Moden ACK part
            case 11: { // result

                byteData = notificationUnit.getResult();
                NSLog.i(TAG, "result: " + byteData);
                msgBuilder.addParam(param, byteData);
                break;
            }
            // Moden MESSAGE Part
            case 12: { // category

                strData = notificationUnit.getCategory();
                NSLog.i(TAG, "category: " + strData);
                msgBuilder.addParam(param, strData);
                break;
            }
            case 13: { // show quick responses

                booleanData = notificationUnit.isShowQuickResponses();
                NSLog.i(TAG, "showQuickResponse: " + booleanData);
                msgBuilder.addParam(param, (byte) (booleanData ? 1 : 0));
                break;
            }
            case 15: { // alert type

                byteData = (byte) notificationUnit.getChannelAlertType();
                NSLog.i(TAG, "alertType: " + byteData);
                msgBuilder.addParam(param, byteData);
                break;
            }
            case 16: // urgent
                booleanData = notificationUnit.isUrgent();
                NSLog.i(TAG, "isUrgent: " + booleanData);
                msgBuilder.addParam(param, booleanData);
                break;


            default:
                break;

        }


    }

    /**
     * Create the message builder by the fixed format set for Moden packet and returns
     * the byte[] of  Message Builder with the Message Component and Message Header.
     *
     * @param notificationUnit information to be sent to Gear
     * @return byte[] for the whole packet
     */
    private static byte[] createFixedModenPacket(NotificationUnit notificationUnit) {
        NSLog.FUNC_BEGIN_NO_DUMP(TAG, "createFixedModenPacket");
        ModenNotiComponent mc = notificationUnit.getNotiComponent();
        SAMessageData.Builder message = new SAMessageData.Builder();
        makePacketHeader_Moden(mc, message);

        NSLog.i(TAG, "header size:: " + message.build().getBytes().length);
        // Add parameters
        int cntParam = mc.getParamCount();
        for (int i = 0; i < cntParam; i++) {
            byte param = mc.getParamNames()[i];

            addParameterToPacket(notificationUnit, param, message);
        }
        byte[] packet = message.build().getBytes();
        NotiPacketConstants.printByteArray(TAG, packet);
        return packet;
    }

    /**
     * create the packet for the notification request based on the format
     * and the parameters set for the notification request
     * returns packet in the form of an array of byte
     *
     * @param notificationUnit notification Object
     * @return
     */
    public static byte[] createModenPacket(NotificationUnit notificationUnit) {

        if (notificationUnit.getNotiComponent().getFrameType() == 0) {
            return createFixedModenPacket(notificationUnit);

        }
        return createVariableModenPacket(notificationUnit);
    }

    /**
     * Create the message builder by the variable format set for Moden packet and returns
     * the byte[] of  Message Builder with the Message Component and Message Header.
     *
     * @param notificationUnit information to be sent to Gear
     * @return byte[] for the whole packet
     */
    private static byte[] createVariableModenPacket(NotificationUnit notificationUnit) {
        NSLog.FUNC_BEGIN_NO_DUMP(TAG, "createVariableModenPacket");
        ModenNotiComponent mc = notificationUnit.getNotiComponent();
        SAMessageData.Builder message = new SAMessageData.Builder();
        makePacketHeader_Moden(mc, message);

        NSLog.i(TAG, "header size:: " + message.build().getBytes().length);
        // Add parameters
        int cntParam = mc.getParamCount();
        message.setNumberOfParam((byte) cntParam);
        for (int i = 0; i < cntParam; i++) {
            byte paramNameID = mc.getParamNames()[i];
            addParameterToPacket(notificationUnit, paramNameID, message);

            printCurrentLengthOfMsgBuilder(message, i + 1, false);
        }

        byte[] packet = message.build().getBytes();
        NotiPacketConstants.printByteArray(TAG, packet);
        return packet;
    }

    /**
     * Sets the Message Header of the Message Builder, which is
     * based on the Moden Component value and the message type.
     *
     * @param modenComp
     * @param message
     */
    private static void makePacketHeader_Moden(
            ModenNotiComponent modenComp, SAMessageData.Builder message) {
        // Set the header(MESSAGE_FORMAT, MESSAGE_TYPE, MESSAGEID) of Packet

        // MESSAGE_FORMAT
        if (modenComp.getFrameType() == 1) {
            message.setMessageFormat((byte) 1);

        } else {
            message.setMessageFormat((byte) 0);
        }

        // Type : Message/ACK
        if (modenComp.getMessageType() == 1) {
            message.setMessageType((byte) 1);
        } else {
            message.setMessageType((byte) 0);
        }

        // ID : message id
        message.setMessageID(modenComp.getMessageId());


    }

    private static void printCurrentLengthOfMsgBuilder(SAMessageData.Builder msg, int currnetParamCount, boolean isFixedType) {
        if (!isFixedType) {
            msg.setNumberOfParam((byte) currnetParamCount);
        }

        NSLog.i(TAG, "addParameterToPacket:: currentLenght of msgBuilder " + msg.build().getBytes().length);
    }
}
