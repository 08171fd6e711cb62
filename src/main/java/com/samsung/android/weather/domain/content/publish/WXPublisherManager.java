/*
 * Contract for keeping publishers by int id, publishing content or errors for a given id, and
 * clearing them.
 */
package com.samsung.android.weather.domain.content.publish;

public interface WXPublisherManager {
    int register(int publisherId, WXPublisher publisher);
    int unregister(int publisherId);
    WXPublisher getPublisher(int publisherId);
    void publish(int publisherId);
    void publishError(int publisherId);
    void publishError(int publisherId, int error);
    void clear();
}
