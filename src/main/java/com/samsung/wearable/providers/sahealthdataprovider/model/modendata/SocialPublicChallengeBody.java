/*
 * Holds a time value and a list of PublicChalsField entries that Gson reads from the st and
 * pubChals keys. An absent pubChals leaves the list null, not empty, and the accessors pass the
 * same list reference in and out.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SocialPublicChallengeBody Model class
 *
 */

public class SocialPublicChallengeBody {

    @SerializedName("st")
    private Long mSt;

    @SerializedName("pubChals")
    private List<PublicChalsField> mPubChals;

    public Long getSt() {
        return mSt;
    }

    public void setSt(Long mSt) {
        this.mSt = mSt;
    }

    public List<PublicChalsField> getPubChals() {
        return mPubChals;
    }

    public void setPubChals(List<PublicChalsField> mPubChals) {
        this.mPubChals = mPubChals;
    }
}
