package com.samsung.android.weather.domain.content.forecastprovider.code;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * The colour code that a weather.com alert shows in, by its phenomena, significance and country
 * ("EU" for every European country). An alert that the table does not hold keeps the server's
 * severity code.
 */
public class TWCAlertColorCode {
    public static final HashMap<colorCodeKey, Integer> TABLE = new HashMap<>();

    private static final Set<String> EUROPE = new HashSet<>(Arrays.asList(
            "AD", "AL", "AT", "BA", "BE", "BG", "BY", "CH", "CY", "CZ", "DE", "DK", "EE", "ES",
            "FI", "FR", "GB", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV", "MC",
            "MD", "ME", "MK", "MT", "NL", "NO", "PL", "PT", "RO", "RS", "SE", "SI", "SK", "SM",
            "UA", "VA", "XK"));

    public static boolean isEurope(String countryCode) {
        return countryCode != null && EUROPE.contains(countryCode.toUpperCase());
    }

    public static class colorCodeKey {
        private final String phenomena;
        private final String significance;
        private final String countryCode;

        public colorCodeKey(String phenomena, String significance, String countryCode) {
            this.phenomena = phenomena;
            this.significance = significance;
            this.countryCode = countryCode;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof colorCodeKey)) {
                return false;
            }
            colorCodeKey other = (colorCodeKey) o;
            return Objects.equals(phenomena, other.phenomena) && Objects.equals(significance, other.significance)
                    && Objects.equals(countryCode, other.countryCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(phenomena, significance, countryCode);
        }
    }
}
