/*
 * Classifies user ids as container users by a fixed id range and returns one fixed persona name
 * for any user.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.knox;

import android.content.Context;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.knox.PersonalManagerInterface;

public class PersonalManager implements PersonalManagerInterface {

    public static final String KNOX_NAME = "Knox";
    public static final int KNOX_CONTAINER_MIN = 100;
    public static final int KNOX_CONTAINER_MAX = 159;

    public boolean isKnoxUser(int userId) {
        // The bounds are inclusive: 100 and 159 count, while 99 and 160 do not.
        return userId >= KNOX_CONTAINER_MIN
                && userId <= KNOX_CONTAINER_MAX;
    }

    public String getPersonaName(Context c, int userId) {
        return KNOX_NAME;
    }
}
