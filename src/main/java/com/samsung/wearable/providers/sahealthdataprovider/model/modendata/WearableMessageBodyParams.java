/*
 * Nested "params" object of a wearable message body, holding a view and a source; it has setters
 * only, so it is filled in code and then serialized.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class WearableMessageBodyParams {

    @SerializedName("view")
    private String mView;

    @SerializedName("src")
    private String mSrc;


    public void setSource(String src) {
        mSrc = src;
    }

    public void setView(String view) {
        mView = view;
    }
}
