package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * Holds three description fields and three URL fields, each stored separately and each possibly
 * null. This class does not link them to each other or validate them.
 */
@SuppressWarnings("SpellCheckingInspection")
public class PublicChalBodyItps {

    @c_2("deadline")
    private Integer mDeadline;

    @c_2("desc")
    private String mDesc;

    @c_2("desc2")
    private String mDesc2;

    @c_2("desc3")
    private String mDesc3;

    @c_2("dlUrl")
    private String mDlUrl;

    @c_2("dlUrl2")
    private String mDlUrl2;

    @c_2("dlUrl3")
    private String mDlUrl3;

    @c_2("goal")
    private Long mGoal;

    /**
     * no is stored as given; nothing here checks it for range or uniqueness.
     */
    @c_2("no")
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
