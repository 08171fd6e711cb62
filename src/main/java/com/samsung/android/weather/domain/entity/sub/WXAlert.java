/*
 * Weather alert value object: a fluent Builder records detail key, description, severity, issue
 * and expiry times, link, phenomena and significance into one Param, and build() wraps that Param
 * in a WXAlert that exposes only getters.
 */
package com.samsung.android.weather.domain.entity.sub;

public class WXAlert {
    /**
     * Package-private, so other classes in this package can reach the Param that the getters read.
     */
    Param param;

    private WXAlert(Param param) {
        this.param = param;
    }

    public String getDetailKey() {
        return this.param.detailKey;
    }

    public String getEventDescription() {
        return this.param.eventDescription;
    }

    /**
     * Reads 0, the default of a long field, when setExpireTime was never called; the issue time,
     * by contrast, is kept as a string with a separate zone string.
     */
    public long getExpireTime() {
        return this.param.expireTime;
    }

    public String getIssueTime() {
        return this.param.issueTime;
    }

    public String getIssueTimeZone() {
        return this.param.issueTimeZone;
    }

    public String getLinkURL() {
        return this.param.linkURL;
    }

    public String getPhenomena() {
        return this.param.phenomena;
    }

    /**
     * Reads 0 when setSeverityCode was never called.
     */
    public int getSeverityCode() {
        return this.param.severityCode;
    }

    public String getSignificance() {
        return this.param.significance;
    }

    @Override
    public String toString() {
        // A null param gives an empty body, so this never throws on a missing Param.
        return "WXAlert{" +
                "" + (param != null ? param.toString() : "") + '\'' +
                '}';
    }

    public static class Builder {
        /**
         * Fresh per builder and not copied by build(), so two build() calls give alerts sharing
         * one Param, and setters called after build() change alerts already built.
         */
        Param param = new Param();

        public Builder setDetailKey(String detailKey) {
            param.detailKey = detailKey;
            return this;
        }

        public Builder setEventDescription(String eventDescription) {
            param.eventDescription = eventDescription;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            param.expireTime = expireTime;
            return this;
        }

        public Builder setIssueTime(String issueTime) {
            param.issueTime = issueTime;
            return this;
        }

        public Builder setIssueTimeZone(String issueTimeZone) {
            param.issueTimeZone = issueTimeZone;
            return this;
        }

        public Builder setPhenomena(String phenomena) {
            param.phenomena = phenomena;
            return this;
        }

        public Builder setSeverityCode(int severityCode) {
            param.severityCode = severityCode;
            return this;
        }

        public Builder setSignificance(String significance) {
            param.significance = significance;
            return this;
        }

        public Builder setlinkURL(String linkURL) {
            param.linkURL = linkURL;

            return this;
        }

        public WXAlert build() {
            return new WXAlert(param);
        }
    }

    /**
     * Its fields are private, but WXAlert and its Builder can still read and write them because
     * nested classes share access; Param itself has no setters.
     */
    public static class Param {
        private String detailKey;
        private String eventDescription;
        private int severityCode;
        private long expireTime;
        private String issueTime;
        private String issueTimeZone;
        private String linkURL;
        private String phenomena;
        private String significance;

        @Override
        public String toString() {
            // Null strings print as null inside the quotes, while severity and expiry print as
            // bare numbers.
            return "detailKey='" + this.detailKey + "', " + "eventDescription='" + this.eventDescription + "', " + "severityCode=" + this.severityCode + ", " + "expireTime=" + this.expireTime + ", " + "issueTime='" + this.issueTime + "', " + "issueTimeZone='" + this.issueTimeZone + "', " + "linkURL='" + this.linkURL + "', " + "phenomena='" + this.phenomena + "', " + "significance='" + this.significance;
        }
    }
}
