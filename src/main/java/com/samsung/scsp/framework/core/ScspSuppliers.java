package com.samsung.scsp.framework.core;

import android.content.Context;

import com.samsung.scsp.framework.core.identity.AccountInfoSupplier;

/**
 * What the cloud platform needs from the app: its context and the account supplier.
 */
public class ScspSuppliers {
    public final Context context;
    public final AccountInfoSupplier accountInfoSupplier;

    private ScspSuppliers(Builder builder) {
        context = builder.context;
        accountInfoSupplier = builder.accountInfoSupplier;
    }

    public static class Builder {
        private final Context context;
        private final AccountInfoSupplier accountInfoSupplier;

        public Builder(Context context, AccountInfoSupplier accountInfoSupplier) {
            if (context == null || accountInfoSupplier == null) {
                throw new IllegalArgumentException("context and account supplier are required");
            }
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.accountInfoSupplier = accountInfoSupplier;
        }

        public ScspSuppliers build() {
            return new ScspSuppliers(this);
        }
    }
}
