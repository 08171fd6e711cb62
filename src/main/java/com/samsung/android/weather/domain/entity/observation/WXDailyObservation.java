package com.samsung.android.weather.domain.entity.observation;

import com.samsung.android.weather.domain.entity.condition.WXCondition;

public class WXDailyObservation extends AbsWXObservation<WXCondition, AbsWXObservation.Param> {
    private WXCondition nightCondition;

    private WXDailyObservation(Param param, WXCondition nightCondition) {
        super(param);
        this.nightCondition = nightCondition;
    }

    @Override
    public WXCondition getCondition() {
        return (WXCondition) this.param.condition;
    }

    /**
     * The day condition when isDay, else the night one.
     */
    public WXCondition getCondition(boolean isDay) {
        return isDay ? getCondition() : nightCondition;
    }

    public WXCondition getNightCondition() {
        return nightCondition;
    }

    @Override
    public Param getParam() {
        return this.param;
    }

    @Override
    public String toString() {
        return "WXDailyObservation {" +
                "" + (param != null ? param.toString() : "") + '\'' +
                ", night=" + nightCondition +
                '}';
    }

    public static class DailyBuilder extends AbsWXObservation.Builder<WXDailyObservation> {
        Param param;
        WXCondition nightCondition;

        public DailyBuilder(Param builderParam) {
            param = builderParam;
        }

        public DailyBuilder setNightCondition(WXCondition nightCondition) {
            this.nightCondition = nightCondition;
            return this;
        }

        @Override
        public WXDailyObservation build() {
            return new WXDailyObservation(param, nightCondition);
        }
    }
}
