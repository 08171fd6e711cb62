package com.samsung.scsp.common;

/**
 * A slot for a value that a lambda sets and its caller reads afterwards (e.g. the call and the
 * response of a request, read again in its finally block).
 */
public class Holder<T> {
    private T value;

    public void hold(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
