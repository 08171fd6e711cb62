/*
 * Contract for a publisher given a transport and converter, holding an int type, that publishes
 * content or errors.
 */
package com.samsung.android.weather.domain.content.publish;

public interface WXPublisher {
    void setTransport(WXTransport transport);
    void setContentConverter(WXContentConverter converter);
    int getType();
    int setType(int type);
    void publish();
    void publishError();
    void publishError(int error);
}
