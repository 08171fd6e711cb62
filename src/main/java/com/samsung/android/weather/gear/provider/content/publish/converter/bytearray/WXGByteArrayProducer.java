/*
 * Contract for encoding a value of type T into a byte array.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray;

public interface WXGByteArrayProducer<T> {
     byte[] produce(T value);
}
