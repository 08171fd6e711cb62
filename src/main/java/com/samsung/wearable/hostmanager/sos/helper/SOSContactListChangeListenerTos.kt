/*
 * Watches the contacts URI built from tOsAuthWithPath, using the base class's debounced observer
 * and prefill.
 */
package com.samsung.wearable.hostmanager.sos.helper

import android.content.Context
import android.net.Uri

class SOSContactListChangeListenerTos(
    context: Context,
    onUriDataChanged: () -> Unit
) : SOSContactListChangeListenerBase(
    context,
    Uri.parse("content://$tOsAuthWithPath"),
    "SOSContactListChangeListenerTos",
    onUriDataChanged
) {
}
