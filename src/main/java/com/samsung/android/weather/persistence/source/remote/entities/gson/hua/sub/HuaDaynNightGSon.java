package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * The day or night half of a daily forecast: icon, phrase and precipitation.
 */
public class HuaDaynNightGSon extends GSonBase {
    int Icon;
    String IconPhrase;
    int PrecipitationProbability;
    int RainProbability;
    int SnowProbability;
    int IceProbability;
    HuaUnitValueGSon TotalLiquid;
    HuaUnitValueGSon Rain;
    HuaUnitValueGSon Snow;
    HuaUnitValueGSon Ice;

    public int getIcon() {
        return Icon;
    }

    public String getIconPhrase() {
        return IconPhrase;
    }

    public int getPrecipitationProbability() {
        return PrecipitationProbability;
    }

    public int getRainProbability() {
        return RainProbability;
    }

    public int getSnowProbability() {
        return SnowProbability;
    }

    public int getIceProbability() {
        return IceProbability;
    }

    public HuaUnitValueGSon getTotalLiquid() {
        return TotalLiquid;
    }

    public HuaUnitValueGSon getRain() {
        return Rain;
    }

    public HuaUnitValueGSon getSnow() {
        return Snow;
    }

    public HuaUnitValueGSon getIce() {
        return Ice;
    }
}
