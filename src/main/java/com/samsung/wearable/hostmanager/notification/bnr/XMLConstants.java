/*
 * Holds the base file name, root element name and per-entry element name for two XML files, one of
 * app entries and one of alert details.
 */
package com.samsung.wearable.hostmanager.notification.bnr;

public interface XMLConstants {
    interface AppDataXML {
        String XML_NAME = "NotificationAppEntry";

        String KEY_ROOT_ELEMENT = "NotificationAppList";
        String KEY_ELEMENT_APP = "NotificationApp";
    }

    interface AlertSettingXML {
        String XML_NAME = "NotificationAlertDetail";

        String KEY_ROOT_ELEMENT = "AlertDetailList";
        String KEY_ELEMENT_APP = "AlertDetail";
    }
}
