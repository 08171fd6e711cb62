/*
 * Delivers a result to onResponse, posted to the Handler's thread when one was given and run
 * synchronously on the calling thread otherwise; an extra object slot carries data alongside the
 * reason string.
 */
package com.samsung.wearable.hostmanager.batteryprovider.utilities;

import android.os.Handler;

public abstract class ResponseCallback {

    private Handler mHandler;
    private Object mExtraObject;

    public abstract void onResponse(String reason);

    public ResponseCallback() {
    }

    public ResponseCallback(Handler handler) {
        mHandler = handler;
    }

    public void response(String reason) {
        if (mHandler != null) {
            mHandler.post(() -> {
                onResponse(reason);
            });
        } else {
            onResponse(reason);
        }
    }

    public void setExtraObject(Object data) {
        mExtraObject = data;
    }

    public Object getExtraObject() {
        return mExtraObject;
    }

}
