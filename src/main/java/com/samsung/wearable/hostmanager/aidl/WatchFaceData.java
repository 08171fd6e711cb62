/*
 * Pairs one WatchfaceInfo with a growing list of bitmaps. The constructor creates the empty list
 * so addBitmap works at once, and getBitmapList returns that same list.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class WatchFaceData {
    ArrayList<Bitmap> bitmapList;
    WatchfaceInfo watchfaceInfo;

    public WatchFaceData(WatchfaceInfo info) {
        watchfaceInfo = info;
        if(bitmapList == null){
        	bitmapList = new ArrayList<Bitmap>();
        }
    }

    public void addBitmap(Bitmap bitmap) {
        bitmapList.add(bitmap);
    }
    
    public ArrayList<Bitmap> getBitmapList() {
		return bitmapList;
	}
}
