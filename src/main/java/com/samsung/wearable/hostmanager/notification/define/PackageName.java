/*
 * Holds string constants only, grouped into nested abstract classes that act as namespaces. Most
 * values are Android application package names, a few are class or activity names, and the Virtual
 * group holds plain words. No method is declared, so nothing here checks or transforms a value;
 * code elsewhere compares these strings with the names it meets. The same string appears under
 * several names in different groups, for example "com.android.contacts" three times, so a lookup
 * by value cannot tell which constant it came from, and editing one copy leaves the others
 * unchanged.
 */
package com.samsung.wearable.hostmanager.notification.define;

/**
 * Has no instance members and serves only to qualify the nested groups.
 */
public class PackageName {
    /**
     * Abstract with static members only, so the group is used as a qualifier and cannot be created
     * with new; the same holds for every nested group below.
     */
    public abstract static class Google {
        public static final String GOOGLE_SEARCH = "com.google.android.googlequicksearchbox";
        public static final String INCOMING_CALL = "com.android.server.telecom";
        public static final String CALL_UI = "com.android.incallui";
        public static final String CALL = "com.android.phone";
        /**
         * Each _OLD constant and its partner without the suffix hold different strings for the
         * same named role, so a check meant to cover the role has to compare against both;
         * CALENDAR_OLD and CALENDAR differ already in their leading segments.
         */
        public static final String CALENDAR_OLD = "com.android.calendar";
        public static final String CALENDAR = "com.google.android.calendar";
        public static final String CLOCK_OLD = "com.android.deskclock";
        public static final String CLOCK = "com.google.android.deskclock";
        public static final String MESSAGE_OLD = "com.android.mms";
        public static final String MESSAGE = "com.google.android.apps.messaging";

        /**
         * DIALER_OLD and CONTACTS_OLD repeat the values kept under the same names in the
         * Application group, while DIALER and CONTACTS differ between the two groups.
         */
        public static final String DIALER_OLD = "com.android.dialer";
        public static final String DIALER = "com.google.android.dialer";
        public static final String CONTACTS_OLD = "com.android.contacts";
        public static final String CONTACTS = "com.google.android.contacts";
        public static final String GOOGLE_PLUS = "com.google.android.apps.plus";
        public static final String DUO = "com.google.android.apps.tachyon";
        public static final String HANGOUT = "com.google.android.talk";
        public static final String GMAIL = "com.google.android.gm";
        public static final String GOOGLE_PLAY_SERVICES = "com.google.android.gms";
        public static final String GOOGLE_PLAY_STORE = "com.android.vending";
        public static final String GOOGLE_PLAY_NEWS_STAND = "com.google.android.apps.magazines";
        public static final String GOOGLE_FI_WIRELESS = "com.google.android.apps.tycho";

        /**
         * Nested one level deeper, so its constants need two qualifiers; the two cell-broadcast
         * receiver names differ only in their middle segment, so matching either needs both.
         */
        public abstract static class Service {

            public static final String ACCESSIBILITY_SUITE = "com.google.android.marvin.talkback";

            public static final String GOOGLE_CELLBROADCASTRECEIVER = "com.google.android.cellbroadcastreceiver";
            public static final String ANDROID_CELLBROADCASTRECEIVER = "com.android.cellbroadcastreceiver";

            public static final String LIVE_TRANSCRIBE = "com.google.audio.hearing.visualization.accessibility.scribe";
            /**
             * Unlike the other values here this ends in an activity class name after the package
             * part, so an equality test against a bare package name never matches it.
             */
            public static final String SOUND_NOTIFICATION = "com.google.audio.hearing.visualization.accessibility.dolphin.ui.visualizer.TimelineActivity";

        }
    }

    public abstract static class Microsoft {
        public static final String OUTLOOK = "com.microsoft.office.outlook";
    }

    public abstract static class SKT {
        public static final String T_MESSAGE = "com.skt.prod.tmessage";
        public static final String T_DIALER = "com.skt.prod.dialer";

        public static final String NATE_ON = "Uxpp.UC";
    }

    public abstract static class Docomo {
        public static final String EMAIL = "jp.co.nttdocomo.carriermail";
        public static final String EMAIL_PROVIDER = "com.sec.android.app.saspmodemailerprovider";
    }

    public abstract static class KT {
        public static final String WHO_WHO = "com.ktcs.whowho";
    }

    public abstract static class LG {
        public static final String WHO_WHO_U_PLUS = "com.whox2.lguplus";
    }

    public abstract static class Vivo {
        public static final String MESSAGE = "com.android.mms.service";
    }

    public abstract static class XIAOMI {
        /**
         * Same string as the CONTACTS_OLD constants in two other groups, so a package that matches
         * one of them matches all three.
         */
        public static final String CONTACTS_AND_DIALER = "com.android.contacts";
        public static final String MI_NOTES = "com.miui.notes";
    }

    /**
     * Groups names outside the vendor groups; its plain comments split it by kind, and one entry,
     * DIO_DICT_4, also carries a class-name suffix after the package part.
     */
    public abstract static class ThirdParty {
        // Message
        public static final String WHATS_APP = "com.whatsapp";
        public static final String WHATS_APP_BUSINESS = "com.whatsapp.w4b";
        public static final String WE_CHAT = "com.tencent.mm";
        public static final String TELEGRAM = "org.telegram.messenger";
        public static final String VIVER = "com.viber.voip";
        public static final String FACEBOOK_MESSANGER = "com.facebook.orca";
        public static final String FACEBOOK = "com.facebook.katana";
        public static final String KAKAO_TALK = "com.kakao.talk";
        public static final String MESSAGE_LG = "com.lge.acms";
        public static final String QQ = "com.tencent.mobileqq";
        public static final String NAVER_LINE = "jp.naver.line.android";
        public static final String SNAP_CHAT = "com.snapchat.android";

        // sns
        public static final String BAND = "com.nhn.android.band";
        public static final String TWITTER = "com.twitter.android";
        public static final String INSTAGRAM = "com.instagram.android";

        // cloud
        public static final String DROPBOX = "com.dropbox.android";

        // Diotek
        public static final String DIO_DICT_4 = "com.diotek.diodict4.EDictionary";

        // Knox team
        public static final String KNOX_TEAMS = "com.sds.teams";

        public static final String WHOS_CALL = "gogolook.callgogolook2";

    }

    public abstract static class Samsung {

        public abstract static class Application {
            /**
             * Same value as CALL in the first group: two names, one string.
             */
            public static final String CALL = "com.android.phone";
            public static final String CALL_UI = "com.samsung.android.incallui";
            public static final String CALENDAR_OLD = "com.android.calendar";
            public static final String CALENDAR = "com.samsung.android.calendar";
            public static final String ALARM = "com.sec.android.app.clockpackage";
            public static final String VOICE_MAIL = "com.samsung.android.clientconnection";
            public static final String WEATHER = "com.samsung.android.weather";
            public static final String REMINDER = "com.samsung.android.app.reminder";
            public static final String VOICE_RECORDER = "com.sec.android.app.voicenote";
            public static final String VOICE_RECORDER_OLD = "com.sec.android.app.voicerecorder";

            public static final String DIALER_OLD = "com.android.dialer";
            public static final String DIALER = "com.samsung.android.dialer";
            /**
             * Starts with a dot, so it is an activity name relative to a package and only forms a
             * full component name once joined with one, such as DIALER.
             */
            public static final String DIALER_ICON_ACTIVITY = ".DialtactsActivity";
            /**
             * CONTACTS_OLD, CONTACTS_OLD_2, CONTACTS_OLD_3 and CONTACTS are four different
             * strings; code that matches the contacts role has to list every one it wants covered.
             */
            public static final String CONTACTS_OLD = "com.android.contacts";
            public static final String CONTACTS_OLD_2 = "com.samsung.contacts";
            public static final String CONTACTS_OLD_3 = "com.samsung.android.contacts";
            public static final String CONTACTS = "com.samsung.android.app.contacts";
            public static final String MESSAGE = "com.samsung.android.messaging";
            public static final String EMAIL = "com.samsung.android.email";

            /**
             * Four more email strings besides EMAIL; EMAIL_OLD_SYNC, EMAIL_OLD_UI and
             * EMAIL_L_OS_MR_OR_OVER extend the EMAIL value with one more segment, so a prefix test
             * on EMAIL would accept them while an equality test would not.
             */
            public static final String EMAIL_OLD = "com.android.email";
            public static final String EMAIL_OLD_SYNC = "com.samsung.android.email.sync";
            public static final String EMAIL_OLD_UI = "com.samsung.android.email.ui";
            public static final String EMAIL_L_OS_MR_OR_OVER = "com.samsung.android.email.provider";
            public static final String WEATHER_DAEMON = "com.sec.android.daemonapp";
            public static final String CALCULATOR = "com.sec.android.app.popupcalculator";
            public static final String GEO_LOOKOUT = "com.sec.android.GeoLookout";
            public static final String SOUND_DETECTOR = "com.samsung.android.app.sounddetector";
            /**
             * A separate string from SOUND_DETECTOR, so both must be compared to cover the
             * detector.
             */
            public static final String SOUND_DETECTOR_FOR_T = "com.samsung.android.app.advsounddetector";
            public static final String SMART_ASSISTANT = "com.samsung.android.application.smartassistant";

            public static final String VISUAL_VOICEMAIL = "com.samsung.vvm";

            public static final String ALARM_CHINA = "com.sec.android.app.clockpackagechina";

            public static final String SYSTEM_UI = "com.android.systemui";
            public static final String SETTINGS = "com.android.settings";

            /**
             * Three video strings; VIDEO_LIBRARY and VIDEO_LIBRARY_OLD share a prefix and differ
             * only in their last segment.
             */
            public static final String VIDEO_LIBRARY = "com.samsung.android.videolist";
            public static final String VIDEO_LIBRARY_OLD = "com.samsung.android.video";
            public static final String VIDEO = "com.samsung.everglades.video";

        }

        public abstract static class Service {
            public static final String CHAT_ON = "com.sec.chaton";
            public static final String SAMSUNG_PAY = "com.samsung.android.spay";
            public static final String KNOX_PORTAL_UI = "com.sds.mms.ui";
            public static final String KNOX_MESSANGER = "com.sds.mysinglesquare";
            public static final String KNOX_PORTAL = "com.sds.mobiledesk";
            public static final String BIXBY = "com.samsung.android.bixby.agent";
            public static final String SMART_THINGS = "com.samsung.android.oneconnect";
            public static final String SAMSUNG_HEALTH = "com.sec.android.app.shealth";
            public static final String CUSTOMIZATION_SERVICE = "com.samsung.android.rubin.app";
            public static final String SAMSUNG_WALLET = "com.sec.android.wallet";

            /**
             * Six names in pairs whose values differ only in the ap or at segment, so each of the
             * three kinds needs two comparisons.
             */
            public abstract static class Widget {
                public static final String CMA_WEATHER_AP = "com.sec.android.widgetapp.ap.hero.cmaweather";
                public static final String CMA_WEATHER_AT = "com.sec.android.widgetapp.at.hero.cmaweather";
                public static final String ACCU_WEATHER_AP = "com.sec.android.widgetapp.ap.hero.accuweather";
                public static final String ACCU_WEATHER_AT = "com.sec.android.widgetapp.at.hero.accuweather";
                public static final String K_WEATHER_AP = "com.sec.android.widgetapp.ap.hero.kweather";
                public static final String K_WEATHER_AT = "com.sec.android.widgetapp.at.hero.kweather";

            }
        }
    }

    /**
     * These values contain no dot, unlike every package string in the other groups, so a virtual
     * name never equals any of those constants.
     */
    public abstract static class Virtual {
        public static final String CALL = "call";
        public static final String MESSAGES = "messages";
        public static final String EMAIL = "email";
        public static final String CALENDAR = "calendar";
        public static final String ALARM = "alarm";
        public static final String MISSEDCALL = "missedcall";
        public static final String VOICEMAIL = "voicemail";

    }

}
