/*
 * Registers and unregisters one shared SystemEventReceiver for the actions listed by ActionList,
 * through a static instance. register creates the receiver lazily and reuses it across calls;
 * unregister clears it only after the platform call succeeds, so a failed unregister keeps the
 * reference.
 */
package systemreceiver;

import android.content.Context;
import android.content.IntentFilter;

import com.samsung.wearable.hostmanager.service.SystemEventReceiver;

import util.ActionList;
import logging.Logger2;

public class SystemEventRegistrar {
    public static final SystemEventRegistrar instance = new SystemEventRegistrar();

    public SystemEventReceiver receiver = null;

    public static SystemEventRegistrar getInstance() {
        return instance;
    }

    /**
     * Returns null only for a null array; an empty array gives a filter with no actions, which
     * register still registers.
     */
    public final IntentFilter createFilter(String... actions) {
        if (actions == null) {
            return null;
        }

        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }

        return filter;
    }

    public final void ensureReceiver() {
        if (receiver == null) {
            receiver = new SystemEventReceiver();
        }
    }

    public void register(Context context) {

        Logger2.debug("");

        if (context == null) {
            Logger2.warn("context is null");
            return;
        }

        ensureReceiver();

        // Failures from getActions or registerReceiver are logged and swallowed, leaving the
        // receiver created but not registered.
        try {
            IntentFilter filter = createFilter(ActionList.getActions());
            if (filter != null) {
                context.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            Logger2.error(e.toString());
        }
    }

    public void unregister(Context context) {

        Logger2.debug("");

        if (context == null) {
            Logger2.warn("context is null");
            return;
        }

        if (receiver != null) {

            try {
                context.unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                Logger2.error(e.toString());
            }
        }
    }
}
