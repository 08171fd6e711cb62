/*
 * Current-weather observation created only through its nested Builder, whose setters fill one
 * Param that build() wraps as is.
 */
package com.samsung.android.weather.domain.entity.observation;

import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.location.WXTime;

public class WXCurrentObservation extends AbsWXObservation<WXCondition, AbsWXObservation.Param> {
    private WXCurrentObservation(Param param) {
        super(param);
    }

    @Override
    public WXCondition getCondition() {
        // The Param is used raw here, so its condition field is typed Object and needs this cast;
        // a condition of any other type would throw ClassCastException.
        return (WXCondition) this.param.condition;
    }

    @Override
    public Param getParam() {
        return this.param;
    }

    @Override
    public String toString() {
        return "WXCurrentObservation {" +
                "" + (param != null ? param.toString() : "") + '\'' +
                '}';
    }

    public static class Builder extends AbsWXObservation.Builder<WXCurrentObservation> {
        /**
         * Created once per builder and not copied by build(), so every observation it builds
         * shares this Param, and setter calls after build() show up in observations already built.
         */
        private Param param = new Param();

        @Override
        public WXCurrentObservation build() {
            return new WXCurrentObservation(param);
        }

        public Builder setCondition(WXCondition condition) {
            param.condition = condition;
            return this;
        }

        public Builder setTime(WXTime time) {
            param.time = time;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            param.webUrl = webUrl;
            return this;
        }
    }
}
