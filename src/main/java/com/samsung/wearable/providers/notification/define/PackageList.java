/*
 * Holds fixed package names that the notification code looks up to give those apps special
 * handling.
 */
package com.samsung.wearable.providers.notification.define;

/**
 * Consolidation of package id's which require specific handling.
 */
public class PackageList {
    // Do not handle the notification from these apps
    public static final String[] IGNORE_PACKAGES = {
            "com.android.systemui",
            "com.sec.android.GeoLookout"
    };

    /**
     * Each entry is a full package name. The arrays are public static, so every caller shares the
     * same instances.
     */
    public static final String[] KNOX_EMAIL_PACKAGES = {
            "com.samsung.android.email.ui",
            "com.samsung.android.email.provider",
            "com.android.email"
    };

    public static final String[] COVER_CONDITION_PACKAGES = {
            "com.samsung.android.app.advsounddetector",
    };

    public static final String[] LOCAL_ONLY_PACKAGES = {
            "com.kakao.talk"
    };

    public static final String SONY_MUSIC_PACKAGE = "com.sonyericsson.music";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
}
