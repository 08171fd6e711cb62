/*
 * Plain record naming a watch face by file name and resource ID, with a main and a sampler band
 * index. The three-argument constructor stores its third argument as the main index and sets the
 * sampler index to -1.
 */
package com.samsung.wearable.hostmanager.aidl;

public class WatchfaceInfo {
    public int resId;
    public String fileName;
    public int bandIndexMain;
    public int bandIndexSampler;
    
    public WatchfaceInfo(String name, int id, int samplerIndex) {
        fileName = name;
        resId = id;
        bandIndexMain = samplerIndex;
        bandIndexSampler = -1;
    }
    
    public WatchfaceInfo(String name, int id, int mainIndex, int subIndex) {
        fileName = name;
        resId = id;
        bandIndexMain = mainIndex;
        bandIndexSampler = subIndex;
    }

}
