package com.samsung.scsp.framework.core.network;

import java.util.function.Predicate;

/**
 * How a request's HTTP status is handled: 2xx answers carry the body, 3xx redirects are followed,
 * anything else is an error.
 */
public final class ResponseUtil {
    private ResponseUtil() {
    }

    public static Predicate<Integer> responsible() {
        return code -> code >= 200 && code < 300;
    }

    public static Predicate<Integer> redirected() {
        return code -> code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }
}
