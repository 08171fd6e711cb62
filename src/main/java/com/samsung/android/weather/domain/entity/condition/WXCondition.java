package com.samsung.android.weather.domain.entity.condition;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather at one time: the provider's icon code (external) and the app's (internal), the
 * temperatures, texts and the list of indexes.
 */
public class WXCondition {
    private int externalCode;
    private int internalCode;
    private float temp;
    private float feelsLikeTemp;
    private float maxTemp;
    private float minTemp;
    private float yesterdayMaxTemp;
    private float yesterdayMinTemp;
    private String weatherText;
    private String narrative;
    private List<WXIndex> indexList = new ArrayList<>();

    public int getExternalCode() {
        return externalCode;
    }

    public void setExternalCode(int externalCode) {
        this.externalCode = externalCode;
    }

    public int getInternalCode() {
        return internalCode;
    }

    public void setInternalCode(int internalCode) {
        this.internalCode = internalCode;
    }

    public float getTemp() {
        return temp;
    }

    public float getFeelsLikeTemp() {
        return feelsLikeTemp;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public float getYesterdayMaxTemp() {
        return yesterdayMaxTemp;
    }

    public void setYesterdayMaxTemp(float yesterdayMaxTemp) {
        this.yesterdayMaxTemp = yesterdayMaxTemp;
    }

    public float getYesterdayMinTemp() {
        return yesterdayMinTemp;
    }

    public void setYesterdayMinTemp(float yesterdayMinTemp) {
        this.yesterdayMinTemp = yesterdayMinTemp;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public String getNarrative() {
        return narrative;
    }

    public List<WXIndex> getIndexList() {
        return indexList;
    }

    public void addIndex(WXIndex index) {
        indexList.add(index);
    }

    /**
     * The first index of the given type in any category, or null.
     */
    public WXIndex getIndex(int type) {
        for (WXIndex index : indexList) {
            if (index != null && index.getType() == type) {
                return index;
            }
        }
        return null;
    }

    /**
     * The first index of the given category and type, or null.
     */
    public WXIndex getIndex(int category, int type) {
        for (WXIndex index : indexList) {
            if (index != null && index.getCategory() == category && index.getType() == type) {
                return index;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "WXCondition{external=" + externalCode + ", internal=" + internalCode + ", temp="
                + temp + ", max=" + maxTemp + ", min=" + minTemp + ", text='" + weatherText
                + "', indexes=" + indexList + '}';
    }

    public static class Builder {
        private final WXCondition condition = new WXCondition();

        public Builder setExternalCode(int externalCode) {
            condition.externalCode = externalCode;
            return this;
        }

        public Builder setInternalCode(int internalCode) {
            condition.internalCode = internalCode;
            return this;
        }

        public Builder setTemp(float temp) {
            condition.temp = temp;
            return this;
        }

        public Builder setFeelsLikeTemp(float feelsLikeTemp) {
            condition.feelsLikeTemp = feelsLikeTemp;
            return this;
        }

        public Builder setMaxTemp(float maxTemp) {
            condition.maxTemp = maxTemp;
            return this;
        }

        public Builder setMinTemp(float minTemp) {
            condition.minTemp = minTemp;
            return this;
        }

        public Builder setYesterdayMaxTemp(float yesterdayMaxTemp) {
            condition.yesterdayMaxTemp = yesterdayMaxTemp;
            return this;
        }

        public Builder setYesterdayMinTemp(float yesterdayMinTemp) {
            condition.yesterdayMinTemp = yesterdayMinTemp;
            return this;
        }

        public Builder setWeatherText(String weatherText) {
            condition.weatherText = weatherText;
            return this;
        }

        public Builder setNarrative(String narrative) {
            condition.narrative = narrative;
            return this;
        }

        public Builder setIndexList(List<WXIndex> indexList) {
            condition.indexList = indexList != null ? indexList : new ArrayList<>();
            return this;
        }

        public WXCondition build() {
            return condition;
        }
    }
}
