/*
 * Implements the user-handle interface by reading the caller's user id and the owner handle from
 * android.os.UserHandle directly. It reads the id of a given handle through a reflective
 * getIdentifier call, falling back to -1.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.userhandle;

import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.userhandle.UserHandleInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class UserHandle implements UserHandleInterface {
    @Override
    public int myId() {
        return android.os.UserHandle.myUserId();
    }

    @Override
    public android.os.UserHandle owner() {
        return android.os.UserHandle.OWNER;
    }

    @Override
    public int getIdentifier(android.os.UserHandle userHandle)
    {
        Log.d("UserHandle", "libsdl getIdentifier");
        int userId = -1;

        // The reflective call runs twice: once to test for null and once to read the value. A null
        // result leaves the -1 default in place.
        if (null != ReflectUtil.callMethod(userHandle,"getIdentifier")) {
            userId = (int) ReflectUtil.callMethod(userHandle, "getIdentifier");
        }

        return userId;
    }
}
