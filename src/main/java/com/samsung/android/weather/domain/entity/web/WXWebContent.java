/*
 * Holds a web content page: a type code, a home string, an update time and a list of
 * WXWebContentInfo entries. The Builder collects values in a Param that build hands to the
 * constructor. equals and hashCode both use type, home and update time and ignore the list.
 */
package com.samsung.android.weather.domain.entity.web;

import java.util.List;

public class WXWebContent {
    Param data;

    public WXWebContent(Param data) {
        this.data = data;
    }

    public int getType() {
        return data.mType;
    }

    public String getHome() {
        return data.mHome;
    }

    public long getUpdateTime() {
        return data.mUpdateTime;
    }

    public List<WXWebContentInfo> getContents() {
        return data.mContents;
    }

    @Override
    public String toString() {
        // The content list is dereferenced here, so setContent must have supplied a list before
        // toString is called; a null home just prints as null.
        return "WXWebContent {, mType=" + data.mType
                + ", mHome=" + data.mHome + data.mContents.toString() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof WXWebContent) {
            WXWebContent webContent = (WXWebContent)obj;
            // Homes are compared null-safely, so a missing home on either side does not throw.
            if(webContent.getType() == this.getType()
                    && (webContent.getHome() == null ? this.getHome() == null
                            : webContent.getHome().equals(this.getHome()))
                    && webContent.getUpdateTime() == this.getUpdateTime()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares; e.g. type 2, a null home and time 5
        // give 2, then 31*2+0 = 62, then 31*62+5 = 1927.
        int result = getType();
        result = 31 * result + (getHome() != null ? getHome().hashCode() : 0);
        long time = getUpdateTime();
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    public static class Param {
        protected String mHome;
        protected long mUpdateTime;
        protected int mType;
        protected List<WXWebContentInfo> mContents;
    }

    public static class Builder {
        Param data;

        public Builder() {
            data = new Param();
        }

        public Builder setHome(String home) {
            data.mHome = home;
            return this;
        }

        public Builder setUpdateTime(long updateTime) {
            data.mUpdateTime = updateTime;
            return this;
        }

        public Builder setType(int type) {
            data.mType = type;
            return this;
        }

        public Builder setContent(List<WXWebContentInfo> content) {
            data.mContents = content;
            return this;
        }

        /**
         * No copy is made, so later setter calls on this Builder also change any WXWebContent it
         * already built.
         */
        public WXWebContent build() {
            return new WXWebContent(data);
        }
    }
}
