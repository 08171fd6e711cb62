/*
 * Gson response holder that extends OdmDosVo and adds the ResourceFile entries found under
 * "resources".
 */
package com.samsung.scsp.odm.dos.resource;

import com.google.gson.annotations.SerializedName;
import com.samsung.scsp.odm.dos.common.OdmDosVo;

import java.util.List;

public class ResourceInfo extends OdmDosVo {

    @SerializedName("resources")
    public List<ResourceFile> resources;

}
