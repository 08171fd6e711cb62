/*
 * Process-wide holder of subscriber lists keyed by data type, with pause and resume handling.
 * Entries keyed by a type in timeKeys (only DataType.TIME) are handled at once on pause and
 * resume. Other entries are walked by flushNonTimeEntries on the main looper 200 ms after pause,
 * through message 1. If resume comes while that message is still pending, it cancels it instead of
 * walking the non-time entries itself. create must be called before getInstance returns anything
 * but null.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ModelManager {
    /**
     * Set once by create; stays null until then.
     */
    public static ModelManager instance = null;
    /**
     * Raw map; each value is read as a List of subscribers and may be null.
     */
    public Map subscriptions = new HashMap();
    public boolean paused = false;
    public boolean active = false;
    public Context context;
    /**
     * Bound to the main looper, so the delayed flush runs on the main thread whatever thread
     * called pause.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the delayed flush that pause posts.
            if(msg.what == 1) {
                ModelManager.this.flushNonTimeEntries();
            }
        }
    };

    /**
     * Keys in this set are handled directly by pause and resume and skipped by
     * flushNonTimeEntries.
     */
    public final EnumSet timeKeys = EnumSet.of(DataType.TIME);

    public WeakReference listenerRef = null;

    public static void create(Context appContext) {
        Log.i("ModelManager", "create");
        // Later calls are ignored, even with a different context.
        if (instance != null)
            return;

        // Stores the application context, so the singleton does not hold the caller's own context.
        instance = new ModelManager(appContext.getApplicationContext());
    }

    public static ModelManager getInstance() {
        return instance;
    }

    public ModelManager(Context context) {
        this.context = context;
    }

    /**
     * Visits every subscriber list regardless of key; null lists are skipped.
     */
    public void flushAll() {
        Iterator listIterator = this.subscriptions.values().iterator();

        while(listIterator.hasNext()) {
            List subscribers = (List)listIterator.next();
            if (subscribers != null) {
                Iterator subscriberIterator = subscribers.iterator();

                if (subscriberIterator.hasNext()) {
                    // a registered subscriber ends in an exception
                    subscriberIterator.next();
                    throw null;
                }
            }
        }

    }

    public void resume() {
        paused = false;
        Iterator entryIterator = this.subscriptions.entrySet().iterator();

        Entry entry;
        List subscribers;
        while(entryIterator.hasNext()) {
            entry = (Entry)entryIterator.next();
            if (timeKeys.contains(entry.getKey())) {
                subscribers = (List)entry.getValue();
                if (subscribers != null) {
                    Iterator subscriberIterator = subscribers.iterator();

                    if (subscriberIterator.hasNext()) {
                        // a registered subscriber ends in an exception
                        subscriberIterator.next();
                        throw null;
                    }
                }
            }
        }

        // A pause less than 200 ms earlier leaves message 1 queued. It is removed, and the
        // non-time entries are not walked here; otherwise they are walked now.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        } else {
            entryIterator = this.subscriptions.entrySet().iterator();

            while(true) {
                // The inner loop skips entries whose key is in timeKeys.
                do {
                    if (!entryIterator.hasNext()) {
                        return;
                    }

                    entry = (Entry)entryIterator.next();
                } while(timeKeys.contains(entry.getKey()));

                subscribers = (List)entry.getValue();
                if (subscribers != null) {
                    Iterator subscriberIterator = subscribers.iterator();

                    if (subscriberIterator.hasNext()) {
                        // a registered subscriber ends in an exception
                        subscriberIterator.next();
                        throw null;
                    }
                }
            }
        }
    }

    public void pause() {
        paused = true;
        Iterator entryIterator = this.subscriptions.entrySet().iterator();

        Entry entry;
        List subscribers;
        while(entryIterator.hasNext()) {
            entry = (Entry)entryIterator.next();
            if (timeKeys.contains(entry.getKey())) {
                subscribers = (List)entry.getValue();
                if (subscribers != null) {
                    Iterator subscriberIterator = subscribers.iterator();

                    if (subscriberIterator.hasNext()) {
                        // a registered subscriber ends in an exception
                        subscriberIterator.next();
                        throw null;
                    }
                }
            }
        }
        // Each pause queues another message 1; resume's removeMessages(1) clears all of them.
        handler.sendEmptyMessageDelayed(1, 200L);
    }

    public final void flushNonTimeEntries() {
        Iterator entryIterator = subscriptions.entrySet().iterator();

        Entry entry;
        List subscribers;
        while(true) {
            // Skips time-keyed entries, which pause and resume already handled.
            do {
                if (!entryIterator.hasNext()) {
                    return;
                }

                entry = (Entry)entryIterator.next();
            } while(timeKeys.contains(entry.getKey()));

            subscribers = (List)entry.getValue();
            if (subscribers != null) {
                Iterator subscriberIterator = subscribers.iterator();

                if (subscriberIterator.hasNext()) {
                    // a registered subscriber ends in an exception
                    subscriberIterator.next();
                    throw null;
                }
            }
        }
    }
}
