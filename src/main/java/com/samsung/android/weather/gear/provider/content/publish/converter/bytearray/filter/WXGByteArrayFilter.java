package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter;

/**
 * Appends its parameters to prevByte and returns a new array. Byte 1 carries the running parameter
 * count.
 */
public interface WXGByteArrayFilter<T1> {
    byte[] transform(T1 from, byte[] prevByte);
}
