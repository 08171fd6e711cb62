/*
 * Declares a boolean check on a user id and a String name lookup.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.knox;

import android.content.Context;

public interface PersonalManagerInterface {

    boolean isKnoxUser(int userId);

    String getPersonaName(Context context, int WMuserId);

}
