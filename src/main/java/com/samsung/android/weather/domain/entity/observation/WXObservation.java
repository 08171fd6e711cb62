/*
 * General observation built the same way as the current one: fluent setters write into one Param
 * and build() passes it to the private constructor.
 */
package com.samsung.android.weather.domain.entity.observation;

import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.location.WXTime;

public class WXObservation extends AbsWXObservation<WXCondition, AbsWXObservation.Param> {
    private WXObservation(Param param) {
        super(param);
    }

    @Override
    public WXCondition getCondition() {
        // Raw Param types condition as Object, so it is cast; a value of another type would throw
        // ClassCastException.
        return (WXCondition) this.param.condition;
    }

    @Override
    public Param getParam() {
        return this.param;
    }

    @Override
    public String toString() {
        return "WXObservation {" +
                "'" + (param != null ? param.toString() : "") + '\'' +
                '}';
    }

    public static class Builder extends AbsWXObservation.Builder<WXObservation> {
        /**
         * Protected so builder subclasses can write fields directly; build() does not copy it, so
         * every observation from this builder shares it and later setter calls change them all.
         */
        protected Param param = new Param();

        @Override
        public WXObservation build() {
            return new WXObservation(param);
        }

        public Builder setCondition(WXCondition condition) {
            this.param.condition = condition;

            return this;
        }

        public Builder setTime(WXTime wxTime) {
            this.param.time = wxTime;

            return this;
        }

        public Builder setWebUrl(String webUrl) {
            param.webUrl = webUrl;

            return this;
        }
    }
}
