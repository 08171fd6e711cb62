/*
 * Immutable holder of three battery figures kept as strings and set once by the constructor.
 * BandInfo keeps one, and its toString nests this output. Values are stored unparsed, so any text
 * or null passes through unchanged.
 */
package com.samsung.wearable.hostmanager.info;

public class BatteryProperties {
    public final String batteryCapacity;
    public final String batteryAmpere;
    public final String batteryVoltage;

    public BatteryProperties(String batteryCapacity, String batteryAmpere, String batteryVoltage) {
        this.batteryCapacity = batteryCapacity;
        this.batteryAmpere = batteryAmpere;
        this.batteryVoltage = batteryVoltage;
    }

    @Override
    public String toString() {
        return "BatteryProperties{" +
                "batteryCapacity='" + batteryCapacity + '\'' +
                ", batteryAmpere='" + batteryAmpere + '\'' +
                ", batteryVoltage='" + batteryVoltage + '\'' +
                '}';
    }
}
