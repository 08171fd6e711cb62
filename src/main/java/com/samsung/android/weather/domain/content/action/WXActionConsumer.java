package com.samsung.android.weather.domain.content.action;

/**
 * Runs an action that WXActionManager hands on by id; the argument is whatever the caller of
 * subscribe gave (null when none).
 */
public interface WXActionConsumer {
    void accept(Object object);
}
