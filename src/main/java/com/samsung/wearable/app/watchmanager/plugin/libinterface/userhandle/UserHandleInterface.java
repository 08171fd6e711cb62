/*
 * Declares access to a UserHandle, an int id, and the int identifier of a given UserHandle.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.userhandle;

import android.os.UserHandle;

public interface UserHandleInterface {

    UserHandle owner();

    int myId();

    int getIdentifier(UserHandle wmUserHandle);
}
