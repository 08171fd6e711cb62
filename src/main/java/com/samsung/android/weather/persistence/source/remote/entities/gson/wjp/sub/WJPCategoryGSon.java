/*
 * Groups many named entries, each a WJPSubDataGSon carrying a value and a priority string, under
 * one object that reflective JSON binding fills by matching each field name to an input key. Every
 * getter returns its stored reference and every setter replaces it, with no checks and no link
 * between fields, so there is no call order to respect. None of the fields has an initializer, so
 * any entry missing from the input stays null, and callers must check each getter's result before
 * reading value or priority.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class WJPCategoryGSon extends GSonBase {
    /**
     * Field names are matched literally, including underscores and digits as in pm25 and
     * dog_cat_walk_idx, so renaming a field changes which input key fills it.
     */
    WJPSubDataGSon airdust;
    WJPSubDataGSon beer_idx;
    WJPSubDataGSon cold_idx;
    WJPSubDataGSon dog_cat_walk_idx;
    WJPSubDataGSon dryskin;
    WJPSubDataGSon fire_pre_idx;
    WJPSubDataGSon flower_viewing_idx;
    WJPSubDataGSon fruit_pick_idx;
    WJPSubDataGSon go_out_idx;
    WJPSubDataGSon heatstroke;
    WJPSubDataGSon humi;
    WJPSubDataGSon ice_idx;
    WJPSubDataGSon insect_idx;
    WJPSubDataGSon laundry_idx;
    /**
     * pm25 here is a sub-object, while the pm25 in WJPDayGSon is a plain string; the two are not
     * connected.
     */
    WJPSubDataGSon pm25;
    WJPSubDataGSon pollen_idx;
    WJPSubDataGSon rainbow_idx;
    WJPSubDataGSon running_idx;
    WJPSubDataGSon sports_idx;
    /**
     * sunrise and sunset here are WJPSubDataGSon objects, whereas WJPYesterdayGSon and WJPDayGSon
     * hold fields of the same names as plain strings; to get a string from these, go through
     * getValue rather than copying the reference.
     */
    WJPSubDataGSon sunrise;
    WJPSubDataGSon sunset;
    /**
     * sunset_idx is a separate entry from sunset; neither is derived from the other.
     */
    WJPSubDataGSon sunset_idx;
    WJPSubDataGSon temp_hum_idx;
    WJPSubDataGSon umb_idx;
    WJPSubDataGSon uvi;
    WJPSubDataGSon waterpipefreeze_idx;
    /**
     * wdir and wspd are entries like the others, each with its own value and priority strings;
     * nothing here converts them to numbers.
     */
    WJPSubDataGSon wdir;
    WJPSubDataGSon wind_chill_idx;
    WJPSubDataGSon wspd;

    /**
     * Returns the sub-object itself, so calling setValue or setPriority on the result changes the
     * entry held by this category.
     */
    public WJPSubDataGSon getAirdust() {
        return this.airdust;
    }

    public WJPSubDataGSon getBeer_idx() {
        return this.beer_idx;
    }

    public WJPSubDataGSon getCold_idx() {
        return this.cold_idx;
    }

    public WJPSubDataGSon getDog_cat_walk_idx() {
        return this.dog_cat_walk_idx;
    }

    public WJPSubDataGSon getDryskin() {
        return this.dryskin;
    }

    public WJPSubDataGSon getFire_pre_idx() {
        return this.fire_pre_idx;
    }

    public WJPSubDataGSon getFlower_viewing_idx() {
        return this.flower_viewing_idx;
    }

    public WJPSubDataGSon getFruit_pick_idx() {
        return this.fruit_pick_idx;
    }

    public WJPSubDataGSon getGo_out_idx() {
        return this.go_out_idx;
    }

    public WJPSubDataGSon getHeatstroke() {
        return this.heatstroke;
    }

    public WJPSubDataGSon getHumi() {
        return this.humi;
    }

    public WJPSubDataGSon getIce_idx() {
        return this.ice_idx;
    }

    public WJPSubDataGSon getInsect_idx() {
        return this.insect_idx;
    }

    public WJPSubDataGSon getLaundry_idx() {
        return this.laundry_idx;
    }

    public WJPSubDataGSon getPm25() {
        return this.pm25;
    }

    public WJPSubDataGSon getPollen_idx() {
        return this.pollen_idx;
    }

    public WJPSubDataGSon getRainbow_idx() {
        return this.rainbow_idx;
    }

    public WJPSubDataGSon getRunning_idx() {
        return this.running_idx;
    }

    public WJPSubDataGSon getSports_idx() {
        return this.sports_idx;
    }

    public WJPSubDataGSon getSunrise() {
        return this.sunrise;
    }

    public WJPSubDataGSon getSunset() {
        return this.sunset;
    }

    public WJPSubDataGSon getSunset_idx() {
        return this.sunset_idx;
    }

    public WJPSubDataGSon getTemp_hum_idx() {
        return this.temp_hum_idx;
    }

    public WJPSubDataGSon getUmb_idx() {
        return this.umb_idx;
    }

    public WJPSubDataGSon getUvi() {
        return this.uvi;
    }

    public WJPSubDataGSon getWaterpipefreeze_idx() {
        return this.waterpipefreeze_idx;
    }

    public WJPSubDataGSon getWdir() {
        return this.wdir;
    }

    public WJPSubDataGSon getWind_chill_idx() {
        return this.wind_chill_idx;
    }

    public WJPSubDataGSon getWspd() {
        return this.wspd;
    }

    /**
     * Stores the reference given, null included; a later change to that object through its own
     * setters is visible through the matching getter here.
     */
    public void setAirdust(WJPSubDataGSon airdust) {
        this.airdust = airdust;
    }

    public void setBeer_idx(WJPSubDataGSon beer_idx) {
        this.beer_idx = beer_idx;
    }

    public void setCold_idx(WJPSubDataGSon cold_idx) {
        this.cold_idx = cold_idx;
    }

    public void setDog_cat_walk_idx(WJPSubDataGSon dog_cat_walk_idx) {
        this.dog_cat_walk_idx = dog_cat_walk_idx;
    }

    public void setDryskin(WJPSubDataGSon dryskin) {
        this.dryskin = dryskin;
    }

    public void setFire_pre_idx(WJPSubDataGSon fire_pre_idx) {
        this.fire_pre_idx = fire_pre_idx;
    }

    public void setFlower_viewing_idx(WJPSubDataGSon flower_viewing_idx) {
        this.flower_viewing_idx = flower_viewing_idx;
    }

    public void setFruit_pick_idx(WJPSubDataGSon fruit_pick_idx) {
        this.fruit_pick_idx = fruit_pick_idx;
    }

    public void setGo_out_idx(WJPSubDataGSon go_out_idx) {
        this.go_out_idx = go_out_idx;
    }

    public void setHeatstroke(WJPSubDataGSon heatstroke) {
        this.heatstroke = heatstroke;
    }

    public void setHumi(WJPSubDataGSon humi) {
        this.humi = humi;
    }

    public void setIce_idx(WJPSubDataGSon ice_idx) {
        this.ice_idx = ice_idx;
    }

    public void setInsect_idx(WJPSubDataGSon insect_idx) {
        this.insect_idx = insect_idx;
    }

    public void setLaundry_idx(WJPSubDataGSon laundry_idx) {
        this.laundry_idx = laundry_idx;
    }

    public void setPm25(WJPSubDataGSon pm25) {
        this.pm25 = pm25;
    }

    public void setPollen_idx(WJPSubDataGSon pollen_idx) {
        this.pollen_idx = pollen_idx;
    }

    public void setRainbow_idx(WJPSubDataGSon rainbow_idx) {
        this.rainbow_idx = rainbow_idx;
    }

    public void setRunning_idx(WJPSubDataGSon running_idx) {
        this.running_idx = running_idx;
    }

    public void setSports_idx(WJPSubDataGSon sports_idx) {
        this.sports_idx = sports_idx;
    }

    public void setSunrise(WJPSubDataGSon sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(WJPSubDataGSon sunset) {
        this.sunset = sunset;
    }

    public void setSunset_idx(WJPSubDataGSon sunset_idx) {
        this.sunset_idx = sunset_idx;
    }

    public void setTemp_hum_idx(WJPSubDataGSon temp_hum_idx) {
        this.temp_hum_idx = temp_hum_idx;
    }

    public void setUmb_idx(WJPSubDataGSon umb_idx) {
        this.umb_idx = umb_idx;
    }

    public void setUvi(WJPSubDataGSon uvi) {
        this.uvi = uvi;
    }

    public void setWaterpipefreeze_idx(WJPSubDataGSon waterpipefreeze_idx) {
        this.waterpipefreeze_idx = waterpipefreeze_idx;
    }

    public void setWdir(WJPSubDataGSon wdir) {
        this.wdir = wdir;
    }

    public void setWind_chill_idx(WJPSubDataGSon wind_chill_idx) {
        this.wind_chill_idx = wind_chill_idx;
    }

    public void setWspd(WJPSubDataGSon wspd) {
        this.wspd = wspd;
    }
}
