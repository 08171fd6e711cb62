/*
 * Holds one city entry as Gson maps it from JSON: plain string keys plus nested area and location
 * objects, each reached through a getter and setter pair. No field has an annotation, so each JSON
 * key has to match its field name exactly, including the leading capitals.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPAreaGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPLocGSon;

public class WJPCityGSon extends GSonBase {

    /**
     * The capitalised field names are the JSON keys themselves, so renaming one to lower case
     * would stop Gson filling it. These fields have no initialiser and stay null when their key is
     * absent.
     */
    WJPAreaGSon AdministrativeArea;
    WJPAreaGSon Country;
    String EngName;
    String Key;
    String LocalizedName;
    WJPLocGSon loc;

    public WJPAreaGSon getAdministrativeArea() {
        return AdministrativeArea;
    }

    public WJPAreaGSon getCountry() {
        return Country;
    }

    public String getEngName() {
        return EngName;
    }

    public String getKey() {
        return Key;
    }

    public WJPLocGSon getLoc() {
        return loc;
    }

    public String getLocalizedName() {
        return LocalizedName;
    }

    public void setAdministrativeArea(WJPAreaGSon administrativeArea) {
        this.AdministrativeArea = administrativeArea;
    }

    public void setCountry(WJPAreaGSon country) {
        this.Country = country;
    }

    public void setEngName(String engName) {
        this.EngName = engName;
    }

    public void setKey(String key) {
        this.Key = key;
    }

    public void setLoc(WJPLocGSon loc) {
        this.loc = loc;
    }

    public void setLocalizedName(String localizedName) {
        this.LocalizedName = localizedName;
    }
}
