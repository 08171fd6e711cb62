/*
 * Maps a notification payload's JSON keys onto fields through Gson @SerializedName annotations,
 * with plain getters and setters. The one accessor that computes its result instead of returning a
 * field is getDeepLinkUri. It reduces the stored deep link string to a small integer code from the
 * nested DeepLinkType table.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class RemoteNotificationBody {

    @SerializedName("buttonText")
    private String mButtonText;
    /**
     * The challenge id is held as a Long, so ids beyond the int range fit. A missing key leaves it
     * null.
     */
    @SerializedName("challengeId")
    private Long mChallengeId;
    @SerializedName("challengeType")
    private Integer mChallengeType;
    @SerializedName("channelId")
    private String mChannelId;
    @SerializedName("channelName")
    private String mChannelName;
    @SerializedName("content")
    private String mContent;
    /**
     * The raw deep link string as received. setDeepLinkUri stores it unchanged, and getDeepLinkUri
     * reads it only to classify it.
     */
    @SerializedName("deepLinkUri")
    private String mDeepLinkUri;
    @SerializedName("imgUri")
    private String mImgUri;
    @SerializedName("notificationExtra")
    private String mNotificationExtra;
    @SerializedName("notificationId")
    private Integer mNotificationId;
    @SerializedName("notificationTag")
    private String mNotificationTag;
    @SerializedName("templateId")
    private String mTemplateId;
    @SerializedName("title")
    private String mTitle;
    /**
     * This is an Integer version for the body. RemoteNotification keeps its own, separate version
     * as a Double.
     */
    @SerializedName("version")
    private Integer mVersion;

    /**
     * @return The buttonText
     */
    public String getButtonText() {
        return mButtonText;
    }

    /**
     * @param mButtonText The buttonText
     */
    public void setButtonText(String mButtonText) {
        this.mButtonText = mButtonText;
    }

    /**
     * @return The challengeId
     */
    public Long getChallengeId() {
        return mChallengeId;
    }

    /**
     * @param mChallengeId The challengeId
     */
    public void setChallengeId(Long mChallengeId) {
        this.mChallengeId = mChallengeId;
    }

    /**
     * @return The challengeType
     */
    public Integer getChallengeType() {
        return mChallengeType;
    }

    /**
     * @param mChallengeType The challengeType
     */
    public void setChallengeType(Integer mChallengeType) {
        this.mChallengeType = mChallengeType;
    }

    /**
     * @return The channelId
     */
    public String getChannelId() {
        return mChannelId;
    }

    /**
     * @param mChannelId The channelId
     */
    public void setChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    /**
     * @return The channelName
     */
    public String getChannelName() {
        return mChannelName;
    }

    /**
     * @param mChannelName The channelName
     */
    public void setChannelName(String mChannelName) {
        this.mChannelName = mChannelName;
    }

    /**
     * @return The content
     */
    public String getContent() {
        return mContent;
    }

    /**
     * @param mContent The content
     */
    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * @return The deep link type derived from the deepLinkUri
     */
    public Integer getDeepLinkUri() {
        // Starts at ZERO, so a string matching no pattern, including an empty string, returns 0.
        int deepLinkType = DeepLinkType.ZERO;
        // Patterns are tested in this order and the first match wins, so a link holding several
        // gets the earliest. For example, "sc_id=tracker.water&type=sc" contains "type=sc" and
        // returns SC (4), never WATER (5). Matching is a plain case-sensitive substring search
        // anywhere in the string. If the deep link was never set or the JSON lacked it,
        // mDeepLinkUri is null and this call throws NullPointerException.
        if (mDeepLinkUri.contains("type=challengeId")) {
            deepLinkType = DeepLinkType.CHALLENGE_ID;
        } else if (mDeepLinkUri.contains("type=tc")) {
            deepLinkType = DeepLinkType.TC;
        } else if (mDeepLinkUri.contains("type=ic")) {
            deepLinkType = DeepLinkType.IC;
        } else if (mDeepLinkUri.contains("type=sc")) {
            deepLinkType = DeepLinkType.SC;
        } else if (mDeepLinkUri.contains("sc_id=tracker.water")) {
            deepLinkType = DeepLinkType.WATER;
        }
        // The int is boxed into an Integer on return, so the result is never null.
        return deepLinkType;
    }

    /**
     * @param mDeepLinkUri The deepLinkUri
     */
    public void setDeepLinkUri(String mDeepLinkUri) {
        this.mDeepLinkUri = mDeepLinkUri;
    }

    /**
     * @return The imgUri
     */
    public String getImgUri() {
        return mImgUri;
    }

    /**
     * @param mImgUri The imgUri
     */
    public void setImgUri(String mImgUri) {
        this.mImgUri = mImgUri;
    }

    /**
     * @return The notificationExtra
     */
    public String getNotificationExtra() {
        return mNotificationExtra;
    }

    /**
     * @param mNotificationExtra The notificationExtra
     */
    public void setNotificationExtra(String mNotificationExtra) {
        this.mNotificationExtra = mNotificationExtra;
    }

    /**
     * @return The notificationId
     */
    public Integer getNotificationId() {
        return mNotificationId;
    }

    /**
     * @param mNotificationId The notificationId
     */
    public void setNotificationId(Integer mNotificationId) {
        this.mNotificationId = mNotificationId;
    }

    /**
     * @return The notificationTag
     */
    public String getNotificationTag() {
        return mNotificationTag;
    }

    /**
     * @param mNotificationTag The notificationTag
     */
    public void setNotificationTag(String mNotificationTag) {
        this.mNotificationTag = mNotificationTag;
    }

    /**
     * @return The templateId
     */
    public String getTemplateId() {
        return mTemplateId;
    }

    /**
     * @param mTemplateId The templateId
     */
    public void setTemplateId(String mTemplateId) {
        this.mTemplateId = mTemplateId;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @param mTitle The title
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * @return The version
     */
    public Integer getVersion() {
        return mVersion;
    }

    /**
     * @param mVersion The version
     */
    public void setVersion(Integer mVersion) {
        this.mVersion = mVersion;
    }

    /**
     * These are the codes getDeepLinkUri returns: 0 when nothing matches, and 1 to 5 for the
     * patterns in the order they are tested. The constants are private, so only code inside
     * RemoteNotificationBody can name them. Callers see just the int values.
     */
    public static class DeepLinkType {
        private static final int ZERO = 0;
        private static final int CHALLENGE_ID = 1;
        private static final int TC = 2;
        private static final int IC = 3;
        private static final int SC = 4;
        private static final int WATER = 5;
    }
}
