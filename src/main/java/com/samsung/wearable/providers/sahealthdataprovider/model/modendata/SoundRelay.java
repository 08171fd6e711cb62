package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * SoundRelay Model class
 *
 */


public class SoundRelay {
    /**
     * Null until set, so callers comparing versions must handle that case.
     */
    @c_2("version")
    private Integer mVersion;

    public Integer getVersion() {
        return mVersion;
    }

    public void setVersion(Integer version) {
        this.mVersion = version;
    }
}
