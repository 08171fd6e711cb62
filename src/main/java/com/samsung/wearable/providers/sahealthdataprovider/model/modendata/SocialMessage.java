package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * SocialMessage Model class
 *
 */

public class SocialMessage {

    /**
     * All fields are boxed and null when absent. if (getSupportServerSyncTrigger()) throws
     * NullPointerException on null; Boolean.TRUE.equals(...) does not.
     */
    @c_2("social_message_version")
    private Integer mSocialMsgVersion;

    @c_2("leaderboard_all_update_support")
    private Boolean isSupportLeaderBoardAllUpdate;

    @c_2("server_sync_trigger_support")
    private Boolean isSupportServerSyncTrigger;

    /**
     * Named in the negative, unlike the flags around it, so a true value reads the opposite way.
     */
    @c_2("together_not_supported")
    private Boolean isTogetherNotSupport;

    @c_2("badge_notification_support")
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

    public Boolean getBadgeNotificationSupport() {
        return isSupportBadgeNotification;
    }

    public void setBadgeNotificationSupport(Boolean supportBadgeNotification) {
        isSupportBadgeNotification = supportBadgeNotification;
    }
}
