package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Challenge payload whose fields are all nullable boxed values or lists. Nothing here ties
 * participants, nonparticipants and teams together or checks their counts.
 */
public class GroupChallengeBody {
    @SerializedName("can")
    private Boolean                         mCan;
    /**
     * A Long, while mStart and mEnd are Strings. No conversion between them happens in this class,
     * so comparing them needs parsing elsewhere.
     */
    @SerializedName("created")
    private Long                            mCreated;
    @SerializedName("end")
    private String                          mEnd;
    @SerializedName("finalSync")
    private Boolean                         mFinalSync;
    @SerializedName("finished")
    private Boolean                         mFinished;
    /**
     * Long, matching the Long steps of each participant and the Long score of each team.
     */
    @SerializedName("goal")
    private Long                            mGoal;
    @SerializedName("host")
    private Long                            mHost;
    @SerializedName("me")
    private Long                            mMe;
    @SerializedName("ncid")
    private Long                            mNCID;
    /**
     * List references are stored and returned as is, without copying. Edits made through a
     * getter's result therefore change this object.
     */
    @SerializedName("nonparticipants")
    private List<GroupChallengeNonParticipants> mNonparticipants;
    @SerializedName("participants")
    private List<GroupChallengeParticipants>    mParticipants;
    @SerializedName("start")
    private String                          mStart;
    @SerializedName("started")
    private Boolean                         mStarted;
    @SerializedName("tcid")
    private Long                            mTCID;
    @SerializedName("teams")
    private List<GroupChallengeTeams>       mTeams;
    @SerializedName("title")
    private String                          mTitle;
    @SerializedName("type")
    private Integer                         mType;


    /**
     * @return The can
     */
    public Boolean getCan() {
        return mCan;
    }


    /**
     * @return The created
     */
    public Long getCreated() {
        return mCreated;
    }


    /**
     * @return The end
     */
    public String getEnd() {
        return mEnd;
    }


    /**
     * @return The finalSync
     */
    public Boolean getFinalSync() {
        // Boolean wrapper, so null is distinct from false. Using it directly in an if throws
        // NullPointerException when it is null.
        return mFinalSync;
    }


    /**
     * @return The finished
     */
    public Boolean getFinished() {
        return mFinished;
    }


    /**
     * @return The goal
     */
    public Long getGoal() {
        return mGoal;
    }


    /**
     * @return The host
     */
    public Long getHost() {
        return mHost;
    }


    /**
     * @return The me
     */
    public Long getMe() {
        return mMe;
    }


    /**
     * @return The ncid
     */
    public Long getNCID() {
        return mNCID;
    }


    /**
     * @return The nonparticipants
     */
    public List<GroupChallengeNonParticipants> getNonparticipants() {
        // May return null rather than an empty list, so check before iterating.
        return mNonparticipants;
    }


    /**
     * @return The participants
     */
    public List<GroupChallengeParticipants> getParticipants() {
        return mParticipants;
    }


    /**
     * @return The start
     */
    public String getStart() {
        return mStart;
    }


    /**
     * @return The started
     */
    public Boolean getStarted() {
        return mStarted;
    }


    /**
     * @return The tcid
     */
    public Long getTCID() {
        return mTCID;
    }


    /**
     * @return The teams
     */
    public List<GroupChallengeTeams> getTeams() {
        return mTeams;
    }


    /**
     * @return The title
     */
    public String getTitle() {
        return mTitle;
    }


    /**
     * @return The type
     */
    public Integer getType() {
        // Integer code with no allowed values checked. Compare with equals rather than ==.
        return mType;
    }


    /**
     * @param can The can
     */
    public void setCan(Boolean can) {
        this.mCan = can;
    }


    /**
     * @param created The created
     */
    public void setCreated(Long created) {
        this.mCreated = created;
    }


    /**
     * @param end The end
     */
    public void setEnd(String end) {
        this.mEnd = end;
    }


    /**
     * @param finalSync The finalSync
     */
    public void setFinalSync(Boolean finalSync) {
        this.mFinalSync = finalSync;
    }


    /**
     * @param finished The finished
     */
    public void setFinished(Boolean finished) {
        this.mFinished = finished;
    }


    /**
     * @param goal The goal
     */
    public void setGoal(Long goal) {
        this.mGoal = goal;
    }


    /**
     * @param host The host
     */
    public void setHost(Long host) {
        this.mHost = host;
    }


    /**
     * @param me The me
     */
    public void setMe(Long me) {
        this.mMe = me;
    }


    /**
     * @param ncid The ncid
     */
    public void setNCID(Long ncid) {
        this.mNCID = ncid;
    }


    /**
     * @param nonparticipants The nonparticipants
     */
    public void setNonparticipants(List<GroupChallengeNonParticipants> nonparticipants) {
        this.mNonparticipants = nonparticipants;
    }


    /**
     * @param participants The participants
     */
    public void setParticipants(List<GroupChallengeParticipants> participants) {
        this.mParticipants = participants;
    }


    /**
     * @param start The start
     */
    public void setStart(String start) {
        this.mStart = start;
    }


    /**
     * @param started The started
     */
    public void setStarted(Boolean started) {
        this.mStarted = started;
    }


    /**
     * @param tcid The tcid
     */
    public void setTCID(Long tcid) {
        this.mTCID = tcid;
    }


    /**
     * @param teams The teams
     */
    public void setTeams(List<GroupChallengeTeams> teams) {
        this.mTeams = teams;
    }


    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }


    /**
     * @param type The type
     */
    public void setType(Integer type) {
        this.mType = type;
    }

}
