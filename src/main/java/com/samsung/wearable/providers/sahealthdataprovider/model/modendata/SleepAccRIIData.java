/*
 * Holds sleep sensor samples from JSON: a flat int array under "acc" and, under "rri_info", a list
 * of integer lists. Both getters return the stored references, so callers share them. Either is
 * null when its key is absent.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SleepAccRIIData {

    @SerializedName("acc")
    private int[] acc;
    @SerializedName("rri_info")
    private ArrayList<ArrayList<Integer>> rriInfo;

    /**
     * @return The acc
     */
    public int[] getAcc() {
        return acc;
    }

    /**
     * @param acc The acc
     */
    public void setAcc(int[] acc) {
        this.acc = acc;
    }

    /**
     * @return The rriInfo
     */
    public ArrayList<ArrayList<Integer>> getRriInfo() {
        return rriInfo;
    }

    /**
     * @param rriInfo The rri_info
     */
    public void setRriInfo(ArrayList<ArrayList<Integer>> rriInfo) {
        this.rriInfo = rriInfo;
    }

}
