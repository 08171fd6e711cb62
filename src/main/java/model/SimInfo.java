package model;

/**
 * A row of the siminfo table: the subscriber ids of the phone's two SIM slots.
 */
public class SimInfo {
    public String imsi;
    public String imsi2;
}
