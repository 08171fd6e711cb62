/*
 * Carries a message's action together with an optional result and requested-module list, mapped to
 * the JSON keys "action", "result" and "request_module_list" through Gson annotations; all three
 * are plain strings held as given.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody;

import com.google.gson.annotations.SerializedName;

public class MessageInfo {
    @SerializedName("action")
    private String mAction;

    /**
     * Sets only the action; the result and the module list stay null until their setters run.
     */
    public MessageInfo(String action) {
        this.mAction = action;
    }

    @SerializedName("result")
    private String mResult;

    @SerializedName("request_module_list")
    private String mRequestModuleList;

    public String getAction() {
        return mAction;
    }

    public String getRequestModuleList() {
        return mRequestModuleList;
    }

    public String getResult() {
        return mResult;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    public void setRequestModuleList(String mRequestModuleList) {
        this.mRequestModuleList = mRequestModuleList;
    }

    public void setResult(String mResult) {
        this.mResult = mResult;
    }
}
