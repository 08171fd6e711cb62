/*
 * Holds one friend entry for Gson. Each field's @SerializedName sets its JSON key, and the getters
 * and setters only read and store fields, with no checks or conversion. The class extends
 * CommonTrackerData, so the same JSON object also carries any serialized fields declared there.
 * Every field is a boxed type, so a key missing from the JSON leaves its field null, and callers
 * must check before unboxing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * SocialFriend Model class
 *
 */

public class SocialFriend extends CommonTrackerData {
    /**
     * The JSON key comes from the annotation, not the field name, so renaming mUID keeps the wire
     * format but changing "uid" does not.
     */
    @SerializedName("uid")
    private Long mUID;

    @SerializedName("nick_name")
    private String mNickName;

    /**
     * Read and written through getDisplayMame and setDisplayMame. Gson uses the field itself, so
     * those accessor names have no effect on the JSON key.
     */
    @SerializedName("display_name")
    private String mDisplayName;

    @SerializedName("image_url")
    private String mImageUrl;

    @SerializedName("level")
    private Integer mLevel;

    @SerializedName("status")
    private Integer mStatus;

    /**
     * Held as Integer rather than Boolean, so the JSON value must be a number; a true or false
     * literal would fail to parse into this field.
     */
    @SerializedName("invitation_allowed")
    private Integer mInvitationAllowed;

    @SerializedName("blocked")
    private Integer mBlocked;

    @SerializedName("device_type")
    private String mDeviceType;

    @SerializedName("gdpr_restricted")
    private Integer mGdprRestricted;

    public Long getUID() {
        return mUID;
    }

    public void setUID(Long mUID) {
        this.mUID = mUID;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getDisplayMame() {
        return mDisplayName;
    }

    public void setDisplayMame(String mDisplayMame) {
        this.mDisplayName = mDisplayMame;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public Integer getLevel() {
        return mLevel;
    }

    public void setLevel(Integer mLevel) {
        this.mLevel = mLevel;
    }

    public Integer getStatus() {
        return mStatus;
    }

    public void setStatus(Integer mStatus) {
        this.mStatus = mStatus;
    }

    public Integer getInvitationAllowed() {
        return mInvitationAllowed;
    }

    public void setInvitationAllowed(Integer mInvitationAllowed) {
        this.mInvitationAllowed = mInvitationAllowed;
    }

    public Integer getBlocked() {
        return mBlocked;
    }

    public void setBlocked(Integer mBlocked) {
        this.mBlocked = mBlocked;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public Integer getGdprRestricted() {
        return mGdprRestricted;
    }

    public void setGdprRestricted(Integer mGdprRestricted) {
        this.mGdprRestricted = mGdprRestricted;
    }


}
