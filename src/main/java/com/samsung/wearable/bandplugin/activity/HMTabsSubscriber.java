/*
 * Keeps one process-wide registry that passes tab events to listeners held in three separate
 * lists, one each for select, unselect and connect. Callers get the shared instance through
 * getInstance and register with the overloaded subscribe methods. They trigger delivery with the
 * matching notify method, which hands the tab number to each listener of that kind in registration
 * order. Every subscribe, unsubscribe and notify method is synchronized on the instance, so
 * registration and delivery on different threads never interleave.
 */
package com.samsung.wearable.bandplugin.activity;

import com.samsung.wearable.bandplugin.util.Log;

import java.util.LinkedList;
import java.util.List;

public class HMTabsSubscriber
{
    private static final String TAG = HMTabsSubscriber.class.getSimpleName();

    /**
     * The lists allow duplicates. Subscribing the same listener twice makes it receive each event
     * twice, and one unsubscribe removes only its first entry.
     */
    private List<ITabs.ISelectTabListener> selectedList = new LinkedList<>();
    private List<ITabs.IUnSelectTabListener> unselectedList = new LinkedList<>();
    private List<ITabs.IConnectTabListener> connectedList = new LinkedList<>();

    public synchronized void subscribe(ITabs.ISelectTabListener listener)
    {
        if( !verify(listener))
            return;

        selectedList.add(listener);
    }

    public synchronized void unsubscribe(ITabs.ISelectTabListener listener)
    {
        if( !verify(listener))
            return;

        selectedList.remove(listener);
    }

    public synchronized void subscribe(ITabs.IUnSelectTabListener listener)
    {
        if( !verify(listener))
            return;

        unselectedList.add(listener);
    }

    public synchronized void unsubscribe(ITabs.IUnSelectTabListener listener)
    {
        if( !verify(listener))
            return;

        unselectedList.remove(listener);
    }

    public synchronized void subscribe(ITabs.IConnectTabListener listener)
    {
        if( !verify(listener))
            return;

        connectedList.add(listener);
    }

    public synchronized void unsubscribe(ITabs.IConnectTabListener listener)
    {
        if( !verify(listener))
            return;

        connectedList.remove(listener);
    }

    public static HMTabsSubscriber getInstance()
    {
        return Holder.getInstance();
    }

    /**
     * Both subscribe and unsubscribe silently ignore null, so no list ever holds a null entry for
     * the notify loops to call.
     */
    private boolean verify(ITabs.TabListener listener)
    {
        return listener != null;
    }

    /**
     * Each listener's action runs on the caller's thread while the instance lock is held, so a
     * slow listener delays every other subscribe and notify call. Listeners should not subscribe
     * or unsubscribe from inside action, because the list is being iterated at that moment.
     */
    public synchronized void notifyConnected(int selectedTab)
    {
        Log.d(TAG, "notifyConnected [" + selectedTab + "]");

        for (ITabs.IConnectTabListener listener : connectedList)
        {
            listener.action(selectedTab);
        }
    }

    public synchronized void notifySelected(int selectedTab)
    {
        Log.d(TAG, "notifySelected [" + selectedTab + "]");

        for (ITabs.ISelectTabListener listener : selectedList)
        {
            listener.action(selectedTab);
        }
    }

    public synchronized void notifyUnSelected(int selectedTab)
    {
        Log.d(TAG, "notifyUnSelected [" + selectedTab + "]");

        for (ITabs.IUnSelectTabListener listener : unselectedList)
        {
            listener.action(selectedTab);
        }
    }

    /**
     * The instance is built when Holder is first initialized, on its first use. The JVM's class
     * initialization guarantees that this construction happens exactly once.
     */
    public static class Holder
    {
        private final static HMTabsSubscriber instance = new HMTabsSubscriber();

        private Holder()
        {
        }

        public static HMTabsSubscriber getInstance()
        {
            return instance;
        }
    }
}
