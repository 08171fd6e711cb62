/*
 * Runs work on its own named background thread and can be used both as a Handler and as an
 * Executor. createWorkerHandler starts the thread before the constructor asks for its Looper.
 * Messages are forwarded to an optional callback. quit clears queued work on both the worker and a
 * lazily created main-thread Handler before stopping the worker's Looper.
 */
package com.samsung.wearable.hostmanager.batteryprovider.utilities;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.log.Log;

import java.util.Objects;
import java.util.concurrent.Executor;

public class WorkerHandler extends Handler implements Executor {

    private static final String TAG = "BP-WorkerHandler";

    private final HandlerThread mHandlerThread;
    private Handler mMainHandler;
    private Callback mMessageHandler;

    private WorkerHandler(HandlerThread handlerThread) {
        super(handlerThread.getLooper());
        mHandlerThread = handlerThread;
        post(() -> Log.i(TAG, "WorkerHandler() : " + mHandlerThread.getName()));
    }

    public static WorkerHandler createWorkerHandler(String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return new WorkerHandler(handlerThread);
    }

    @Override
    public void execute(Runnable runnable) {
        post(runnable);
    }

    public Handler getMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mMessageHandler != null)
            mMessageHandler.handleMessage(msg);
    }

    public void quit() {
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        removeCallbacksAndMessages(null);
        // Posted rather than called directly so the quit runs on the worker thread, where myLooper
        // returns the worker's Looper.
        post(() -> {
            Log.i(TAG, "WorkerHandler().quit() : " + mHandlerThread.getName());
            Objects.requireNonNull(Looper.myLooper()).quit();
        });
    }

    public void runOnWorker(Runnable runnable) {
        // Runs inline when already on the worker thread, so work started from the worker is not
        // deferred behind its own queue.
        if (Thread.currentThread() != mHandlerThread) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    public void setMessageHandler(Callback handler) {
        mMessageHandler = handler;
    }
}
