/*
 * Logging helpers that write to Android's log under one tag, and mostly also to LongLifeLogger's
 * quick panel category. Most methods first pass the message through filter, which masks sequences
 * shaped like Bluetooth addresses. Several methods return early unless DEV_MODE is set, and
 * DEV_MODE is a constant true, so they always log. The NO_DUMP variants, and d2's persistent copy,
 * write only on eng builds, and privateInfo writes nothing.
 */
package com.samsung.wearable.providers.quickpanel;

import android.os.Build;
import android.util.Log;

import com.samsung.wearable.hostmanager.log.LongLifeLogger;

import java.util.regex.Pattern;

public class QPLog
{
    private static final String TAG = "[QP]";
    private static final boolean DEV_MODE = true;

    public static final boolean FILE_WRITE = true;

    /**
     * Matches four hex pairs, each followed by ':' or '-'. "AA:BB:CC:DD:EE:FF" becomes
     * "##:##:##:##:EE:FF", since the remaining "EE:FF" has too few separators to match again.
     */
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");
    
    public static void d(String sClass, String sMethod, String sMessage)
    {
        if (!DEV_MODE)
            return;
        Log.d(TAG, sClass + "." + sMethod + " " + filter(sMessage));
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, sClass + "." + sMethod + " " + filter(sMessage));
    }

    /**
     * This overload has no method argument, so the class and message are joined directly with ".".
     */
    public static void i(String sClass, String sMessage)
    {
    	String filteredMessage = filter(sMessage);
    	Log.i(TAG, sClass + "." + filteredMessage);
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, sClass + "." + filteredMessage);
    }

    public static void v(String sClass, String sMethod, String sMessage)
    {
        if (!DEV_MODE)
            return;
        Log.v(TAG, sClass + "." + sMethod + " " + filter(sMessage));
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, sClass + "." + sMethod + " " + filter(sMessage));
    }

    public static void w(String sClass, String sMethod, String sMessage)
    {
        if (!DEV_MODE)
            return;
        Log.w(TAG, sClass + "." + sMethod + " " + filter(sMessage));
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, sClass + "." + sMethod + " " + filter(sMessage));
    }

    /**
     * Element 3 of the current stack trace supplies the file, method and line written to logcat;
     * LongLifeLogger receives only the class and message.
     */
    public static void e(String sClass, String sMessage)
    {
    	String filteredMessage = filter(sMessage);

    	StackTraceElement splitMessage[] = Thread.currentThread().getStackTrace();
    	StackTraceElement message = splitMessage[3];
    
    	String callerFunc = message.getMethodName();
    	String callerFile = message.getFileName();
    	int callerLine = message.getLineNumber();

    	Log.e(TAG, sClass + ".[e][" + callerFile + "][" + callerFunc + "][" + callerLine + "] " + filteredMessage);
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, sClass + "." + filteredMessage);
    }

    /**
     * The throwable reaches logcat only; LongLifeLogger gets just the text.
     */
    public static void d(String journalTag, String tag, String message, Throwable throwable)
    {
        if (!DEV_MODE)
            return;
        Log.d(TAG, journalTag + "." + tag + " " + filter(message), throwable);
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, journalTag + "." + tag + " " + filter(message));
    }

    public static void i(String journalTag, String tag, String message)
    {
    	String filteredMessage = filter(message);
    	Log.i(TAG, journalTag + "." + tag + " " + filteredMessage);
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, journalTag + "." + tag + " " + filteredMessage);
    }

    public static void v(String journalTag, String tag, String message, Throwable throwable)
    {
        if (!DEV_MODE)
            return;
        Log.v(TAG, journalTag + "." + tag + " " + filter(message), throwable);
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, journalTag + "." + tag + " " + filter(message));
    }

    public static void w(String journalTag, String tag, String message, Throwable throwable)
    {
        if (!DEV_MODE)
            return;
        Log.w(TAG, journalTag + "." + tag + " " + filter(message), throwable);
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, journalTag + "." + tag + " " + filter(message));
    }

    public static void i(String journalTag, String tag, String message, Throwable throwable)
    {
    	String filteredMessage = filter(message);
    	Log.i(TAG, journalTag + "." + tag + " " + filteredMessage, throwable);
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, journalTag + "." + tag + " " + filteredMessage);
    }

    public static void e(String journalTag, String tag, String message, Throwable throwable)
    {
    	String filteredMessage = filter(message);
    	Log.e(TAG, journalTag + "." + tag + " " + filteredMessage, throwable);
        
    	LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, journalTag + "." + tag + " " + filteredMessage);
    }

    /**
     * The key is appended after filtering, so it is logged unmasked.
     */
    public static void i(String journalTag, String tag, String message, String key)
    {
    	String filteredMessage = filter(message);
        Log.i(TAG, journalTag + "." + tag + " " + filteredMessage + " " + key);
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, journalTag + "." + tag + " " + filteredMessage + " " + key);
    }

    public static void privateInfo(String journalTag, String tag, String message)
    {
    }
    
    /**
     * Returns false instead of failing if the check throws NoSuchMethodError.
     */
    public static boolean DEBUGGABLE()
    {
        boolean debuggable = false;
        try
        {
            debuggable = isEngBuild();
        }
        catch (NoSuchMethodError e)
        {
            Log.v(TAG, e.toString());
        }
        return debuggable;
    }

    /**
     * Unlike most methods, this one and FUNC_END log without filtering.
     */
    public static void FUNC_BEGIN(String className, String funcName)
    {
        Log.d(TAG, className + "." + funcName + "() " + "beginning ----->");
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, className + "." + funcName + "() " + "beginning ----->");
    }
    
    /**
     * Writes to logcat only, and only on eng builds.
     */
    public static void FUNC_BEGIN_NO_DUMP(String className, String funcName)
    {
        if (DEBUGGABLE())
        {
            Log.d(TAG, className + "." + funcName + "() " + "beginning ----->");
        }
    }

    public static void FUNC_END(String className, String funcName)
    {
    	Log.d(TAG, className + "." + funcName + "() " + "end <-----");
        
        LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, className + "." + funcName + "() " + "end <-----");
    }

    public static void FUNC_END_NO_DUMP(String className, String funcName)
    {
        if (DEBUGGABLE())
        {
            Log.d(TAG, className + "." + funcName + "() " + "end <-----");
        }
    }

    public static void debugLogSimple(String className, String message)
    {
        if (!DEV_MODE)
            return;
        Log.d(TAG, className + "." + message);
    }

    /**
     * Always writes to logcat, but copies to LongLifeLogger only on eng builds.
     */
    public static void d2(String sClass, String sMethod, String sMessage)
    {
        if (!DEV_MODE)
            return;
        Log.d(TAG, sClass + "." + sMethod + " " + filter(sMessage));
        if (isEngBuild()) 
        {
            LongLifeLogger.info(LongLifeLogger.Category.QuickPanel, sClass + "." + sMethod + " " + filter(sMessage));
        }
    }
    
    private static String filter(String str) {
        return btAddressPattern.matcher(str).replaceAll("##:##:##:##:");
    }
    
    private static boolean isEngBuild() {
        // Build.TYPE is "eng" only for engineering builds, so user and userdebug builds give
        // false.
        return Build.TYPE.equals("eng");
    }
    
    public static void debugLogPlain(String className, String message) {
        if (!DEV_MODE)
            return;
        Log.d(TAG, className + "." + message);
    }

}
