package com.samsung.android.weather.persistence.source.remote.entities.gson.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One entry of the temperature response: its t section holds the maximum (t1) and minimum (t2).
 */
public class CmaTempInfoGSon extends GSonBase {
    Temperature t;

    public Temperature getT() {
        return t;
    }

    /**
     * The maximum (t1) and minimum (t2) temperature as strings.
     */
    public static class Temperature {
        String t1;
        String t2;

        public String getT1() {
            return t1;
        }

        public String getT2() {
            return t2;
        }
    }
}
