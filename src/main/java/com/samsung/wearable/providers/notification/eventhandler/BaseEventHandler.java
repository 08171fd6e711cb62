/*
 * Hands events to the NotifyEventCallback singleton, which holds callbacks registered per event
 * type. The field is filled in the constructor and fetched again if it is found null.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.os.Message;

import com.samsung.wearable.providers.notification.log.NSLog;

public class BaseEventHandler {
    private static final String TAG = "BaseEventHandler";
    
    private NotifyEventCallback mCallback = null;
    public BaseEventHandler() {
        mCallback = NotifyEventCallback.getInstance();
    }
    
    public void registerCallback(EventCallback callback, int eventType) {
        if (mCallback == null) {
            mCallback = NotifyEventCallback.getInstance();
            NSLog.i(TAG, "registerCallback - ControlCallback is null");
        }
        mCallback.registerCallback(callback, eventType);
    }     
    /**
     * The event type goes into what and the payload into obj, arg1 and arg2 before delegating.
     */
    public void notifyEvent(int eventType, Object obj, int arg1, int arg2) {
        Message msg = new Message();
        msg.what = eventType;
        msg.obj = obj;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        
        notifyEvent(msg);
    }
    public void notifyEvent(Message msg) {
        if (mCallback == null) {
            mCallback = NotifyEventCallback.getInstance();
            NSLog.i(TAG, "registerCallback - ControlCallback is null");
        }
        mCallback.notifyEvent(msg);
    }
}
