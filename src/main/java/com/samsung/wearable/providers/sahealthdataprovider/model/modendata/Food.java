package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import json.JsonField;

/**
 * Support flag and version under the keys "support" and "version". Both are null until set.
 */
public class Food {
    @JsonField("support")
    private Boolean mSupport;
    @JsonField("version")
    private Integer mVersion;

    public Boolean getSupport() {
        return this.mSupport;
    }

    public Integer getVersion() {
        return this.mVersion;
    }

    public void setSupport(Boolean support) {
        this.mSupport = support;
    }

    public void setVersion(Integer version) {
        this.mVersion = version;
    }
}
