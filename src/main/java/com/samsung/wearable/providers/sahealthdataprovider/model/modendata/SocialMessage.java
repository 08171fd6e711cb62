/*
 * Holds a message version and capability flags for the social feature as a Gson data object whose
 * accessors only read and store fields. Each flag is a Boolean that is null when its key is
 * absent, so a caller testing it must treat null apart from false or risk a NullPointerException
 * on unboxing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * SocialMessage Model class
 *
 */

public class SocialMessage {

    @SerializedName("social_message_version")
    private Integer mSocialMsgVersion;

    @SerializedName("leaderboard_all_update_support")
    private Boolean isSupportLeaderBoardAllUpdate;

    @SerializedName("server_sync_trigger_support")
    private Boolean isSupportServerSyncTrigger;

    /**
     * Phrased in the negative, unlike its neighbours: true here means the feature is not
     * supported, so don't read it by analogy with the other flags.
     */
    @SerializedName("together_not_supported")
    private Boolean isTogetherNotSupport;

    @SerializedName("badge_notification_support")
    private Boolean isSupportBadgeNotification;

    public Integer getSocialMsgVersion() {
        return mSocialMsgVersion;
    }

    public void setSocialMsgVersion(Integer mSocialMsgVersion) {
        this.mSocialMsgVersion = mSocialMsgVersion;
    }

    public Boolean getSupportLeaderBoardAllUpdate() {
        return isSupportLeaderBoardAllUpdate;
    }

    public void setSupportLeaderBoardAllUpdate(Boolean supportLeaderBoardAllUpdate) {
        isSupportLeaderBoardAllUpdate = supportLeaderBoardAllUpdate;
    }

    public Boolean getSupportServerSyncTrigger() {
        return isSupportServerSyncTrigger;
    }

    public void setSupportServerSyncTrigger(Boolean supportServerSyncTrigger) {
        isSupportServerSyncTrigger = supportServerSyncTrigger;
    }

    public Boolean getTogetherNotSupport() {
        return isTogetherNotSupport;
    }

    public void setTogetherNotSupport(Boolean togetherNotSupport) {
        isTogetherNotSupport = togetherNotSupport;
    }

    /**
     * The accessor names differ from the field name; Gson reads the field, so renaming these
     * methods leaves the JSON unchanged.
     */
    public Boolean getBadgeNotificationSupport() {
        return isSupportBadgeNotification;
    }

    public void setBadgeNotificationSupport(Boolean supportBadgeNotification) {
        isSupportBadgeNotification = supportBadgeNotification;
    }
}
