/*
 * Sends two fixed edge-panel events through WXSA.sendEventLog, both under screen id 600 with
 * detail "Edge Panel" and value 0, differing only in the literal event id.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

public class WXEdgePanelTracking {
    public @interface SCREEN_ID {
        public @interface EDGE_PANEL {
            public static final String EDGE_PANEL = "600";
        }
    }

    public static void sendGoToDetailEvent(){
        WXSA.sendEventLog(SCREEN_ID.EDGE_PANEL.EDGE_PANEL, "1002", "Edge Panel", 0L);
    }

    public static void sendRefreshClickEvent(){
        WXSA.sendEventLog(SCREEN_ID.EDGE_PANEL.EDGE_PANEL, "1004", "Edge Panel", 0L);
    }
}
