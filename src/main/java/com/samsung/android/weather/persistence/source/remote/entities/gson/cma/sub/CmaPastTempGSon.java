/*
 * Holds three string values, pc, pd and pj, read from JSON keys of the same names. None is parsed.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

// Field names are the JSON keys read by Gson.
public class CmaPastTempGSon {
    /**
     * A key absent from the response leaves its field null.
     */
    String pc;
    String pd;
    String pj;

    public String getPc() {
        return pc;
    }

    public String getPd() {
        return pd;
    }

    public String getPj() {
        return pj;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public void setPj(String pj) {
        this.pj = pj;
    }
}
