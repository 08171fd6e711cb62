package com.samsung.android.weather.persistence.source.remote.entities.gson.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaAreaGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaCityInfoGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaCurrentConditionGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaDailyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaHourlyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaLifeIndexGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaUVIndexGSon;

import java.util.List;

/**
 * One CMA data block. Each request type fills some of the lettered sections (c area, l current
 * condition, f daily forecast, j hourly forecast, t temperature, p air quality, i life indices,
 * tqzs UV index); only the observe block carries the city info.
 */
public class CmaCommonLocalGSon extends GSonBase {
    CmaCityInfoGSon cityinfo;
    CmaAreaGSon c;
    CmaCurrentConditionGSon l;
    CmaDailyForecastGSon f;
    CmaHourlyForecastGSon j;
    CmaTempInfoGSon.Temperature t;
    Air p;
    List<CmaLifeIndexGSon> i;
    CmaUVIndexGSon tqzs;

    public CmaCityInfoGSon getCityinfo() {
        return cityinfo;
    }

    public CmaAreaGSon getC() {
        return c;
    }

    public CmaCurrentConditionGSon getL() {
        return l;
    }

    public CmaDailyForecastGSon getF() {
        return f;
    }

    public CmaHourlyForecastGSon getJ() {
        return j;
    }

    public CmaTempInfoGSon.Temperature getT() {
        return t;
    }

    public Air getP() {
        return p;
    }

    public List<CmaLifeIndexGSon> getI() {
        return i;
    }

    public CmaUVIndexGSon getTqzs() {
        return tqzs;
    }

    public void setC(CmaAreaGSon c) {
        this.c = c;
    }

    public void setL(CmaCurrentConditionGSon l) {
        this.l = l;
    }

    public void setF(CmaDailyForecastGSon f) {
        this.f = f;
    }

    public void setJ(CmaHourlyForecastGSon j) {
        this.j = j;
    }

    public void setT(CmaTempInfoGSon.Temperature t) {
        this.t = t;
    }

    public void setP(Air p) {
        this.p = p;
    }

    public void setI(List<CmaLifeIndexGSon> i) {
        this.i = i;
    }

    public void setTqzs(CmaUVIndexGSon tqzs) {
        this.tqzs = tqzs;
    }

    /**
     * The air quality section: p1 and p2 are the readings as strings.
     */
    public static class Air {
        String p1;
        String p2;

        public String getP1() {
            return p1;
        }

        public String getP2() {
            return p2;
        }
    }
}
