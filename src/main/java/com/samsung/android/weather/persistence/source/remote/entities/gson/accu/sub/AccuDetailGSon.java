/*
 * Holds detail attributes for a location: keys, codes, station and marine station names with their
 * offsets, a population count, a nested area, a list of sources and other text fields. Every
 * accessor reads or writes one field directly, with no checks, defaults or conversion. getSources
 * and getDMA hand back the exact objects last stored.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

import java.util.List;

public class AccuDetailGSon {
    String BandMap;

    public String getBandMap() {
        return BandMap;
    }

    public String getCanonicalLocationKey() {
        return CanonicalLocationKey;
    }

    public String getCanonicalPostalCode() {
        return CanonicalPostalCode;
    }

    public String getClimo() {
        return Climo;
    }

    public AccuAreaGSon getDMA() {
        return DMA;
    }

    public String getKey() {
        return Key;
    }

    public String getLocalRadar() {
        return LocalRadar;
    }

    public String getMarineStation() {
        return MarineStation;
    }

    /**
     * A double offset. It returns 0.0 both when unset and when the stored offset is zero, so the
     * two cases cannot be told apart here.
     */
    public double getMarineStationGMTOffset() {
        return MarineStationGMTOffset;
    }

    public String getMediaRegion() {
        return MediaRegion;
    }

    public String getMetar() {
        return Metar;
    }

    public String getNXMetro() {
        return NXMetro;
    }

    public String getNXState() {
        return NXState;
    }

    public String getPartnerID() {
        return PartnerID;
    }

    /**
     * A long count that defaults to 0 when unset. Negative values are accepted because the setter
     * does no range check.
     */
    public long getPopulation() {
        return Population;
    }

    public String getPrimaryWarningCountyCode() {
        return PrimaryWarningCountyCode;
    }

    public String getPrimaryWarningZoneCode() {
        return PrimaryWarningZoneCode;
    }

    public String getSatellite() {
        return Satellite;
    }

    /**
     * Returns null if never set, otherwise the same list the setter received. Adding or removing
     * entries through it changes this object's state too.
     */
    public List<AccuSourcesGSon> getSources() {
        return Sources;
    }

    public String getStationCode() {
        return StationCode;
    }

    public double getStationGmtOffset() {
        return StationGmtOffset;
    }

    public String getSynoptic() {
        return Synoptic;
    }

    public String getVideoCode() {
        return VideoCode;
    }

    public void setBandMap(String bandMap) {
        BandMap = bandMap;
    }

    public void setCanonicalLocationKey(String canonicalLocationKey) {
        CanonicalLocationKey = canonicalLocationKey;
    }

    public void setCanonicalPostalCode(String canonicalPostalCode) {
        CanonicalPostalCode = canonicalPostalCode;
    }

    public void setClimo(String climo) {
        Climo = climo;
    }

    /**
     * The parameter and the field share the name DMA, so this is needed. Without it the assignment
     * would target the parameter and the field would stay null.
     */
    public void setDMA(AccuAreaGSon DMA) {
        this.DMA = DMA;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setLocalRadar(String localRadar) {
        LocalRadar = localRadar;
    }

    public void setMarineStation(String marineStation) {
        MarineStation = marineStation;
    }

    public void setMarineStationGMTOffset(double marineStationGMTOffset) {
        MarineStationGMTOffset = marineStationGMTOffset;
    }

    public void setMediaRegion(String mediaRegion) {
        MediaRegion = mediaRegion;
    }

    public void setMetar(String metar) {
        Metar = metar;
    }

    /**
     * Same name clash as in setDMA: only this.NXMetro reaches the field.
     */
    public void setNXMetro(String NXMetro) {
        this.NXMetro = NXMetro;
    }

    /**
     * Again the parameter and field names match, so this qualifies the field.
     */
    public void setNXState(String NXState) {
        this.NXState = NXState;
    }

    public void setPartnerID(String partnerID) {
        PartnerID = partnerID;
    }

    public void setPopulation(long population) {
        Population = population;
    }

    public void setPrimaryWarningCountyCode(String primaryWarningCountyCode) {
        PrimaryWarningCountyCode = primaryWarningCountyCode;
    }

    public void setPrimaryWarningZoneCode(String primaryWarningZoneCode) {
        PrimaryWarningZoneCode = primaryWarningZoneCode;
    }

    public void setSatellite(String satellite) {
        Satellite = satellite;
    }

    public void setSources(List<AccuSourcesGSon> sources) {
        Sources = sources;
    }

    public void setStationCode(String stationCode) {
        StationCode = stationCode;
    }

    /**
     * This field is spelled StationGmtOffset, while the marine one uses GMTOffset. Each accessor
     * matches the spelling of its own field.
     */
    public void setStationGmtOffset(double stationGmtOffset) {
        StationGmtOffset = stationGmtOffset;
    }

    public void setSynoptic(String synoptic) {
        Synoptic = synoptic;
    }

    public void setVideoCode(String videoCode) {
        VideoCode = videoCode;
    }

    AccuAreaGSon DMA;

    String Key;

    String LocalRadar;

    String MarineStation;

    double MarineStationGMTOffset;

    String MediaRegion;

    String Metar;

    String NXMetro;

    String NXState;

    String PartnerID;

    long Population;

    String PrimaryWarningCountyCode;

    String PrimaryWarningZoneCode;

    String Satellite;

    List<AccuSourcesGSon> Sources;

    String StationCode;

    double StationGmtOffset;

    String Synoptic;

    String VideoCode;

    /**
     * Declared last, after all accessors. Java resolves fields regardless of declaration order, so
     * moving these changes nothing for the methods.
     */
    String CanonicalLocationKey;

    String CanonicalPostalCode;

    String Climo;
}
