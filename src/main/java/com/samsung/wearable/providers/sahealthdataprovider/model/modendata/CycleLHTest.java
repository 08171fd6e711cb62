/*
 * Carries one LH-test record for Gson: a single integer result under the result key, plus the
 * inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleLHTest extends CommonTrackerData {

    @SerializedName("result")
    private Integer mResult;

    public Integer getResult() {
        return mResult;
    }

    public void setResult(Integer mResult) {
        this.mResult = mResult;
    }
}
