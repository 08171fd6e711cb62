/*
 * Describes one weather widget's settings: its id, weather key, background color and transparency,
 * night mode, restore mode and the widgetAddedInDCMLauncher value. The constructor is private, so
 * instances come only from the Builder. The Builder writes each value into a Param, and the built
 * object then reads that Param through its getters.
 */
package com.samsung.android.weather.domain.entity.widget;

public class WXWidgetInfo {

    Param data;

    /**
     * Private, so construction goes through the nested Builder, whose constructor creates the
     * Param that is passed here.
     */
    private WXWidgetInfo(Param param) {
        this.data = param;
    }

    public int getWidgetId() {
        return data.widgetId;
    }

    public String getWeatherKey() {
        return data.weatherKey;
    }

    public int getWidgetBGColor() {
        return data.widgetBGColor;
    }

    public float getWidgetBGTransparency() {
        return data.widgetBGTransparency;
    }

    public int getWidgetNightMode() {
        return data.widgetNightMode;
    }

    public int getWidgetRestoreMode() {
        return data.widgetRestoreMode;
    }

    public int getWidgetAddedInDCMLauncher() {
        return data.widgetAddedInDCMLauncher;
    }

    @Override
    public String toString() {
        // Param.toString leaves the last value's closing quote open and this method adds it,
        // giving e.g. WXWidgetInfo{widgetId='7', weatherKey='null', ...,
        // widgetAddedInDCMLauncher='0'}; null data yields WXWidgetInfo{'}.
        return "WXWidgetInfo{"
                    + (data != null ? data.toString(): "")
                + "'}";
    }

    /** Contains the data of variable*/
    public static class Param {
        //Weather Widget variables
        private int widgetId;
        /**
         * These fields are private, yet the Builder writes them directly, because nested classes
         * of one top-level class may access each other's private members.
         */
        private String weatherKey;
        private int widgetBGColor;
        private float widgetBGTransparency;
        private int widgetNightMode;
        private int widgetRestoreMode;
        private int widgetAddedInDCMLauncher;

        @Override
        public String toString() {
            return "widgetId='" + widgetId
                    + "\', weatherKey='" + weatherKey
                    + "\', widgetBGColor='" + widgetBGColor
                    + "\', widgetBGTransparency='" + widgetBGTransparency
                    + "\', widgetNightMode='" + widgetNightMode
                    + "\', widgetRestoreMode='" + widgetRestoreMode
                    + "\', widgetAddedInDCMLauncher='" + widgetAddedInDCMLauncher;
        }
    }

    public static class Builder {
        Param data;

        public Builder() {
            this.data = new Param();
        }

        public Builder setWidgetId(int widgetId) {
            data.widgetId = widgetId;
            return this;
        }

        public Builder setWeatherKey(String weatherKey) {
            data.weatherKey = weatherKey;
            return this;
        }

        public Builder setWidgetBGColor(int widgetBGColor) {
            data.widgetBGColor = widgetBGColor;
            return this;
        }

        public Builder setWidgetBGTransparency(float widgetBGTransparency) {
            data.widgetBGTransparency = widgetBGTransparency;
            return this;
        }

        /**
         * Stores the value in widgetNightMode, which getWidgetNightMode reads back.
         */
        public Builder setGoDark(int goDarkPref) {
            data.widgetNightMode = goDarkPref;
            return this;
        }

        public Builder setRestoreMode(int restoreMode) {
            data.widgetRestoreMode = restoreMode;
            return this;
        }

        public Builder setAddedInDCMLauncher(int isDCMLauncher) {
            data.widgetAddedInDCMLauncher = isDCMLauncher;
            return this;
        }

        /**
         * call this method to construct WXWidgetInfo
         * @return WXWidgetInfo
         */
        public WXWidgetInfo build() {
            // The Builder's Param goes to the new object without a copy, so setters used after
            // build also change that WXWidgetInfo.
            return new WXWidgetInfo(data);
        }
    }
}
