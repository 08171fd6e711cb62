package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * This class has only setters, so its values are never read here.
 */
public class WearableMessageBodyParams {

    @c_2("view")
    private String mView;

    @c_2("src")
    private String mSrc;


    public void setSource(String src) {
        mSrc = src;
    }

    public void setView(String view) {
        mView = view;
    }
}
