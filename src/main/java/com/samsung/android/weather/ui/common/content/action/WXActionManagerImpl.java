/*
 * Keeps a registry from string ids to action consumers and hands a value to whichever consumer is
 * registered under an id. Registration and delivery share one concurrent map, so they can run on
 * different threads. Delivering to an id with no consumer only logs.
 */
package com.samsung.android.weather.ui.common.content.action;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.domain.content.action.WXActionManager;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXActionManagerImpl implements WXActionManager {
    /**
     * ConcurrentHashMap rejects null keys and values, so a null id or consumer throws
     * NullPointerException, including in get and subscribe.
     */
    private Map<String, WXActionConsumer> mConsumers = new ConcurrentHashMap<>();

    @Override
    public void subscribe(String id) {
        WXActionConsumer consumer = mConsumers.get(id);
        if (consumer != null) {
            consumer.accept(null);
        }
    }

    @Override
    public void subscribe(String id, Object object) {
        WXActionConsumer consumer = mConsumers.get(id);
        if (consumer != null) {
            SLog.d("", "consumer is " + consumer);
            consumer.accept(object);
        } else {
            SLog.d("", "consumer is null");
        }
    }

    @Override
    public void clear() {
        mConsumers.clear();
    }

    @Override
    public WXActionConsumer get(String id) {
        return mConsumers.get(id);
    }

    @Override
    public void register(String id, WXActionConsumer fragment) {
        mConsumers.put(id, fragment);
    }

    @Override
    public void unregister(String id, WXActionConsumer fragment) {
        // Removes the entry only while the id still maps to this same consumer, so a late
        // unregister cannot drop a newer registration for that id.
        mConsumers.remove(id, fragment);
    }
}
