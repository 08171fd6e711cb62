/*
 * Answers per-user questions for notification handling: whether a package appears in an app list
 * read from the database, and whether a user's storage is still locked. isUserLocked resolves a
 * user id to a handle by scanning the profiles UserManager reports, then asks isUserUnlocked.
 * isUserUnlocked consults UserManager only on a Samsung device whose storage encryption status is
 * per-user active; otherwise every user counts as unlocked.
 */
package com.samsung.wearable.hostmanager.notification.util

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.os.UserHandle
import android.os.UserManager

import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.providers.notification.util.CommonUtil

import kotlin.Pair as CharData

object UserUtils {

    private val TAG = "UserUtils"

    @JvmStatic
    fun isAppExistInDb(queryPackageName: String, appListInDb: ArrayList<NotificationApp>?): CharData<Boolean, NotificationApp?> {
        if (appListInDb == null) {
            NSHMLog.i(TAG, "isAppExistInDb", "database returned null app list, return false")
            return CharData(false, null)
        }

        val notiObj = appListInDb.find { it.packageName == queryPackageName }
        if (notiObj == null) {
            NSHMLog.i(TAG, "isAppExistInDb", "$queryPackageName is not found in the database")
            return CharData(false, null)
        } else {
            NSHMLog.i(TAG, "isAppExistInDb", "$queryPackageName is found in the database")
            appListInDb.remove(notiObj)
            return CharData(true, notiObj)
        }
    }

    private fun isSupportFileBasedEncryption(context: Context): Boolean {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val isSamsungDevice = CommonUtil.isSamsungDevice()
        // On a non-Samsung device this returns false without querying DevicePolicyManager. Any
        // exception from the query also yields false.
        return if (isSamsungDevice) {
            try {
                devicePolicyManager.storageEncryptionStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER
            } catch (e: Exception) {
                NSHMLog.e(TAG, "isSupportFileBasedEncryption", e.message.toString())
                false
            }
        } else {
            false
        }
    }

    @JvmStatic
    fun isUserLocked(context: Context, userId: Int): Boolean {
        val userHandle = getSingleUserHandleFromUserId(context, userId)
        // An id that matches none of the listed profiles counts as not locked.
        return if (userHandle == null) false else !isUserUnlocked(context, userHandle)
    }

    fun getSingleUserHandleFromUserId(context: Context, userId: Int): UserHandle? {
        return getUserHandles(context).firstOrNull {
            getUserIdFromUserHandle(it) == userId
        }
    }

    /**
     * Only the profiles UserManager lists for the calling user are returned, so an id outside them
     * resolves to null in getSingleUserHandleFromUserId.
     */
    fun getUserHandles(context: Context): ArrayList<UserHandle> {
        val out = ArrayList<UserHandle>()

        val um = context.getSystemService(Context.USER_SERVICE) as UserManager
        out.addAll(um.userProfiles)

        return out
    }

    fun getUserIdFromUserHandle(userHandle: UserHandle): Int {
        return UserHandleFactory.get().getIdentifier(userHandle)
    }

    fun isUserUnlocked(context: Context, userHandle: UserHandle?): Boolean {
        return if (isSupportFileBasedEncryption(context)) {
            val um = context.getSystemService(Context.USER_SERVICE) as UserManager
            // A null handle checks the calling user instead of a specific profile.
            if (userHandle == null) um.isUserUnlocked else um.isUserUnlocked(userHandle)
        } else {
            true
        }
    }
}
