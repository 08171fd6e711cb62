package com.samsung.android.weather.infrastructure.system.sep;

public final class R {

    private R() {
    }

    public static final class array {
        public static int forced_restricted_csc_list = 2130903099;
        public static int restricted_csc_list = 2130903120;

        private array() {
        }
    }
}
