package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain holder for one challenge entry. Every field is a boxed type or a reference, so a value
 * that was never set stays null. Null-check before unboxing, for example before using getJoined()
 * in an if.
 */
public class PublicChalsField {

    @SerializedName("activityID")
    private Integer mActivityID;
    @SerializedName("adsOn")
    private Boolean mAdsOn;
    @SerializedName("appVer")
    private String mAppVer;
    @SerializedName("badgeAniUrl")
    private String mBadgeAniUrl;
    @SerializedName("badgeImgUrl")
    private String mBadgeImgUrl;
    @SerializedName("badgeSmImgUrl")
    private String mBadgeSmImgUrl;
    @SerializedName("banned")
    private Boolean mBanned;
    @SerializedName("bannerImgUrl")
    private String mBannerImgUrl;
    @SerializedName("bannerStrkCol")
    private String mBannerStrkCol;
    @SerializedName("bgImgUrl")
    private String mBgImgUrl;
    /**
     * "cTitle", "title" and "title2" are three separate keys. No getter falls back from one to
     * another when a value is missing.
     */
    @SerializedName("cTitle")
    private String mCTitle;

    @SerializedName("cardImgUrl")
    private String mCardImgUrl;
    @SerializedName("ciUrl")
    private String mCiUrl;
    @SerializedName("cid")
    private Integer mCid;
    @SerializedName("close")
    private String mClose;
    /**
     * close, deadline, finish, start, startUpcoming and joinDate are kept as raw strings. Nothing
     * in this class parses, validates or orders them.
     */
    @SerializedName("deadline")
    private String mDeadline;
    @SerializedName("descr")
    private String mDescr;
    @SerializedName("finish")
    private String mFinish;
    /**
     * gMsgX and gMsgY are stored independently, and neither setter checks that the other one is
     * set.
     */
    @SerializedName("gMsgX")
    private Integer mGMsgX;

    @SerializedName("gMsgY")
    private Integer mGMsgY;
    /**
     * goal is the only Long in this class, while the counts and ids beside it are Integer. Moving
     * goal into one of them needs a range check.
     */
    @SerializedName("goal")
    private Long mGoal;
    @SerializedName("goalDesc")
    private String mGoalDesc;
    @SerializedName("goalUrl")
    private String mGoalUrl;
    @SerializedName("grpID")
    private Integer mGrpID;
    /**
     * Stays null, not empty, when unset, so callers must check for null before iterating.
     */
    @SerializedName("itps")
    private List<PublicChalBodyItps> mItps;
    @SerializedName("joinDate")
    private String mJoinDate;
    @SerializedName("joined")
    private Boolean mJoined;
    @SerializedName("lineImgUrl")
    private String mLineImgUrl;
    /**
     * maxOfParticipants, noOfParticipants and noOfAchievers are each set on their own. Nothing
     * here keeps achievers at or below participants, or participants at or below the maximum.
     */
    @SerializedName("maxOfParticipants")
    private Integer mMaxOfParticipants;
    @SerializedName("me")
    private PublicChalBodyME mMe;
    @SerializedName("missn")
    private List<MISSN> mMissn;
    @SerializedName("noOfAchievers")
    private Integer mNoOfAchievers;
    @SerializedName("noOfParticipants")
    private Integer mNoOfParticipants;
    @SerializedName("pathType")
    private Integer mPathType;

    @SerializedName("pcID")
    private Integer mPcID;
    @SerializedName("promoUrl")
    private String mPromoUrl;
    @SerializedName("series")
    private Integer mSeries;
    /**
     * st and status are distinct keys held in distinct fields, and neither is derived from the
     * other.
     */
    @SerializedName("st")
    private Integer mSt;
    @SerializedName("start")
    private String mStart;
    @SerializedName("startUpcoming")
    private String mStartUpcoming;
    @SerializedName("status")
    private Integer mStatus;
    @SerializedName("themeImgUrl")
    private String mThemeImgUrl;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("title2")
    private String mTitle2;
    @SerializedName("type")
    private Integer mType;
    @SerializedName("ucAnimImgUrl")
    private String mUcAnimImgUrl;
    @SerializedName("ucAnimOrient")
    private Integer mUcAnimOrient;
    @SerializedName("xpChange")
    private XpChange mXpChange;
    /**
     * Held as a single Integer. This class never splits it into a year part and a month part.
     */
    @SerializedName("yearMonth")
    private Integer mYearMonth;

    /**
     * @return The activityID
     */
    public Integer getActivityID() {
        return mActivityID;
    }

    /**
     * @param mActivityID The activityID
     */
    public void setActivityID(Integer mActivityID) {
        this.mActivityID = mActivityID;
    }

    /**
     * @return The adsOn
     */
    public Boolean getAdsOn() {
        return mAdsOn;
    }

    /**
     * @param mAdsOn The adsOn
     */
    public void setAdsOn(Boolean mAdsOn) {
        this.mAdsOn = mAdsOn;
    }

    /**
     * @return The appVer
     */
    public String getAppVer() {
        return mAppVer;
    }

    /**
     * @param mAppVer The appVer
     */
    public void setAppVer(String mAppVer) {
        this.mAppVer = mAppVer;
    }

    /**
     * @return The badgeAniUrl
     */
    public String getBadgeAniUrl() {
        return mBadgeAniUrl;
    }

    /**
     * @param mBadgeAniUrl The badgeAniUrl
     */
    public void setBadgeAniUrl(String mBadgeAniUrl) {
        this.mBadgeAniUrl = mBadgeAniUrl;
    }

    /**
     * @return The badgeImgUrl
     */
    public String getBadgeImgUrl() {
        return mBadgeImgUrl;
    }

    /**
     * @param mBadgeImgUrl The badgeImgUrl
     */
    public void setBadgeImgUrl(String mBadgeImgUrl) {
        this.mBadgeImgUrl = mBadgeImgUrl;
    }

    /**
     * @return The badgeSmImgUrl
     */
    public String getBadgeSmImgUrl() {
        return mBadgeSmImgUrl;
    }

    /**
     * @param mBadgeSmImgUrl The badgeSmImgUrl
     */
    public void setBadgeSmImgUrl(String mBadgeSmImgUrl) {
        this.mBadgeSmImgUrl = mBadgeSmImgUrl;
    }

    /**
     * @return The banned
     */
    public Boolean getBanned() {
        return mBanned;
    }

    /**
     * @param mBanned The banned
     */
    public void setBanned(Boolean mBanned) {
        this.mBanned = mBanned;
    }

    /**
     * @return The bannerImgUrl
     */
    public String getBannerImgUrl() {
        return mBannerImgUrl;
    }

    /**
     * @param mBannerImgUrl The bannerImgUrl
     */
    public void setBannerImgUrl(String mBannerImgUrl) {
        this.mBannerImgUrl = mBannerImgUrl;
    }

    /**
     * @return The bannerStrkCol
     */
    public String getBannerStrkCol() {
        return mBannerStrkCol;
    }

    /**
     * @param mBannerStrkCol The bannerStrkCol
     */
    public void setBannerStrkCol(String mBannerStrkCol) {
        this.mBannerStrkCol = mBannerStrkCol;
    }

    /**
     * @return The bgImgUrl
     */
    public String getBgImgUrl() {
        return mBgImgUrl;
    }

    /**
     * @param mBgImgUrl The bgImgUrl
     */
    public void setBgImgUrl(String mBgImgUrl) {
        this.mBgImgUrl = mBgImgUrl;
    }

    /**
     * @return The cTitle
     */
    public String getCTitle() {
        return mCTitle;
    }

    /**
     * @param mCTitle The cTitle
     */
    public void setCTitle(String mCTitle) {
        this.mCTitle = mCTitle;
    }

    /**
     * @return The cardImgUrl
     */
    public String getCardImgUrl() {
        return mCardImgUrl;
    }

    /**
     * @param mCardImgUrl The cardImgUrl
     */
    public void setCardImgUrl(String mCardImgUrl) {
        this.mCardImgUrl = mCardImgUrl;
    }

    /**
     * @return The ciUrl
     */
    public String getCiUrl() {
        return mCiUrl;
    }

    /**
     * @param mCiUrl The ciUrl
     */
    public void setCiUrl(String mCiUrl) {
        this.mCiUrl = mCiUrl;
    }

    /**
     * @return The cid
     */
    public Integer getCid() {
        return mCid;
    }

    /**
     * @param mCid The cid
     */
    public void setCid(Integer mCid) {
        this.mCid = mCid;
    }

    /**
     * @return The close
     */
    public String getClose() {
        return mClose;
    }

    /**
     * @param mClose The close
     */
    public void setClose(String mClose) {
        this.mClose = mClose;
    }

    /**
     * @return The deadline
     */
    public String getDeadline() {
        return mDeadline;
    }

    /**
     * @param mDeadline The deadline
     */
    public void setDeadline(String mDeadline) {
        this.mDeadline = mDeadline;
    }

    /**
     * @return The descr
     */
    public String getDescr() {
        return mDescr;
    }

    /**
     * @param mDescr The descr
     */
    public void setDescr(String mDescr) {
        this.mDescr = mDescr;
    }

    /**
     * @return The finish
     */
    public String getFinish() {
        return mFinish;
    }

    /**
     * @param mFinish The finish
     */
    public void setFinish(String mFinish) {
        this.mFinish = mFinish;
    }

    /**
     * @return The gMsgX
     */
    public Integer getGMsgX() {
        return mGMsgX;
    }

    /**
     * @param mGMsgX The gMsgX
     */
    public void setGMsgX(Integer mGMsgX) {
        this.mGMsgX = mGMsgX;
    }

    /**
     * @return The gMsgY
     */
    public Integer getGMsgY() {
        return mGMsgY;
    }

    /**
     * @param mGMsgY The gMsgY
     */
    public void setGMsgY(Integer mGMsgY) {
        this.mGMsgY = mGMsgY;
    }

    /**
     * @return The goal
     */
    public Long getGoal() {
        // Returns null when unset. Unboxing that into a long throws NullPointerException.
        return mGoal;
    }

    /**
     * @param mGoal The goal
     */
    public void setGoal(Long mGoal) {
        this.mGoal = mGoal;
    }

    /**
     * @return The goalDesc
     */
    public String getGoalDesc() {
        return mGoalDesc;
    }

    /**
     * @param mGoalDesc The goalDesc
     */
    public void setGoalDesc(String mGoalDesc) {
        this.mGoalDesc = mGoalDesc;
    }

    /**
     * @return The goalUrl
     */
    public String getGoalUrl() {
        return mGoalUrl;
    }

    /**
     * @param mGoalUrl The goalUrl
     */
    public void setGoalUrl(String mGoalUrl) {
        this.mGoalUrl = mGoalUrl;
    }

    /**
     * @return The grpID
     */
    public Integer getGrpID() {
        return mGrpID;
    }

    /**
     * @param mGrpID The grpID
     */
    public void setGrpID(Integer mGrpID) {
        this.mGrpID = mGrpID;
    }

    /**
     * @return The itps
     */
    public List<PublicChalBodyItps> getItps() {
        // Returns the stored list itself, not a copy, so edits made by the caller change this
        // object.
        return mItps;
    }

    /**
     * @param mItps The itps
     */
    public void setItps(List<PublicChalBodyItps> mItps) {
        // Keeps the caller's list by reference, so later changes to that list show up here.
        this.mItps = mItps;
    }

    /**
     * @return The joinDate
     */
    public String getJoinDate() {
        return mJoinDate;
    }

    /**
     * @param mJoinDate The joinDate
     */
    public void setJoinDate(String mJoinDate) {
        this.mJoinDate = mJoinDate;
    }

    /**
     * @return The joined
     */
    public Boolean getJoined() {
        // Has three states: true, false, or null when unset. Boolean.TRUE.equals(getJoined())
        // tests it without unboxing a null.
        return mJoined;
    }

    /**
     * @param mJoined The joined
     */
    public void setJoined(Boolean mJoined) {
        this.mJoined = mJoined;
    }

    /**
     * @return The lineImgUrl
     */
    public String getLineImgUrl() {
        return mLineImgUrl;
    }

    /**
     * @param mLineImgUrl The lineImgUrl
     */
    public void setLineImgUrl(String mLineImgUrl) {
        this.mLineImgUrl = mLineImgUrl;
    }

    /**
     * @return The maxOfParticipants
     */
    public Integer getMaxOfParticipants() {
        return mMaxOfParticipants;
    }

    /**
     * @param mMaxOfParticipants The maxOfParticipants
     */
    public void setMaxOfParticipants(Integer mMaxOfParticipants) {
        this.mMaxOfParticipants = mMaxOfParticipants;
    }

    /**
     * @return The me
     */
    public PublicChalBodyME getMe() {
        // Returns the stored nested object itself, so changes made through it change this entry.
        return mMe;
    }

    /**
     * @param mMe The me
     */
    public void setMe(PublicChalBodyME mMe) {
        this.mMe = mMe;
    }

    /**
     * @return The missn
     */
    public List<MISSN> getMissn() {
        // Returns the stored list itself, not a copy. It is null rather than empty when unset.
        return mMissn;
    }

    /**
     * @param mMissn The missn
     */
    public void setMissn(List<MISSN> mMissn) {
        // Keeps the caller's list by reference, with no copy and no null check.
        this.mMissn = mMissn;
    }

    /**
     * @return The noOfAchievers
     */
    public Integer getNoOfAchievers() {
        return mNoOfAchievers;
    }

    /**
     * @param mNoOfAchievers The noOfAchievers
     */
    public void setNoOfAchievers(Integer mNoOfAchievers) {
        this.mNoOfAchievers = mNoOfAchievers;
    }

    /**
     * @return The noOfParticipants
     */
    public Integer getNoOfParticipants() {
        return mNoOfParticipants;
    }

    /**
     * @param mNoOfParticipants The noOfParticipants
     */
    public void setNoOfParticipants(Integer mNoOfParticipants) {
        this.mNoOfParticipants = mNoOfParticipants;
    }

    /**
     * @return The pathType
     */
    public Integer getPathType() {
        return mPathType;
    }

    /**
     * @param mPathType The pathType
     */
    public void setPathType(Integer mPathType) {
        this.mPathType = mPathType;
    }

    /**
     * @return The pcID
     */
    public Integer getPcID() {
        return mPcID;
    }

    /**
     * @param mPcID The pcID
     */
    public void setPcID(Integer mPcID) {
        this.mPcID = mPcID;
    }


    /**
     * @return The promoUrl
     */
    public String getPromoUrl() {
        return mPromoUrl;
    }

    /**
     * @param mPromoUrl The promoUrl
     */
    public void setPromoUrl(String mPromoUrl) {
        this.mPromoUrl = mPromoUrl;
    }

    /**
     * @return The series
     */
    public Integer getSeries() {
        return mSeries;
    }

    /**
     * @param mSeries The series
     */
    public void setSeries(Integer mSeries) {
        this.mSeries = mSeries;
    }

    /**
     * @return The st
     */
    public Integer getSt() {
        return mSt;
    }

    /**
     * @param mSt The st
     */
    public void setSt(Integer mSt) {
        this.mSt = mSt;
    }

    /**
     * @return The start
     */
    public String getStart() {
        return mStart;
    }

    /**
     * @param mStart The start
     */
    public void setStart(String mStart) {
        this.mStart = mStart;
    }

    /**
     * @return The startUpcoming
     */
    public String getStartUpcoming() {
        return mStartUpcoming;
    }

    /**
     * @param startUpcoming The startUpcoming
     */
    public void setStartUpcoming(String startUpcoming) {
        this.mStartUpcoming = startUpcoming;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return mStatus;
    }

    /**
     * @param mStatus The status
     */
    public void setStatus(Integer mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * @return The themeImgUrl
     */
    public String getThemeImgUrl() {
        return mThemeImgUrl;
    }

    /**
     * @param mThemeImgUrl The themeImgUrl
     */
    public void setThemeImgUrl(String mThemeImgUrl) {
        this.mThemeImgUrl = mThemeImgUrl;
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
     * @return The title2
     */
    public String getTitle2() {
        return mTitle2;
    }

    /**
     * @param mTitle2 The title2
     */
    public void setTitle2(String mTitle2) {
        this.mTitle2 = mTitle2;
    }

    /**
     * @return The type
     */
    public Integer getType() {
        return mType;
    }

    /**
     * @param mType The type
     */
    public void setType(Integer mType) {
        this.mType = mType;
    }

    /**
     * @return The ucAnimImgUrl
     */
    public String getUcAnimImgUrl() {
        return mUcAnimImgUrl;
    }

    /**
     * @param mUcAnimImgUrl The ucAnimImgUrl
     */
    public void setUcAnimImgUrl(String mUcAnimImgUrl) {
        this.mUcAnimImgUrl = mUcAnimImgUrl;
    }

    /**
     * @return The ucAnimOrient
     */
    public Integer getUcAnimOrient() {
        return mUcAnimOrient;
    }

    /**
     * @param mUcAnimOrient The ucAnimOrient
     */
    public void setUcAnimOrient(Integer mUcAnimOrient) {
        this.mUcAnimOrient = mUcAnimOrient;
    }

    /**
     * @return The xpChange
     */
    public XpChange getXpChange() {
        // Returns the stored object itself, or null when it was never set.
        return mXpChange;
    }

    /**
     * @param mXpChange The xpChange
     */
    public void setXpChange(XpChange mXpChange) {
        this.mXpChange = mXpChange;
    }

    /**
     * @return The yearMonth
     */
    public Integer getYearMonth() {
        return mYearMonth;
    }

    /**
     * @param mYearMonth The yearMonth
     */
    public void setYearMonth(Integer mYearMonth) {
        this.mYearMonth = mYearMonth;
    }

}
