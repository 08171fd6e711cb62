/*
 * Wraps the list of WXWebProvisioningInfo entries it is given and returns that same reference from
 * getInfo; toString needs the list to be non-null.
 */
package com.samsung.android.weather.domain.entity.web;

import java.util.List;

public class WXWebProvisioning {
    List<WXWebProvisioningInfo> infoList;
    public WXWebProvisioning(List<WXWebProvisioningInfo> info) {
        infoList = info;
    }

    public List<WXWebProvisioningInfo> getInfo() {
        return infoList;
    }

    @Override
    public String toString() {
        return "WXWebContent {, info=" + infoList.toString() + "}";
    }

}
