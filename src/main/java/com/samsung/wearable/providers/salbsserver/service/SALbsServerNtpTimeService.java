package com.samsung.wearable.providers.salbsserver.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.SntpClient;

/**
 * Asks an NTP server for the time that the band is then given.
 */
public class SALbsServerNtpTimeService {

    private final Context mContext;
    private final SntpClient mSntpClient = new SntpClient();
    private long mNtpTime = -1L;

    public SALbsServerNtpTimeService(Context context) {
        this.mContext = context;
    }

    /** 1 when the phone has a connected network, else 0. */
    public int isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() ? 1 : 0;
    }

    /** Requests the time from host, waiting at most timeout ms; true when an answer came. */
    public boolean requestTime(String host, int timeout) {
        if (!mSntpClient.requestTime(host, timeout)) {
            return false;
        }
        // The server's time at the answer, moved on by the time passed since then.
        mNtpTime = mSntpClient.getNtpTime() + android.os.SystemClock.elapsedRealtime() - mSntpClient.getNtpTimeReference();
        return true;
    }

    /** The time (ms since 1970) of the last answered request, -1 before any. */
    public long getNtpTime() {
        return mNtpTime;
    }
}
