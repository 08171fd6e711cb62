/*
 * Holds one banner set from the web layer: a type code, an expiry time and a list of
 * WXWebContentInfo entries. The nested Builder fills a Param and passes that same Param to the
 * constructor, so the getters read it directly.
 */
package com.samsung.android.weather.domain.entity.web;

import java.util.List;

public class WXWebBanners {
    Param data;

    public WXWebBanners(Param data) {
        this.data = data;
    }

    public long getExpireTime() {
        return data.mExpireTime;
    }

    public int getType() {
        return data.mType;
    }

    public List<WXWebContentInfo> getBanners() {
        return data.mBanners;
    }

    @Override
    public String toString() {
        return "WXWebContent {, mType=" + data.mType + data.mBanners.toString() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof WXWebBanners){
            WXWebBanners wc = (WXWebBanners)obj;
            // The banner list is left out, so equality rests on type and expire time alone, which
            // matches hashCode.
            if(wc.getType() == this.getType()
                    && wc.getExpireTime() == this.getExpireTime()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        long expireTime = getExpireTime();
        // Folds the 64-bit time into 32 bits by XOR of its two halves; e.g. type 3 and time
        // 0x100000002 give 0x100000003, cast to 3, so the result is 31*3+3 = 96.
        return 31 * getType() + (int) (expireTime ^ (expireTime >>> 32));
    }

    public static class Param {
        protected long mExpireTime;
        protected int mType;
        protected List<WXWebContentInfo> mBanners;
    }

    public static class Builder {
        Param data;

        public Builder() {
            data = new Param();
        }

        public Builder setExpireTime(long expireTime) {
            data.mExpireTime = expireTime;
            return this;
        }

        public Builder setType(int type) {
            data.mType = type;
            return this;
        }

        public Builder setBanners(List<WXWebContentInfo> Banners) {
            data.mBanners = Banners;
            return this;
        }

        public WXWebBanners build() {
            return new WXWebBanners(data);
        }
    }
}
