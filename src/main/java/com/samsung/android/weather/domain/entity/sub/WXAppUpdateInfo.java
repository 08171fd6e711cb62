/*
 * Mutable holder for an app version string and whether updating to it is forced.
 */
package com.samsung.android.weather.domain.entity.sub;

public class WXAppUpdateInfo {
    boolean forced;
    String version;

    public String getVersion() {
        return this.version;
    }

    public boolean isForced() {
        return this.forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * An unset version prints as null and an unset forced flag as false.
     */
    public String toString() {
        return "WXAppUpdateInfo{" + "version='" + this.version + '\'' + "forced='" + this.forced + '\'' + '}';
    }
}
