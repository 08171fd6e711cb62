/*
 * Gson-mapped file entry that adds the JSON "mimeType" value to the fields inherited from
 * OdmDosFileItem.
 */
package com.samsung.scsp.odm.dos.product;

import com.google.gson.annotations.SerializedName;
import com.samsung.scsp.odm.dos.common.OdmDosFileItem;

public class ProductFile extends OdmDosFileItem {

    @SerializedName("mimeType")
    public String mimeType;
}
