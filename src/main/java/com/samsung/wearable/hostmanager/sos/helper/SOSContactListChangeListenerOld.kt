/*
 * Watches the contacts Data URI through the base class's debounced observer and prefill.
 */
package com.samsung.wearable.hostmanager.sos.helper

import android.content.Context
import android.provider.ContactsContract

class SOSContactListChangeListenerOld(
    context: Context,
    onUriDataChanged: () -> Unit
) : SOSContactListChangeListenerBase(
    context,
    ContactsContract.Data.CONTENT_URI,
    "[SOSContactListChangeListenerOld]",
    onUriDataChanged
) {
}
