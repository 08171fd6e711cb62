package com.samsung.android.weather.domain.entity.location;

/**
 * When an observation holds: its epoch time (ms), the place's time zone and DST flag, the update
 * time, sunrise and sunset (ms), and whether it falls by day (1) or by night (0).
 */
public class WXTime {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private long epochTime;
    private String timeZone;
    private boolean dst;
    private long updateTime;
    private long sunRiseTime;
    private long sunSetTime;
    private int dayOrNight = 1;

    /**
     * 1 when time falls between sunrise and sunset, else 0. Only the time of day counts, so
     * today's sunrise and sunset serve the next days' hours too; with no sun times it is day.
     */
    public static int checkDayOrNight(long time, long sunRise, long sunSet) {
        if (sunRise <= 0 || sunSet <= 0) {
            return 1;
        }
        long sinceRise = Math.floorMod(time - sunRise, DAY_MS);
        long daylight = Math.floorMod(sunSet - sunRise, DAY_MS);
        return sinceRise < daylight ? 1 : 0;
    }

    public long getEpochTime() {
        return epochTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public boolean isDST() {
        return dst;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getSunRiseTime() {
        return sunRiseTime;
    }

    public void setSunRiseTime(long sunRiseTime) {
        this.sunRiseTime = sunRiseTime;
    }

    public long getSunSetTime() {
        return sunSetTime;
    }

    public void setSunSetTime(long sunSetTime) {
        this.sunSetTime = sunSetTime;
    }

    public int getDayOrNight() {
        return dayOrNight;
    }

    /**
     * Day (1) or night (0) at the given time by this place's sunrise and sunset; the stored
     * flag when the sun times are unknown.
     */
    public int isDayOrNight(long time) {
        if (sunRiseTime <= 0 || sunSetTime <= 0) {
            return dayOrNight;
        }
        return checkDayOrNight(time, sunRiseTime, sunSetTime);
    }

    @Override
    public String toString() {
        return "WXTime{epoch=" + epochTime + ", tz='" + timeZone + "', dst=" + dst + ", update="
                + updateTime + ", rise=" + sunRiseTime + ", set=" + sunSetTime + ", dayOrNight="
                + dayOrNight + '}';
    }

    public static class Builder {
        private final WXTime time = new WXTime();

        public Builder setEpochTime(long epochTime) {
            time.epochTime = epochTime;
            return this;
        }

        public Builder setTimeZone(String timeZone) {
            time.timeZone = timeZone;
            return this;
        }

        public Builder setDST(boolean dst) {
            time.dst = dst;
            return this;
        }

        public Builder setUpdateTime(long updateTime) {
            time.updateTime = updateTime;
            return this;
        }

        public Builder setSunRiseTime(long sunRiseTime) {
            time.sunRiseTime = sunRiseTime;
            return this;
        }

        public Builder setSunSetTime(long sunSetTime) {
            time.sunSetTime = sunSetTime;
            return this;
        }

        public Builder setDayOrNight(int dayOrNight) {
            time.dayOrNight = dayOrNight;
            return this;
        }

        public WXTime build() {
            return time;
        }
    }
}
