/*
 * Base JobService that moves each started job onto its own HandlerThread, so listener work runs
 * off the main thread. onStartJob packs the JobParameters into a message whose what is the job id.
 * JobHandler decodes the event type from that id, hands each extras bundle to the EventListener
 * given at construction (here the service itself), and then calls jobFinished. onCreate must have
 * run before onStartJob, because it creates the handler. onDestroy disables the handler before
 * quitting the looper.
 */
package com.samsung.android.sdk.ppmt.schedule;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.app.job.JobWorkItem;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import logging.Logger2;

@TargetApi(Build.VERSION_CODES.O)
public abstract class CommonJobService extends JobService implements EventListener {

    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    public final String TAG = this.getClass().getSimpleName();

    public String threadName;
    /**
     * Written in onCreate and cleared in onDestroy; volatile so other threads see those writes.
     */
    public volatile Looper looper;
    public volatile JobHandler handler;

    public CommonJobService(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.i(this.getClass().getSimpleName(), "onCreate");
        // The subclass supplies the thread name; every handleMessage call runs on this thread.
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();

        looper = thread.getLooper();
        handler = new JobHandler(looper, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.i(TAG, "onDestroy");
        // Disabled first, so a message handled after this point does not call jobFinished on a
        // destroyed service.
        handler.setEnabled(false);
        // Looper.quit drops messages that are still pending, so queued jobs are not delivered.
        looper.quit();
        handler = null;
        looper = null;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The job id travels as msg.what so the handler can resolve the event type; the parameters
        // ride in the bundle under "JOBPARAMS".
        Message m = handler.obtainMessage();
        m.what = jobParameters.getJobId();
        Bundle bundle = new Bundle();
        bundle.putParcelable("JOBPARAMS", jobParameters);
        m.setData(bundle);
        handler.sendMessage(m);
        // true tells the system the job is still running until jobFinished is called from the
        // handler thread.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger2.i(TAG, String.format("[%s][%s] onStopJob", ScheduleEvent.findType(jobParameters.getJobId()), jobParameters.getJobId()));
        // false asks the system not to reschedule the stopped job.
        return false;
    }

    public class JobHandler extends Handler {
        public EventListener listener;
        public boolean enabled;
        public JobHandler(Looper looper, EventListener listener) {
            super(looper);
            this.listener = listener;
            this.enabled = true;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void handleMessage(Message msg) {
            // Declared outside the try so the catch block can still finish the job.
            JobParameters parameters = null;
            try {
                parameters = msg.getData().getParcelable("JOBPARAMS");
                if (null != parameters) {
                    ScheduleEvent.EventType type = ScheduleEvent.findType(msg.what);
                    if (null != type) {
                        // positive job ids carry queued work items, the others transient extras
                        if (msg.what > 0) {
                            JobWorkItem item;
                            // dequeueWork returns null once the queue is drained; every dequeued
                            // item is completed, even one without an intent.
                            while ((item = parameters.dequeueWork()) != null) {
                                if (item.getIntent() != null) {
                                    Bundle extras = item.getIntent().getBundleExtra("EXTRA_EXTRAS");
                                    listener.onEvent(type, extras);
                                }
                                parameters.completeWork(item);
                            }
                        } else {
                            // Jobs with a zero or negative id carry their payload in transient
                            // extras rather than in queued work.
                            Bundle bundle = parameters.getTransientExtras();
                            if (null != bundle) {
                                Bundle extras = bundle.getBundle("EXTRA_EXTRAS");
                                listener.onEvent(type, extras);
                            }
                        }

                        Logger2.i(TAG, String.format(
                                "[%s][%s] finished",
                                type.toString(),
                                msg.what));
                    }
                }
                // Reached even when the id maps to no type, so an unknown job is still finished
                // without reschedule.
                if (enabled)
                    jobFinished(parameters, false);
            } catch (Exception ex) {
                // On any exception the job is finished, but only if the parameters were already
                // read.
                Logger2.e(TAG,"Error while handling job. " + ex.toString());
                if (enabled && null != parameters)
                    jobFinished(parameters, false);
            }
        }
    }
}
