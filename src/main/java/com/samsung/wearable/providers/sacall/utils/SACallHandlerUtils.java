package com.samsung.wearable.providers.sacall.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Phone-side actions of the call provider: the band's call, reject and mute requests, and the
 * contact name and number shown on the band.
 */
public class SACallHandlerUtils {

    private static final String TAG = "SACallHandlerUtils";

    /** A text parameter of a call packet holds at most this many bytes. */
    private static final int MAX_PARAM_BYTES = 255;

    /** The ringer mode before the band muted a ringing call; -1 when nothing is to restore. */
    private static int sOriginalRingerMode = -1;

    public static boolean overLos() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean overMos() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean overPos() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean overQos() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean hasReadCallLogPermission(Context context) {
        return context != null && context.checkSelfPermission(Manifest.permission.READ_CALL_LOG)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** "" for null; else the text cut to what one packet parameter holds. */
    public static String getConvertedString(String text) {
        if (text == null) {
            return "";
        }
        String result = text;
        while (result.getBytes(StandardCharsets.UTF_8).length > MAX_PARAM_BYTES) {
            result = result.substring(0, result.offsetByCodePoints(result.length(), -1));
        }
        return result;
    }

    /** The number formatted for the phone's country, or null when it can't be formatted. */
    public static String getFormattedNumber(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        String country = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = tm.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return PhoneNumberUtils.formatNumber(number, country.toUpperCase(Locale.ROOT));
    }

    /** The contact's display name for the number, or null when there is none or no access. */
    public static String getContactName(Context context, String number, boolean isSamsungDevice) {
        if (TextUtils.isEmpty(number)
                || context.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            CSLog.e(TAG, "getContactName: " + e);
        }
        return null;
    }

    /** Places a call to number, as the band asked. */
    public static void requestCall(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            CSLog.w(TAG, "requestCall: no number");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            CSLog.e(TAG, "requestCall: " + e);
        }
    }

    /** Rejects the ringing call, as the band asked. */
    @SuppressWarnings("deprecation")
    public static void rejectCallByGear(Context context, TelephonyManager telephonyManager,
            boolean isSamsungDevice) {
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecom == null) {
            CSLog.w(TAG, "rejectCallByGear: no telecom service");
            return;
        }
        try {
            CSLog.i(TAG, "rejectCallByGear: " + telecom.endCall());
        } catch (SecurityException e) {
            CSLog.e(TAG, "rejectCallByGear: " + e);
        }
    }

    /**
     * Mutes a ringing call. On a vendor phone from L on, Telecom silences the ringer; elsewhere
     * the ringer mode goes silent until returnToOriginalRingerMode.
     */
    public static void runSilenceRinger(Context context, int callState, boolean isSamsungDevice) {
        if (callState != TelephonyManager.CALL_STATE_RINGING) {
            CSLog.i(TAG, "runSilenceRinger: not ringing, " + callState);
            return;
        }
        if (overLos() && isSamsungDevice) {
            TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            try {
                if (telecom != null) {
                    telecom.silenceRinger();
                }
            } catch (SecurityException e) {
                CSLog.e(TAG, "runSilenceRinger: " + e);
            }
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return;
        }
        try {
            if (sOriginalRingerMode == -1) {
                sOriginalRingerMode = audio.getRingerMode();
            }
            audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } catch (SecurityException e) {
            CSLog.e(TAG, "runSilenceRinger: " + e);
        }
    }

    /** Gives back the ringer mode that runSilenceRinger changed. */
    public static void returnToOriginalRingerMode(Context context) {
        if (sOriginalRingerMode == -1) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            if (audio != null) {
                audio.setRingerMode(sOriginalRingerMode);
            }
        } catch (SecurityException e) {
            CSLog.e(TAG, "returnToOriginalRingerMode: " + e);
        }
        sOriginalRingerMode = -1;
    }
}
