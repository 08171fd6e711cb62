/*
 * Reads two phone-number matching lengths from android.telephony.PhoneNumberUtils by calling its
 * methods by name through ReflectUtil.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.telephony;

import android.content.Context;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.telephony.PhoneNumberUtilsInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class PhoneNumberUtils  implements PhoneNumberUtilsInterface {
    @Override
    public int getMinMatch() {
        // The reflective result is cast straight to int, so it has to come back as an Integer.
        return (int) ReflectUtil.callMethodThrowsException(android.telephony.PhoneNumberUtils.class, "getMinMatch");
    }

    @Override
    public int getLTNContactsMatchLength(Context context) {
        // The context is the only argument; if the call yields null, the method returns 0.
        Object result = ReflectUtil.callMethod(android.telephony.PhoneNumberUtils.class, "getLTNContactsMatchLength",
                new Object[]{context});

        int ret = 0;
        if (result != null) {
            ret = (Integer)result;
        }

        return ret;
    }
}
