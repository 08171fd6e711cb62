package com.samsung.android.weather.domain.entity.condition;

/**
 * One index of a condition (precipitation chance 0, amount 47, PM10 16, PM2.5 17, wind 18, AQI
 * 26, humidity 27, ...): its type, category, level and level text, value, unit, priority and link.
 */
public class WXIndex {
    private int type;
    private int category;
    private int level;
    private String text;
    private float value;
    private String unit;
    private int priority;
    private String webUrl;

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public String toString() {
        return "WXIndex{type=" + type + ", category=" + category + ", level=" + level + ", text='"
                + text + "', value=" + value + ", unit='" + unit + "', priority=" + priority
                + ", url='" + webUrl + "'}";
    }

    public static class Builder {
        private final WXIndex index = new WXIndex();

        public Builder setType(int type) {
            index.type = type;
            return this;
        }

        public Builder setCategory(int category) {
            index.category = category;
            return this;
        }

        public Builder setLevel(int level) {
            index.level = level;
            return this;
        }

        public Builder setLevelText(String text) {
            index.text = text;
            return this;
        }

        public Builder setValue(float value) {
            index.value = value;
            return this;
        }

        public Builder setUnit(String unit) {
            index.unit = unit;
            return this;
        }

        public Builder setPriority(int priority) {
            index.priority = priority;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            index.webUrl = webUrl;
            return this;
        }

        public WXIndex build() {
            return index;
        }
    }
}
