/*
 * Holds the forecast for one half of a day. It has text phrases, an icon number, and probabilities
 * for precipitation, rain, snow, ice and thunderstorms. It also has amounts for rain, snow, ice
 * and total liquid, cloud cover, hours of rain and precipitation, and wind and gust values.
 * Getters and setters pass values straight through with no range checks, so a probability is
 * whatever int was stored.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

public class AccuDaynNightGSon {

    /**
     * Cloud cover and the two hour counts below are Strings, unlike the int probabilities. Any
     * numeric use needs parsing and a null check.
     */
    String CloudCover;

    String HoursOfPrecipitation;

    String HoursOfRain;

    /**
     * The probability fields are primitives. An unset one reads as 0, which cannot be told apart
     * from a stored 0, and no upper or lower bound is enforced.
     */
    int IceProbability;

    /**
     * An int code passed through unchanged. This class gives it no meaning and does not link it to
     * IconPhrase.
     */
    int Icon;

    String IconPhrase;

    String LongPhrase;

    int PrecipitationProbability;

    int RainProbability;

    String ShortPhrase;

    int SnowProbability;

    int ThunderstormProbability;

    public String getCloudCover() {
        return CloudCover;
    }

    public String getHoursOfPrecipitation() {
        return HoursOfPrecipitation;
    }

    public String getHoursOfRain() {
        return HoursOfRain;
    }

    /**
     * The object-valued amounts Ice, Rain, Snow and TotalLiquid return null when unset, so callers
     * must check before reading into them.
     */
    public AccuUnitValueGSon getIce() {
        return Ice;
    }

    public int getIceProbability() {
        return IceProbability;
    }

    public int getIcon() {
        return Icon;
    }

    public String getIconPhrase() {
        return IconPhrase;
    }

    public String getLongPhrase() {
        return LongPhrase;
    }

    public int getPrecipitationProbability() {
        return PrecipitationProbability;
    }

    public AccuUnitValueGSon getRain() {
        return Rain;
    }

    public int getRainProbability() {
        return RainProbability;
    }

    public String getShortPhrase() {
        return ShortPhrase;
    }

    public AccuUnitValueGSon getSnow() {
        return Snow;
    }

    public int getSnowProbability() {
        return SnowProbability;
    }

    public int getThunderstormProbability() {
        return ThunderstormProbability;
    }

    public AccuUnitValueGSon getTotalLiquid() {
        return TotalLiquid;
    }

    public AccuUnitGSon getWind() {
        return Wind;
    }

    public AccuUnitGSon getWindGust() {
        return WindGust;
    }

    public void setCloudCover(String cloudCover) {
        CloudCover = cloudCover;
    }

    public void setHoursOfPrecipitation(String hoursOfPrecipitation) {
        HoursOfPrecipitation = hoursOfPrecipitation;
    }

    public void setHoursOfRain(String hoursOfRain) {
        HoursOfRain = hoursOfRain;
    }

    public void setIce(AccuUnitValueGSon ice) {
        Ice = ice;
    }

    public void setIceProbability(int iceProbability) {
        IceProbability = iceProbability;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public void setIconPhrase(String iconPhrase) {
        IconPhrase = iconPhrase;
    }

    public void setLongPhrase(String longPhrase) {
        LongPhrase = longPhrase;
    }

    public void setPrecipitationProbability(int precipitationProbability) {
        PrecipitationProbability = precipitationProbability;
    }

    public void setRain(AccuUnitValueGSon rain) {
        Rain = rain;
    }

    public void setRainProbability(int rainProbability) {
        RainProbability = rainProbability;
    }

    public void setShortPhrase(String shortPhrase) {
        ShortPhrase = shortPhrase;
    }

    public void setSnow(AccuUnitValueGSon snow) {
        Snow = snow;
    }

    public void setSnowProbability(int snowProbability) {
        SnowProbability = snowProbability;
    }

    public void setThunderstormProbability(int thunderstormProbability) {
        ThunderstormProbability = thunderstormProbability;
    }

    public void setTotalLiquid(AccuUnitValueGSon totalLiquid) {
        TotalLiquid = totalLiquid;
    }

    public void setWind(AccuUnitGSon wind) {
        Wind = wind;
    }

    public void setWindGust(AccuUnitGSon windGust) {
        WindGust = windGust;
    }

    /**
     * These object fields are declared below the accessors. Field order has no effect on the
     * methods that use them.
     */
    AccuUnitValueGSon Ice;

    AccuUnitValueGSon Rain;

    AccuUnitValueGSon Snow;

    AccuUnitValueGSon TotalLiquid;

    AccuUnitGSon Wind;

    AccuUnitGSon WindGust;
}
