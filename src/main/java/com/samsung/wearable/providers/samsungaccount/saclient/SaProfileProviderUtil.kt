/*
 * Reads the user's given name, family name and photo bytes from a content provider on the IO
 * dispatcher and passes them to a consumer as SaProfileData. Only the first row is read. A null or
 * empty cursor, or any thrown error, leaves the defaults of empty names and a null photo, so the
 * consumer still gets a non-null object.
 */
package com.samsung.wearable.providers.samsungaccount.saclient

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import callback.ConsumerCallback
import com.samsung.wearable.providers.samsungaccount.sainterface.SaProfileData
import com.samsung.wearable.providers.samsungaccount.utils.PROFILE_DATA_SINGLE_URI
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "SaProfileProviderUtil"
/**
 * These column names form the query projection and are looked up by name; getColumnIndexOrThrow
 * throws if one is absent, and the catch below handles that.
 */
private const val ACCOUNT_GIVEN_NAME = "account_given_name"
private const val ACCOUNT_FAMILY_NAME = "account_family_name"
private const val CONTACT_PHOTO_BLOB = "contact_photo_blob"

class SaProfileProviderUtil {

    fun getProfileData(context: Context, lifecycleScope: LifecycleCoroutineScope, consumer: ConsumerCallback<SaProfileData?>) {
        SaLog.i(TAG, "getProfileData")
        lifecycleScope.launch(Dispatchers.IO) {
            var givenName = ""
            var familyName = ""
            // Holds the raw photo blob bytes and stays null when no row is read.
            var imageUrl: ByteArray? = null

            try {
                context.contentResolver.query(
                    PROFILE_DATA_SINGLE_URI,
                    arrayOf(
                        ACCOUNT_GIVEN_NAME,
                        ACCOUNT_FAMILY_NAME,
                        CONTACT_PHOTO_BLOB
                    ),
                    null,
                    null,
                    null
                ).use { cursor ->
                    SaLog.i(TAG, "getProfileData - cursor found")

                    // use closes the cursor even when reading throws, and it accepts a null
                    // cursor.
                    cursor?.let {
                        // Both a non-zero count and a successful moveToFirst are required; rows
                        // after the first are ignored.
                        if ((it.count != 0) && it.moveToFirst()) {
                            givenName = it.getString(it.getColumnIndexOrThrow(ACCOUNT_GIVEN_NAME))
                            familyName = it.getString(it.getColumnIndexOrThrow(ACCOUNT_FAMILY_NAME))
                            imageUrl = it.getBlob(it.getColumnIndexOrThrow(CONTACT_PHOTO_BLOB))
                        }
                    }
                }
            } catch (e: Throwable) {
                SaLog.e(TAG, "Exception in getProfileData: ${e.message}")
            }

            consumer.accept(SaProfileData(givenName, familyName, imageUrl))
        }
    }
}
