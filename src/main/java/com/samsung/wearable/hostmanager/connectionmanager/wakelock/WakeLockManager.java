/*
 * Keeps the CPU awake for connection work through one partial wake lock owned by a process-wide
 * singleton. getInstance builds it once. acquireWakeLock and releaseWakeLock pass each tag through
 * getWakeLock, which returns that same lock for any tag. Both are synchronized and log platform
 * exceptions instead of rethrowing them.
 */
package com.samsung.wearable.hostmanager.connectionmanager.wakelock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;

public class WakeLockManager {

    private static WakeLockManager mWakeLockManager = null;

    private Context mContext;
    private PowerManager mPowerManager;
    private static String TAG = "WakeLockManager";

    public static final String COMMON = "ConnectionManager";
    private PowerManager.WakeLock mCommonWakeLock = null;

    public WakeLockManager(Context context) {
        this.mContext = context;
        mPowerManager = (PowerManager) mContext
                .getSystemService(Context.POWER_SERVICE);
        // The lock is named "WakeLockManager:ConnectionManager", and a partial lock keeps only the
        // CPU running.
        mCommonWakeLock = mPowerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, TAG + ":" + COMMON);

        // The lock is not reference counted, so three acquires followed by one release free it.
        mCommonWakeLock.setReferenceCounted(false);
    }

    /**
     * Only the first caller's Context is used; later contexts are ignored.
     */
    public static synchronized WakeLockManager getInstance(Context context) {
        DLog.d(TAG, "getInstance");
        if(mWakeLockManager == null) {
            mWakeLockManager = new WakeLockManager(context);
            DLog.d(TAG, "getInstance - no instance. create object");
        }
        return mWakeLockManager;
    }

    private PowerManager.WakeLock getWakeLock(String Tag) {
        PowerManager.WakeLock object = mCommonWakeLock;
        // Unknown tags fall back to the common lock. A null tag makes the string switch throw
        // NullPointerException, which neither caller catches because the lookup sits outside their
        // try blocks.
        switch (Tag) {
            case COMMON :
                object = mCommonWakeLock;
                break;
            default:
        }
        return object;
    }
    @SuppressLint("Wakelock")
    public synchronized void acquireWakeLock(String Tag, long timeout) {
        PowerManager.WakeLock wakeLock = getWakeLock(Tag);
        DLog.v(TAG, Tag + " - acquireWakeLock starts with timeout "+timeout+"mSecs");
        if (wakeLock != null) {
            try {
                DLog.d(TAG, Tag + " - WakeLock.acquire() called");
                // With a timeout in milliseconds, the lock drops on its own if release is never
                // called.
                wakeLock.acquire(timeout);
            } catch (Exception e) {
                DLog.w(TAG, "Exception while acquiring WakeLock"+e.getMessage());
            }
        }
        DLog.v(TAG, Tag + " - acquireWakeLock ends");
    }

    @SuppressLint("Wakelock")
    public synchronized void releaseWakeLock(String Tag) {
        PowerManager.WakeLock wakeLock = getWakeLock(Tag);
        DLog.v(TAG, Tag + " - releaseWakeLock starts"+ wakeLock);
        if (wakeLock != null) {
            try {
                // The isHeld check skips release once the timeout has already let the lock go.
                if (true == wakeLock.isHeld()) {
                    wakeLock.release();
                    DLog.d(TAG, Tag + " - WakeLock.release() called");
                }
            } catch (Exception e) {
                DLog.w(TAG, "Exception while releasing WakeLock"+e.getMessage());
            }
        }
        DLog.v(TAG, Tag + " - releaseWakeLock ends");
    }

}
