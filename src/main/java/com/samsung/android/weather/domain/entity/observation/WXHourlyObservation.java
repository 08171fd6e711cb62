/*
 * Hourly observation whose Builder takes a ready Param instead of per-field setters.
 */
package com.samsung.android.weather.domain.entity.observation;

import com.samsung.android.weather.domain.entity.condition.WXCondition;

public class WXHourlyObservation extends AbsWXObservation<WXCondition, AbsWXObservation.Param> {
    private WXHourlyObservation(Param param) {
        super(param);
    }

    @Override
    public WXCondition getCondition() {
        // The raw Param types condition as Object, hence the cast to WXCondition.
        return (WXCondition) this.param.condition;
    }

    @Override
    public Param getParam() {
        return this.param;
    }

    @Override
    public String toString() {
        return "WXHourlyObservation {" +
                "" + (param != null ? param.toString() : "") + '\'' +
                '}';
    }

    public static class Builder extends AbsWXObservation.Builder<WXHourlyObservation> {
        Param param;

        /**
         * The given Param is kept as is; getTime and getWebUrl later read it directly, so it must
         * not be null.
         */
        public Builder(Param builderParam) {
            param = builderParam;
        }

        @Override
        public WXHourlyObservation build() {
            return new WXHourlyObservation(param);
        }
    }
}
