package com.samsung.android.weather.domain.content.type.alert;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * TWC alert codes. SEVERITY_1_RANKING orders the most severe warnings as
 * "phenomena significance" pairs (VTEC codes, W = warning), most severe first.
 */
public final class TWCAlert {
    public static final List<String> SEVERITY_1_RANKING = Collections.unmodifiableList(Arrays.asList(
            "TO W", "EW W", "SV W", "FF W", "HU W", "TY W", "SS W", "TR W", "BZ W", "IS W",
            "WS W", "FL W", "HW W", "FW W"));

    private TWCAlert() {
    }
}
