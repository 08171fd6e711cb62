/*
 * Groups the values for one forecast day: a date as text and as a long epoch value, sun and moon
 * data, several temperature readings, day and night halves, a list of air and pollen categories,
 * hours of sun and two link strings. The accessors read and write the fields directly, so objects
 * passed in are stored by reference and handed back as they are.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

import java.util.List;

public class AccuDailyForecastGSon {
    /**
     * Stays null until it is set. The getter returns the same list object the setter received, so
     * changes made through either reference show up in both.
     */
    List<AccuCategoryGSon> AirAndPollen;

    public List<AccuCategoryGSon> getAirAndPollen() {
        return AirAndPollen;
    }

    public String getDate() {
        return Date;
    }

    public AccuDaynNightGSon getDay() {
        return Day;
    }

    public AccuUnitGSon getDegreeDaySummary() {
        return DegreeDaySummary;
    }

    /**
     * Returns 0 when no epoch value was set, because a long field defaults to zero. Date is a
     * separate String, and this class does not keep the two in step.
     */
    public long getEpochDate() {
        return EpochDate;
    }

    /**
     * Gives 0.0 when unset, so here an absent value cannot be told apart from a real zero.
     */
    public double getHoursOfSun() {
        return HoursOfSun;
    }

    public String getLink() {
        return Link;
    }

    public String getMobileLink() {
        return MobileLink;
    }

    public AccuSunnMoonGSon getMoon() {
        return Moon;
    }

    public AccuDaynNightGSon getNight() {
        return Night;
    }

    public AccuUnitGSon getRealFeelTemperature() {
        return RealFeelTemperature;
    }

    public AccuUnitGSon getRealFeelTemperatureShade() {
        return RealFeelTemperatureShade;
    }

    public AccuSunnMoonGSon getSun() {
        return Sun;
    }

    public AccuUnitGSon getTemperature() {
        return Temperature;
    }

    public void setAirAndPollen(List<AccuCategoryGSon> airAndPollen) {
        AirAndPollen = airAndPollen;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDay(AccuDaynNightGSon day) {
        Day = day;
    }

    public void setDegreeDaySummary(AccuUnitGSon degreeDaySummary) {
        DegreeDaySummary = degreeDaySummary;
    }

    public void setEpochDate(long epochDate) {
        EpochDate = epochDate;
    }

    public void setHoursOfSun(double hoursOfSun) {
        HoursOfSun = hoursOfSun;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setMobileLink(String mobileLink) {
        MobileLink = mobileLink;
    }

    public void setMoon(AccuSunnMoonGSon moon) {
        Moon = moon;
    }

    public void setNight(AccuDaynNightGSon night) {
        Night = night;
    }

    public void setRealFeelTemperature(AccuUnitGSon realFeelTemperature) {
        RealFeelTemperature = realFeelTemperature;
    }

    public void setRealFeelTemperatureShade(AccuUnitGSon realFeelTemperatureShade) {
        RealFeelTemperatureShade = realFeelTemperatureShade;
    }

    public void setSun(AccuSunnMoonGSon sun) {
        Sun = sun;
    }

    public void setTemperature(AccuUnitGSon temperature) {
        Temperature = temperature;
    }

    String Date;

    long EpochDate;

    AccuSunnMoonGSon Sun;

    AccuSunnMoonGSon Moon;

    AccuUnitGSon Temperature;

    AccuUnitGSon RealFeelTemperature;

    AccuUnitGSon RealFeelTemperatureShade;

    AccuUnitGSon DegreeDaySummary;

    AccuDaynNightGSon Day;

    AccuDaynNightGSon Night;

    double HoursOfSun;

    String Link;

    String MobileLink;
}
