/*
 * Holds one record decoded by Gson: a number, a goal, a deadline and three numbered pairs of desc
 * and dlUrl strings. Every getter and setter reads or writes its field directly with no checks, so
 * missing keys leave fields null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("SpellCheckingInspection")
public class PublicChalBodyItps {

    /**
     * An Integer, while goal below is a Long, so a "deadline" value beyond the int range fails to
     * parse.
     */
    @SerializedName("deadline")
    private Integer mDeadline;

    @SerializedName("desc")
    private String mDesc;

    /**
     * The numbered fields are independent. Nothing ties desc2 to dlUrl2 or requires the second and
     * third entries to be present.
     */
    @SerializedName("desc2")
    private String mDesc2;

    @SerializedName("desc3")
    private String mDesc3;

    @SerializedName("dlUrl")
    private String mDlUrl;

    @SerializedName("dlUrl2")
    private String mDlUrl2;

    @SerializedName("dlUrl3")
    private String mDlUrl3;

    /**
     * A Long, so large goal values are kept without overflow.
     */
    @SerializedName("goal")
    private Long mGoal;

    @SerializedName("no")
    private Integer mNo;

    public Integer getDeadline ()
    {
        return mDeadline;
    }

    public String getDesc ()
    {
        return mDesc;
    }

    public String getDesc2 ()
    {
        return mDesc2;
    }

    public String getDesc3 ()
    {
        return mDesc3;
    }

    public String getDlUrl ()
    {
        return mDlUrl;
    }

    public String getDlUrl2 ()
    {
        return mDlUrl2;
    }

    public String getDlUrl3 ()
    {
        return mDlUrl3;
    }

    public Long getGoal ()
    {
        return mGoal;
    }

    public Integer getNo ()
    {
        return mNo;
    }

    public void setDeadline (Integer deadline)
    {
        mDeadline = deadline;
    }

    public void setDesc (String desc)
    {
        mDesc = desc;
    }

    public void setDesc2 (String desc2)
    {
        mDesc2 = desc2;
    }

    public void setDesc3 (String desc3)
    {
        mDesc3 = desc3;
    }

    public void setDlUrl (String dlUrl)
    {
        mDlUrl = dlUrl;
    }

    public void setDlUrl2 (String dlUrl2)
    {
        mDlUrl2 = dlUrl2;
    }

    public void setDlUrl3 (String dlUrl3)
    {
        mDlUrl3 = dlUrl3;
    }

    public void setGoal (Long goal)
    {
        mGoal = goal;
    }

    public void setNo (Integer no)
    {
        mNo = no;
    }
}
