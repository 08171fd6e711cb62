/*
 * Pairs a value string with a priority string, both empty by default, and serves as the entry type
 * for every field of WJPCategoryGSon.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class WJPSubDataGSon extends GSonBase {
    String value = "";
    String priority = "";

    public String getPriority() {
        return this.priority;
    }

    public String getValue() {
        return this.value;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
