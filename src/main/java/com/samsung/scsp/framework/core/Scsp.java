package com.samsung.scsp.framework.core;

/**
 * The cloud platform's entry: initialize it with the app's suppliers before any other call.
 */
public final class Scsp {
    private static volatile ScspSuppliers sSuppliers;

    private Scsp() {
    }

    public static void initialize(ScspSuppliers suppliers) {
        if (suppliers == null) {
            throw new IllegalArgumentException("suppliers are required");
        }
        sSuppliers = suppliers;
    }

    /** Throws ScspException when initialize has not run. */
    public static ScspSuppliers getSuppliers() {
        ScspSuppliers suppliers = sSuppliers;
        if (suppliers == null) {
            throw new ScspException(ScspException.RCODE_NOT_INITIALIZED, "Scsp is not initialized");
        }
        return suppliers;
    }
}
