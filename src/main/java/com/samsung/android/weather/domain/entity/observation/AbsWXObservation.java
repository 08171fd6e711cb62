/*
 * Base for observations that keep their condition, time and web link in one Param object, with
 * subclasses fixing the condition type C and the getParam return type P. getTime and getWebUrl
 * read the Param directly, so they need a non-null one, while toString prints an empty body when
 * it is null.
 */
package com.samsung.android.weather.domain.entity.observation;

import com.samsung.android.weather.domain.entity.location.WXTime;

public abstract class AbsWXObservation<C, P> {
    protected Param<C> param;

    public static class Param<C> {
        public C condition;
        public WXTime time;
        public String webUrl;

        @Override
        public String toString() {
            // A condition or time that is not set is printed as "null".
            return String.valueOf(condition)
                    + "'"
                    + String.valueOf(time)
                    + "'";

        }
    }

    public AbsWXObservation(Param<C> param) {
        this.param = param;
    }

    public abstract C getCondition();

    public abstract P getParam();

    public WXTime getTime() {
        return this.param.time;
    }

    public String getWebUrl() {
        return this.param.webUrl;
    }

    @Override
    public String toString() {
        return "WXObservation {" +
                "'" + (param != null ? param.toString() : "") + '\'' +
                '}';
    }

    /**
     * Each concrete observation nests a subclass that fills a Param and hands it to a private
     * constructor.
     */
    public static abstract class Builder<R> {
        public abstract R build();
    }
}
