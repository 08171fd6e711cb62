package com.samsung.scsp.framework.core;

/**
 * A failure of a cloud platform call, with the platform's result code (rcode).
 */
public class ScspException extends RuntimeException {
    /** The platform was used before Scsp.initialize. */
    public static final int RCODE_NOT_INITIALIZED = 80000001;
    /** No signed-in account, or the platform refused its access token. */
    public static final int RCODE_UNAUTHORIZED = 40100000;
    /** The identity server is not set, unreachable or answered badly. */
    public static final int RCODE_IDENTITY_FAILED = 60000000;

    public final int rcode;

    public ScspException(int rcode, String message) {
        super(message);
        this.rcode = rcode;
    }

    public ScspException(int rcode, String message, Throwable cause) {
        super(message, cause);
        this.rcode = rcode;
    }
}
