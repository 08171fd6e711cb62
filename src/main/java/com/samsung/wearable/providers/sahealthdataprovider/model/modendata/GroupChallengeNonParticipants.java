package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * Holds an id and a User. Nothing checks that mUID agrees with anything inside mUser.
 */
public class GroupChallengeNonParticipants {
    @SerializedName("uid")
    private Long mUID;
    @SerializedName("user")
    private User mUser;


    /**
     * @return The uID
     */
    public Long getUID() {
        return mUID;
    }


    /**
     * @return The user
     */
    public User getUser() {
        return mUser;
    }


    /**
     * @param uID The uid
     */
    public void setUID(Long uID) {
        this.mUID = uID;
    }


    /**
     * @param user The user
     */
    public void setUser(User user) {
        this.mUser = user;
    }

}
