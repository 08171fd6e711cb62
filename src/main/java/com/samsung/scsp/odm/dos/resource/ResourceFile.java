/*
 * Gson-mapped resource file entry that adds a name, a long endDate and a tag kept as a raw
 * JsonElement, so the tag can take any JSON shape.
 */
package com.samsung.scsp.odm.dos.resource;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.samsung.scsp.odm.dos.common.OdmDosFileItem;

public class ResourceFile extends OdmDosFileItem {
    @SerializedName("name")
    public String name;
    @SerializedName("endDate")
    public long endDate;
    @SerializedName("tag")
    public JsonElement tag;
}
