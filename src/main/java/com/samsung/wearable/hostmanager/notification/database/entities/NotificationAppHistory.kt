/*
 * Room entity and Parcelable that records, per user and package, an app's name, id, last posted
 * notification time, and a seven-day notification count with its list of timestamps. writeToParcel
 * writes every field except rowId in a fixed order. The private constructor reads them back in
 * that same order. Whenever the list comes through, the constructor then recomputes the count from
 * it.
 */
package com.samsung.wearable.hostmanager.notification.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.hostmanager.notification.util.Utils

@Entity(
    tableName = "NotificationAppHistory",
)
class NotificationAppHistory(
    @PrimaryKey(autoGenerate = true) val rowId: Int = 0,
    var userId: Int = 0,
    var appName: String = "",
    var appId: Int = 0,
    var packageName: String = "",
    var lastPostedNotiTimeStamp: Long = 0L,
    var notiCountInLastSevenDays: Int = 0,
    var listOfPostedNotiTimeStamp: ArrayList<PostedNotificationTimeStamp>? = null
): Parcelable {
    private val TAG: String = "NotificationAppHistory"

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)

        // The list size overrides the parceled count. A parcel carrying count 5 and three
        // timestamps yields notiCountInLastSevenDays 3. A null list keeps the parceled count.
        if (listOfPostedNotiTimeStamp != null) {
            updateNotiCount()
        }
    }
    private fun readFromParcel(inParcel: Parcel) {
        userId = inParcel.readInt()
        appName = Utils.emptyIfNull(inParcel.readString())
        appId = inParcel.readInt()
        packageName = Utils.emptyIfNull(inParcel.readString())
        lastPostedNotiTimeStamp = inParcel.readLong()
        notiCountInLastSevenDays = inParcel.readInt()
        // Reads back null when writeToParcel wrote a null list, and that null is what leaves the
        // count untouched above.
        listOfPostedNotiTimeStamp = inParcel.createTypedArrayList(PostedNotificationTimeStamp.CREATOR)
    }

    private fun updateNotiCount(){
        NSHMLog.i(TAG, "updateNotiCount", "Enter")
        listOfPostedNotiTimeStamp?.let{
            val count = it.size
            notiCountInLastSevenDays = count
            NSHMLog.i(TAG, "updateNotiCount", " count: $count")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(appName)
        parcel.writeInt(appId)
        parcel.writeString(packageName)
        parcel.writeLong(lastPostedNotiTimeStamp)
        parcel.writeInt(notiCountInLastSevenDays)
        parcel.writeTypedList(listOfPostedNotiTimeStamp)
    }

    companion object CREATOR : Parcelable.Creator<NotificationAppHistory> {
        override fun createFromParcel(parcel: Parcel): NotificationAppHistory {
            return NotificationAppHistory(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAppHistory?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "userID: " + userId +
                " appName: " + appName +
                " appID: " + appId +
                " packageName: " + packageName +
                " lastNoti: " + lastPostedNotiTimeStamp +
                " totalCount: " + notiCountInLastSevenDays +
                " TimeStamp list size: "+   listOfPostedNotiTimeStamp?.size
    }
}
