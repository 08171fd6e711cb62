/*
 * Carries the data of one posted notification as a Parcelable: its source app and user,
 * notification id, tag and group, post and send times, popup and alert settings, icon file, title
 * and text, actions, intents, quick response and sync state. writeToParcel flattens every field in
 * a fixed order. CREATOR rebuilds an object through the private Parcel constructor, which starts
 * from the defaults and lets readFromParcel overwrite each field in that same order. Any field
 * that is added, removed or retyped must change both methods at the same position, or every later
 * field is read from the wrong bytes.
 */
package com.samsung.wearable.hostmanager.notification.database.entities

import android.app.PendingIntent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.samsung.wearable.hostmanager.notification.database.utils.NotiDbUtils
import com.samsung.wearable.hostmanager.notification.util.Utils
import com.samsung.wearable.providers.notification.define.ModenNotiComponent

class PostedNotificationInfo(
    var sequenceId: Int = 1,

    var appName: String = "",

    var packageName: String = "",

    var appId: Int = 0,

    var userId: Int = 0,

    var notiId: Int = 0,

    var notiTag: String = "",

    var notiFlag: Int = 1,

    var groupKey: String = "",

    var postedTime: Long = 0,

    var sentTime: Long = 0,

    var category: String = "",

    var windowId: Int = 0,

    var isUrgent: Boolean = true,

    var isGroupSummary: Boolean = false,

    var popupType: Int = 0,

    var channelAlertType: Int = 0,

    var alertTypeSent: Int = 0,

    var appIconFileName: String = "",

    var isAppIconNewlyAdded: Boolean = true,

    var contentTitle: String = "",

    var contentText: String = "",

    var wearActions: ArrayList<WearActions>? = null,

    var contentIntent: PendingIntent? = null,

    var showQuickResponse: Boolean = false,

    var quickResponseValue: String = "",

    var notiComponent: ModenNotiComponent? = null,

    var notiSyncStatus: Int = 1,

    var pendingReason: Int = 0,

    ): Parcelable {

    /**
     * Private, so a parcel only becomes an object through CREATOR. The defaults from this() never
     * survive, since readFromParcel assigns every property.
     */
    private constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    // Reads the fields in the same order as writeToParcel writes them.
    private fun readFromParcel(parcel: Parcel) {
        sequenceId = parcel.readInt()
        appName = Utils.emptyIfNull(parcel.readString())
        packageName = Utils.emptyIfNull(parcel.readString())
        appId = parcel.readInt()
        userId = parcel.readInt()
        notiId = parcel.readInt()
        notiTag = Utils.emptyIfNull(parcel.readString())
        notiFlag = parcel.readInt()
        groupKey = Utils.emptyIfNull(parcel.readString())
        postedTime = parcel.readLong()
        sentTime = parcel.readLong()
        category = Utils.emptyIfNull(parcel.readString())
        windowId = parcel.readInt()
        // Booleans travel as one byte, written as 1 for true and 0 for false, and any byte above
        // zero reads back as true.
        isUrgent = parcel.readByte() > 0
        isGroupSummary = parcel.readByte() > 0
        popupType = parcel.readInt()
        channelAlertType = parcel.readInt()
        alertTypeSent = parcel.readInt()
        appIconFileName = Utils.emptyIfNull(parcel.readString())
        isAppIconNewlyAdded = parcel.readByte() > 0
        contentTitle = Utils.emptyIfNull(parcel.readString())
        contentText = Utils.emptyIfNull(parcel.readString())
        // Pairs with writeTypedList. A null list is written as a -1 count and read back as null;
        // otherwise each item is rebuilt by WearActions.CREATOR.
        wearActions = parcel.createTypedArrayList(WearActions.CREATOR)
        // From API 33 the overload that also takes the expected class is used, and older releases
        // use the one-argument form. A null written by writeParcelable reads back as null.
        contentIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(
                PendingIntent::class.java.classLoader, PendingIntent::class.java
            )
            else parcel.readParcelable(
                PendingIntent::class.java.classLoader
            )
        showQuickResponse = parcel.readByte() > 0
        quickResponseValue = Utils.emptyIfNull(parcel.readString())
        notiComponent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(
                ModenNotiComponent::class.java.classLoader, ModenNotiComponent::class.java
            )
            else parcel.readParcelable(
                ModenNotiComponent::class.java.classLoader
            )
        // These two are the last values in the stream, so a new field added after them must also
        // be written after pendingReason.
        notiSyncStatus = parcel.readInt()
        pendingReason = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Omits wearActions, contentIntent and notiComponent, and turns popupType, notiSyncStatus and
     * pendingReason into text through the NotiDbUtils log helpers.
     */
    override fun toString(): String {
        return (
                "sequenceId: $sequenceId, appName: $appName, packageName: $packageName" +
                        ", appId: $appId, userId: $userId, notiId: $notiId, notiTag: $notiTag" +
                        ", notiFlag: $notiFlag, groupKey: $groupKey, postedTime: $postedTime" +
                        ", sentTime: $sentTime, category: $category, windowId: $windowId" +
                        ", isUrgent: $isUrgent, isGroupSummary: $isGroupSummary" +
                        ", popupType: ${NotiDbUtils.getPopupTypeInStringForLog(popupType)}" +
                        ", channelAlertType: $channelAlertType, alertTypeSent: $alertTypeSent" +
                        ", appIconFileName: $appIconFileName" +
                        ", isAppIconNewlyAdded: $isAppIconNewlyAdded" +
                        ", contentTitle: $contentTitle, contentText: $contentText" +
                        ", showQuickResponse: $showQuickResponse" +
                        ", quickResponseValue: $quickResponseValue" +
                        ", notiSyncStatus: ${NotiDbUtils.getNotiStatusInStringForLog(notiSyncStatus)}" +
                        ", pendingReason: ${NotiDbUtils.getPendingReasonInStringForLog(pendingReason)}"
                )
    }

    /**
     * flags is handed unchanged to the nested writeParcelable calls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sequenceId)
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeInt(appId)
        parcel.writeInt(userId)
        parcel.writeInt(notiId)
        parcel.writeString(notiTag)
        parcel.writeInt(notiFlag)
        parcel.writeString(groupKey)
        parcel.writeLong(postedTime)
        parcel.writeLong(sentTime)
        parcel.writeString(category)
        parcel.writeInt(windowId)
        // Written as 1 or 0 so that readFromParcel can test the byte against zero.
        parcel.writeByte((if (isUrgent) 1 else 0).toByte())
        parcel.writeByte((if (isGroupSummary) 1 else 0).toByte())
        parcel.writeInt(popupType)
        parcel.writeInt(channelAlertType)
        parcel.writeInt(alertTypeSent)
        parcel.writeString(appIconFileName)
        parcel.writeByte((if (isAppIconNewlyAdded) 1 else 0).toByte())
        parcel.writeString(contentTitle)
        parcel.writeString(contentText)
        parcel.writeTypedList(wearActions)
        parcel.writeParcelable(contentIntent, flags)
        parcel.writeByte((if (showQuickResponse) 1 else 0).toByte())
        parcel.writeString(quickResponseValue)
        parcel.writeParcelable(notiComponent, flags)
        parcel.writeInt(notiSyncStatus)
        parcel.writeInt(pendingReason)
    }

    /**
     * Named CREATOR so that the class exposes the static CREATOR field that Parcel looks up when
     * unparcelling. createFromParcel goes through the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<PostedNotificationInfo> {
        override fun createFromParcel(parcel: Parcel): PostedNotificationInfo {
            return PostedNotificationInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcel code to
         * fill.
         */
        override fun newArray(size: Int): Array<PostedNotificationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
