/*
 * Maps a few locale codes to the suffix added to image file names. The map is filled once in the
 * static block, and a code without an entry, such as NONE, gets null from get.
 */
package com.samsung.wearable.hostmanager.constant;

import java.util.HashMap;

public class BandInfoLocaleConstants {

    public static final int NONE = 90;

    public static final int zh_CN = 74; // chinese

    public static final int zh_HK = 80;

    public static final int zh_TW = 81;

    public static final int ja_JP = 32; // japanese

    public static final int ko_KR = 37; // Korean

    public static final HashMap<Integer, String> imageFileSuffixMap = new HashMap<>();
    static {
        imageFileSuffixMap.put(zh_CN, "_ch");
        imageFileSuffixMap.put(zh_HK, "_hk");
        imageFileSuffixMap.put(zh_TW, "_tw");
        imageFileSuffixMap.put(ja_JP, "_jp");
        imageFileSuffixMap.put(ko_KR, "_kr");
    }

}
