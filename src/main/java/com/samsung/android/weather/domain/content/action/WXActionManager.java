package com.samsung.android.weather.domain.content.action;

/**
 * Hands actions to the consumer registered under an id: subscribe runs the consumer with the
 * given argument.
 */
public interface WXActionManager {
    void subscribe(String id);

    void subscribe(String id, Object object);

    void clear();

    WXActionConsumer get(String id);

    void register(String id, WXActionConsumer consumer);

    void unregister(String id, WXActionConsumer consumer);
}
