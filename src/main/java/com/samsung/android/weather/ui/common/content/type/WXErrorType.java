/*
 * Groups integer error codes for general, location, network and database failures as constants
 * inside source-only annotation types, so callers pass plain ints. Codes are not unique across
 * groups: General.TIME_OUT and Location.TIME_OUT share one value.
 */
package com.samsung.android.weather.ui.common.content.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WXErrorType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface General {
        int NONE = 0x00;
        int TIME_OUT = 0x100;
        int ALREADY_RUNNING = 0x102;
        int CP_MISMATCH = 0x103;
        int DEFAULT = 0x10;
        int NPE = 0x11;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Location {
        int EMPTY = 0x101;
        int TIME_OUT = 0x100;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Network {
        /**
         * Codes 400 through 504 equal the standard HTTP status codes of the same names.
         */
        int BAD_REQUEST = 400;
        int NOT_FOUND = 404;
        int CONFLICT = 409;
        int BAD_GATEWAY = 502;
        int SERVICE_UNAVAILABLE = 503;
        int GATEWAY_TIMEOUT = 504;
        int UNKNOWN = 900;
        int NO_NETWORK = 598;
        int IO_EXECPTION = 605;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Database {
        int CANT_OPEN = 0x200;
        int LOCKED = 0x201;
        int OUT_OF_MEMORY = 0x202;
    }
}
