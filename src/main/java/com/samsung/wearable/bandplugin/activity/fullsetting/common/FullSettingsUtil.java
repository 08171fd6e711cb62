/*
 * Static helpers for press-and-hold key settings: an app-name string array from resources is
 * turned into PressAndHoldKeyItems tagged with their array index, the first eleven kept in
 * resource order and the rest sorted after them. A process-wide launch flag, initially true, is
 * also held here.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.common;

import com.samsung.wearable.bandplugin.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.lorrivik.TuhmPackage;
import res.AppArrays;

public class FullSettingsUtil
{
    private static final String TAG = FullSettingsUtil.class.getSimpleName();

    private static boolean isLaunch = true;

    public static ArrayList<String> getPressAndHoldKeyAppList() {
        // A fresh ArrayList is built on each call, so callers may change it without affecting
        // later calls.
        return new ArrayList<>(Arrays.asList(TuhmPackage.getAppContext().getResources().getStringArray(AppArrays.pressAndHoldAppNameList)));
    }

    public static ArrayList<PressAndHoldKeyItems> getPressAndHoldKeyItems() {
        ArrayList<PressAndHoldKeyItems> defaultKeyItems = new ArrayList<PressAndHoldKeyItems>();
        ArrayList<PressAndHoldKeyItems> restOfTheKeyItems = new ArrayList<PressAndHoldKeyItems>();
        ArrayList<PressAndHoldKeyItems> toReturnListItems = new ArrayList<PressAndHoldKeyItems>();

        ArrayList<String> appList = getPressAndHoldKeyAppList();

        // the first eleven entries keep their order, the rest are sorted
        for (int i = 0; i <= 10; i++) {
            // The fixed loop up to index 10 needs at least eleven entries, or get throws
            // IndexOutOfBoundsException.
            Log.i(TAG, "constructPressAndHoldPacket name : " + appList.get(i) + "   id:: " + i);
            defaultKeyItems.add(new PressAndHoldKeyItems(appList.get(i), i));
        }

        for (int i = 11; i < appList.size(); i++) {
            // Each item keeps its array index as id, so after sorting an entry from index 15 that
            // lands at position 11 still carries id 15.
            restOfTheKeyItems.add(new PressAndHoldKeyItems(appList.get(i), i));
        }
        // Only the tail is sorted, by the items' natural ordering, before being appended after the
        // eleven fixed entries.
        Collections.sort(restOfTheKeyItems);
        toReturnListItems.addAll(defaultKeyItems);
        toReturnListItems.addAll(restOfTheKeyItems);

        return toReturnListItems;
    }

    public static boolean isIsLaunch() {
        return isLaunch;
    }

    public static void setIsLaunch(boolean isLaunch) {
        FullSettingsUtil.isLaunch = isLaunch;
    }
}
