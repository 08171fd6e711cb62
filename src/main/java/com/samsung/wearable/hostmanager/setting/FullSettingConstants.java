package com.samsung.wearable.hostmanager.setting;

import com.samsung.wearable.bandplugin.apps.AppsConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The value lists behind the index attributes of the full-setting XML files, and the phone
 * setting ids sent to the band. The display file stores a position in these lists; the band
 * sends and receives the value itself, in seconds.
 */
public final class FullSettingConstants {

    /** Screen timeout choices in seconds; "4" is the default that createDisplaySettingXml writes. */
    public static final List<String> screenTimeoutList_fit3 = Collections.unmodifiableList(
            Arrays.asList("4", "10", "15", "30", "60"));

    /** "Show last app" choices in seconds; "1" is the default that createDisplaySettingXml writes. */
    public static final List<String> showLastAppList_fit3 = Collections.unmodifiableList(
            Arrays.asList("1", "30", "60", "120", "300", "600", "3600"));

    /** The two feature keys that DoublePressListFragment takes off the front of the list. */
    public static final List<String> doublePressFeatureList_fit3 = Collections.unmodifiableList(
            Arrays.asList("recent_apps", "my_exercise"));

    private FullSettingConstants() {
    }

    /** The double-press choices: the two features, then the band's apps by name. */
    public static ArrayList<String> getDoublePressAppList() {
        ArrayList<String> list = new ArrayList<>(doublePressFeatureList_fit3);
        list.addAll(AppsConstants.Companion.getAppsDictionaryWithIdToName().values());
        return list;
    }

    /** Param 0 of message 52: which phone setting the packet carries. */
    public enum PhoneSettingsInfo {
        PHONE_SCREEN_INFO((byte) 0);

        private final byte value;

        PhoneSettingsInfo(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }
}
