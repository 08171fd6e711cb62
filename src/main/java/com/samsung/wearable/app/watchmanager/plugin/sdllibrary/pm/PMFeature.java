/*
 * Returns two fixed feature-name strings through methods, with no system lookup.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.pm;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.pm.PMFeatureInterface;

public class PMFeature implements PMFeatureInterface {
    public String FEATURE_DUAL_LCD(){
        return "com.sec.feature.dual_lcd";
    }
    
    public String FEATURE_FOLDER_TYPE(){
        return "com.sec.feature.folder_type";
    }
}
