/*
 * Holds fixed, read-only lists of package names in a companion object, so callers read them
 * without creating an instance. The lists are grouped by phone vendor, by Google and platform
 * services, by one third-party IM app, and by region. Some entries are plain words such as
 * "alarm", "calendar" and "call" rather than dotted package names. The same name can sit in
 * several lists.
 */
package com.samsung.wearable.hostmanager.notification.define

class DefaultOnAppList {
    companion object {

        /**
         * Plain-word entries such as "alarm" and "calendar" only match a caller that compares
         * against those exact strings, not a package name.
         */
        val SAMSUNG_DEFAULT = listOf("com.samsung.android.messaging",
                "alarm", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackagechina",
                "calendar", "com.samsung.android.calendar", "com.android.calendar",
                "com.samsung.android.email", "com.samsung.android.email.ui", "com.samsung.android.email.provider",
                "com.samsung.android.app.reminder", "com.sec.android.app.shealth", "com.samsung.android.spay",
                "com.samsung.android.bixby.agent", "com.samsung.android.oneconnect",
                "com.samsung.android.rubin.app", "com.microsoft.office.outlook"
        )

        /**
         * Shares "com.samsung.android.messaging" with SAMSUNG_DEFAULT, so that package is listed
         * whichever of the two lists a caller picks.
         */
        val NON_SAMSUNG_DEFAULT = listOf( "com.android.server.telecom",
                "com.android.contacts", "com.samsung.android.messaging")

        /**
         * Mixes dotted package names with the plain word "call", and one entry ending in
         * TimelineActivity is longer than a package name.
         */
        val GOOGLE_SERVICE = listOf("call", "com.android.phone",
                "com.google.android.apps.messaging", "com.android.mms","com.google.android.deskclock",
                "com.google.android.googlequicksearchbox", "com.android.vending",
                "com.google.android.gms","com.google.android.cellbroadcastreceiver",
                "com.android.cellbroadcastreceiver" ,"com.google.audio.hearing.visualization.accessibility.scribe",
                "com.google.audio.hearing.visualization.accessibility.dolphin.ui.visualizer.TimelineActivity",
                "com.google.android.marvin.talkback")

        /* 3rd Party IM 제품 패키지 */
        val THIRD_PARTY_IM_APP = listOf("com.sds.teams")

        /* Region default-on packages */
        val NORTH_AMERICA = listOf("com.facebook.katana", "com.facebook.orca",
                "com.google.android.apps.tycho", "com.samsung.vvm")
        /**
         * "com.whatsapp" appears in four regional lists and "jp.naver.line.android" in two, so a
         * package can be default-on for more than one region.
         */
        val EUROPE_CIS = listOf("com.whatsapp", "com.viber.voip")
        val EAST_SOUTH_ASIA = listOf("com.whatsapp", "com.facebook.orca",
                "jp.naver.line.android")
        val MIDDLE_EAST = listOf("com.whatsapp", "org.telegram.messenger")
        val AFRICA = listOf("com.whatsapp")
        val CHINA = listOf("com.tencent.mm", "com.tencent.mobileqq")
        val KOREA = listOf("com.kakao.talk", "jp.naver.line.android")

    }
}
