/*
 * Declares two int values for phone-number matching, one of them read through a Context.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.telephony;

import android.content.Context;

public interface PhoneNumberUtilsInterface {
    int getLTNContactsMatchLength(Context context);
    int getMinMatch();
}
