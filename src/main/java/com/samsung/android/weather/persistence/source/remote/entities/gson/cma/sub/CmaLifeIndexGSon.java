package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One life index: its code (i1) and its text (i4).
 */
public class CmaLifeIndexGSon extends GSonBase {
    String i1;
    String i4;

    public String getI1() {
        return i1;
    }

    public String getI4() {
        return i4;
    }
}
