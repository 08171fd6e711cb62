/*
 * Turns an internal icon number into an animation file name or an icon resource id. Both paths
 * first call getIconIndex, which looks up an int array in WXIconConvertMap.MAP and takes element 1
 * at night when the array has two or more entries, otherwise element 0. getAnimation then reads
 * WXAnimation's table and falls back to a fixed file. getIcon reads the caller's table and falls
 * back to its entry for 0.
 */
package com.samsung.android.weather.ui.common.content.resource;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.resource.anim.WXAnimation;
import com.samsung.android.weather.ui.common.content.resource.icon.WXIconConvertMap;

import java.util.HashMap;

public class WXIconConverter {
    public String getAnimation(Context context, int internalIconNum, boolean isDay) {
        int iconIndex = getIconIndex(WXIconConvertMap.MAP, internalIconNum, isDay);

        try {
            String animName = (String) WXAnimation.getTable(context).get(iconIndex);

            if(!TextUtils.isEmpty(animName)) {
                return animName;
            }
        } catch (IndexOutOfBoundsException e) {
            SLog.e("", "getIconIndex : " + iconIndex  +  " \n" + e.getLocalizedMessage());
        }

        // Reached when the name is null or empty, or when the lookup threw
        // IndexOutOfBoundsException.
        return "white/Sunny.json";
    }

    public int getIcon(HashMap<Integer, Integer> table, int internalIconNum, boolean isDay) {
        int iconResId;
        int iconIndex = getIconIndex(WXIconConvertMap.MAP, internalIconNum, isDay);

        try {
            iconResId = table.get(iconIndex);

            // A stored 0 falls through to the table's entry for key 0.
            if (iconResId != 0) {
                return iconResId;
            }
        } catch (IndexOutOfBoundsException e) {
            SLog.e("", "getIconIndex : " + iconIndex + " \n" + e.getLocalizedMessage());
        }

        return table.get(0);
    }

    public int getIconIndex(HashMap<Integer, int[]> iconMaptable, int internalIconNum,
                             boolean isDay) {
        try {
            int iconIndexArray[];
            iconIndexArray = iconMaptable.get(internalIconNum);

            // An unknown icon number maps to index 0.
            if (null == iconIndexArray) {
                return 0;
            } else {
                // For the array {5, 6}, night returns 6 and day returns 5; a one-element array {5}
                // returns 5 for both.
                if (iconIndexArray.length > 1) {
                    if ((iconIndexArray.length > 1) && (!isDay)) {
                        return iconIndexArray[1];
                    } else {
                        return iconIndexArray[0];
                    }
                } else {
                    // A zero-length array throws ArrayIndexOutOfBoundsException here, which the
                    // catch turns into index 0.
                    return iconIndexArray[0];
                }
            }
        } catch (IndexOutOfBoundsException e) {
            SLog.d("", "getIconIndex : " + e.toString());
            return 0;
        }
    }
}
