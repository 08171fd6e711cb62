/*
 * Wraps android.util.Log so that, while DEV_MODE is true, each message has a run of four two-digit
 * hex groups masked before it is written. Every level except verbose also copies the message to
 * LongLifeLogger. Each level method catches any Exception raised inside it and prints the stack
 * trace instead of passing it on. FUNC_BEGIN and FUNC_END route through d, and dumpLog and
 * copyToSdcard forward to MLogger.
 */
package com.samsung.wearable.hostmanager.log;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Log class for wearable Host Manager
 */
public final class Log {
    private static final String MAIN_TAG = "HostManager";
    private static final String CATCH_TAG = "* catched :: * ";

    /**
     * Stays empty until setVersion is called, so earlier error and warning output carries no
     * version text.
     */
    private static String     mVersion = "";

    /**
     * Every logging method checks this flag first. When it is false, they write nothing.
     */
    private static boolean DEV_MODE = true;
    public static final boolean FILE_WRITE = true;

    /**
     * Matches four hex pairs, each followed by ':' or '-'. For example, "AA:BB:CC:DD:EE:FF"
     * becomes "##:##:##:##:EE:FF", and "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF".
     */
    private static Pattern    btAddressPattern =
            Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    public static void setVersion(String version) {
        // For example, "1.2" is stored as "v1.2".
        mVersion = "v" + version;
    }

    public static void d(String tag, String arg) {
        try {
            if(DEV_MODE) {
                String msg = arg;
                // Null or empty messages skip masking and are passed through as they are.
                if ( !TextUtils.isEmpty(msg)) {
                    msg = btAddressPattern.matcher(arg).replaceAll("##:##:##:##:");
                }
                android.util.Log.d(tag, msg);                
                LongLifeLogger.info(LongLifeLogger.Category.HM, tag+"."+msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String tag, String arg) {
        try {
            if(DEV_MODE) {
                String msg = arg;
                if ( !TextUtils.isEmpty(msg)) {
                    msg = btAddressPattern.matcher(arg).replaceAll("##:##:##:##:");
                }
                android.util.Log.e(tag, msg);
                // Unlike the other levels, the long-lived copy here is prefixed with MAIN_TAG and
                // the version. For example, tag "X", message "m" and version "v1.2" give
                // "HostManager-v1.2X.m", with no separator between the version and the tag.
                LongLifeLogger.info(LongLifeLogger.Category.HM, MAIN_TAG
                        + "-" + mVersion + tag+"."+msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void i(String tag, String arg) {
        try {
            if(DEV_MODE) {
                String msg = arg;
                if ( !TextUtils.isEmpty(msg)) {
                    msg = btAddressPattern.matcher(arg).replaceAll("##:##:##:##:");
                }
                android.util.Log.i(tag, msg);
                LongLifeLogger.info(LongLifeLogger.Category.HM, tag+"."+msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void w(String tag, String arg) {
        try {
            if(DEV_MODE) {
                String msg = arg;
                if ( !TextUtils.isEmpty(msg)) {
                    msg = btAddressPattern.matcher(arg).replaceAll("##:##:##:##:");
                }
                android.util.Log.w(tag, msg);
                LongLifeLogger.info(LongLifeLogger.Category.HM, tag+"."+msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void w(String tag, String arg, Exception e) {
        try {
            if(DEV_MODE) {
                String msg = arg;
                if ( !TextUtils.isEmpty(msg)) {
                    msg = btAddressPattern.matcher(arg).replaceAll("##:##:##:##:");
                }
                // Logs under MAIN_TAG rather than the caller's tag. For example, version "v1.2",
                // tag "X", message "m" and exception message "boom" give "v1.2* catched :: *
                // X.m:boom".
                android.util.Log.w(MAIN_TAG, mVersion + CATCH_TAG + tag + "." +
                        msg + ":" + e.getMessage());

                // The long-lived copy keeps only the tag and the masked message, without the
                // exception's message.
                LongLifeLogger.info(LongLifeLogger.Category.HM, tag+"."+msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same output as the Exception overload, but takes an Error.
     */
    public static void w(String tag, String arg, Error e) {
        try {
            if(DEV_MODE) {
                String msg = arg;
                if ( !TextUtils.isEmpty(msg)) {
                    msg = btAddressPattern.matcher(arg).replaceAll("##:##:##:##:");
                }
                android.util.Log.w(MAIN_TAG, mVersion + CATCH_TAG + tag + "." +
                        msg + ":" + e.getMessage());

                LongLifeLogger.info(LongLifeLogger.Category.HM, tag+"."+msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void v(String tag, String arg) {
        try {
            if(DEV_MODE) {
                String msg = arg;
                if ( !TextUtils.isEmpty(msg)) {
                    msg = btAddressPattern.matcher(arg).replaceAll("##:##:##:##:");
                }
                // Verbose messages go only to the Android log and are not copied to
                // LongLifeLogger.
                android.util.Log.v(tag, msg);                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void dumpLog() {
    	MLogger.dumpLog();
    }
    
    public static void copyToSdcard() {
        MLogger.copyToSdcard();
    }

    public static void FUNC_BEGIN(String tag, String arg) {
        if(DEV_MODE) {

            // Calls this class's d with MAIN_TAG as the tag, so masking and the DEV_MODE check
            // still apply. For example, tag "Foo" and arg "bar" log "Foo.bar() beginning ----->".
            Log.d(MAIN_TAG, (tag + "." + arg + "() beginning ----->"));
        }
    }

    public static void FUNC_END(String tag, String arg) {
        if(DEV_MODE) {

            Log.d(MAIN_TAG, (tag + "." + arg + "() end <-----"));
        }
    }

}
