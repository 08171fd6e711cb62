package com.samsung.android.weather.infrastructure.debug;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The weather code's logger: every line goes to android.util.Log under the tag given to
 * init(), with the caller's tag in front of the message. With AES on, the message is written
 * encrypted (base64) under a key made for this process, so the log holds no readable text.
 */
public class SLog {
    private static String sTag = "Weather";
    private static boolean sEnabled = true;
    private static boolean sEnableAES = false;
    private static SecretKey sKey;

    public static void init(Context context, String tag, boolean enabled, boolean enableAES) {
        if (tag != null && !tag.isEmpty()) {
            sTag = tag;
        }
        sEnabled = enabled;
        sEnableAES = enableAES;
    }

    public static void setEnableAES(boolean enable) {
        sEnableAES = enable;
    }

    public static boolean getEnableAES() {
        return sEnableAES;
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(t));
    }

    private static void log(int priority, String tag, String msg) {
        if (!sEnabled) {
            return;
        }
        String text = (tag == null || tag.isEmpty() ? "" : "[" + tag + "] ") + msg;
        Log.println(priority, sTag, sEnableAES ? encrypt(text) : text);
    }

    private static synchronized String encrypt(String text) {
        try {
            if (sKey == null) {
                sKey = KeyGenerator.getInstance("AES").generateKey();
            }
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, sKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "(encrypted log unavailable)";
        }
    }
}
