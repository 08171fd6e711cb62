/*
 * Holds one air-quality reading as a flat data object of pollutant amounts, an index, a source
 * label and a date in two forms; every getter and setter reads or writes a single field with no
 * checking or conversion.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class HuaAirQualityGSon extends GSonBase {
    /**
     * Primitive fields like this one start at 0 when never set, so a reading of 0 cannot be told
     * apart from a value that never arrived.
     */
    double CarbonMonoxide;

    public double getCarbonMonoxide() {
        return CarbonMonoxide;
    }

    public String getDate() {
        return Date;
    }

    public long getEpochDate() {
        return EpochDate;
    }

    public int getIndex() {
        return Index;
    }

    public double getLead() {
        return Lead;
    }

    public double getNitrogenDioxide() {
        return NitrogenDioxide;
    }

    public double getNitrogenMonoxide() {
        return NitrogenMonoxide;
    }

    public double getOzone() {
        return Ozone;
    }

    public double getParticulateMatter10() {
        return ParticulateMatter10;
    }

    public double getParticulateMatter2_5() {
        return ParticulateMatter2_5;
    }

    public String getSource() {
        return Source;
    }

    public double getSulfurDioxide() {
        return SulfurDioxide;
    }

    /**
     * Date is kept as text and EpochDate as a number; nothing here parses one into the other or
     * checks that the two agree.
     */
    String Date;
    long EpochDate;
    /**
     * Stored as an int with no range check; an index that was never set reads back as 0.
     */
    int Index;
    double Lead;
    double NitrogenDioxide;
    double NitrogenMonoxide;
    double Ozone;
    double ParticulateMatter10;
    double ParticulateMatter2_5;
    /**
     * Null until set, unlike the numeric fields beside it, which fall back to 0.
     */
    String Source;
    double SulfurDioxide;

    public void setCarbonMonoxide(double carbonMonoxide) {
        CarbonMonoxide = carbonMonoxide;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setEpochDate(long epochDate) {
        EpochDate = epochDate;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public void setLead(double lead) {
        Lead = lead;
    }

    public void setNitrogenDioxide(double nitrogenDioxide) {
        NitrogenDioxide = nitrogenDioxide;
    }

    public void setNitrogenMonoxide(double nitrogenMonoxide) {
        NitrogenMonoxide = nitrogenMonoxide;
    }

    public void setOzone(double ozone) {
        Ozone = ozone;
    }

    public void setParticulateMatter10(double particulateMatter10) {
        ParticulateMatter10 = particulateMatter10;
    }

    public void setParticulateMatter2_5(double particulateMatter2_5) {
        ParticulateMatter2_5 = particulateMatter2_5;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setSulfurDioxide(double sulfurDioxide) {
        SulfurDioxide = sulfurDioxide;
    }
}
