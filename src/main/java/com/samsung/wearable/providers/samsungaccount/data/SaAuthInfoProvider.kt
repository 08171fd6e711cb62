/*
 * Serves an app-private preference store through a content provider with two paths, one for string
 * values and one for long values. Callers pass the preference key as the query selection, or in
 * SA_AUTH_PREF_KEY on insert. The matched path decides which typed getter or setter of SaAuthPref
 * runs. Every query returns one single-column row, and delete wipes the whole store whatever the
 * path.
 */
package com.samsung.wearable.providers.samsungaccount.data

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.sharedprefs.SaAuthPref

private const val TAG = "SaAuthInfoProvider"

private const val SA_AUTH_DATA_PROVIDER_AUTHORITY = "Fit3.provider.samsungaccount.authinfo"
private const val SA_AUTH_PREF_PATH_STRING = "strings"
private const val SA_AUTH_PREF_PATH_LONG = "long"

/**
 * UriMatcher codes for the two paths; query and insert branch on them.
 */
private const val SA_AUTH_PREF_VALUE_TYPE_STRING = 0
private const val SA_AUTH_PREF_VALUE_TYPE_LONG = 1
/**
 * Column names shared with the client: the key on insert, and the only column of a query result.
 */
const val SA_AUTH_PREF_KEY = "preferenceKey"
const val SA_AUTH_PREF_VALUE = "preferenceValue"

const val SA_AUTH_DATA_PROVIDER_STRING_URI =
    "content://$SA_AUTH_DATA_PROVIDER_AUTHORITY/$SA_AUTH_PREF_PATH_STRING"
const val SA_AUTH_DATA_PROVIDER_LONG_URI =
    "content://$SA_AUTH_DATA_PROVIDER_AUTHORITY/$SA_AUTH_PREF_PATH_LONG"

class SaAuthInfoProvider : ContentProvider() {

    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    private var saAuthPref: SaAuthPref? = null

    /**
     * Registers both paths first. If no context is available, the store stays null and onCreate
     * returns false.
     */
    override fun onCreate(): Boolean {
        uriMatcher.addURI(SA_AUTH_DATA_PROVIDER_AUTHORITY, SA_AUTH_PREF_PATH_STRING, SA_AUTH_PREF_VALUE_TYPE_STRING)
        uriMatcher.addURI(SA_AUTH_DATA_PROVIDER_AUTHORITY, SA_AUTH_PREF_PATH_LONG, SA_AUTH_PREF_VALUE_TYPE_LONG)
        var created = false
        context?.let {
            saAuthPref = SaAuthPref(it)
            created = true
        }
        SaLog.i(TAG, "onCreate() $created")
        return created
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        SaLog.i(TAG, "query()")
        // Built on every call with exactly one row, so readers can move to the first row and read
        // column 0. With a null store the row holds null.
        val cursor = MatrixCursor(arrayOf(SA_AUTH_PREF_VALUE))

        // Any URI other than the two registered paths throws IllegalArgumentException.
        when (uriMatcher.match(uri)) {
            // A missing string comes back as null, which the client turns into an empty string.
            SA_AUTH_PREF_VALUE_TYPE_STRING -> {
                cursor.addRow(
                    arrayOf(
                        saAuthPref?.getString(
                            selection.orEmpty(),
                            null,
                        ),
                    ).asList(),
                )
            }

            // A missing long comes back as 0.
            SA_AUTH_PREF_VALUE_TYPE_LONG -> {
                cursor.addRow(
                    arrayOf(
                        saAuthPref?.getLong(
                            selection.orEmpty(),
                            0,
                        ),
                    ).asList(),
                )
            }

            else -> throw IllegalArgumentException("Invalid data type")
        }

        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // A null ContentValues writes nothing but still returns the URI, the same result a
        // successful insert gives.
        values ?: run {
            return uri
        }

        when (uriMatcher.match(uri)) {
            SA_AUTH_PREF_VALUE_TYPE_STRING -> {
                saAuthPref?.setString(
                    values.getAsString(SA_AUTH_PREF_KEY),
                    values.getAsString(SA_AUTH_PREF_VALUE),
                )
            }

            SA_AUTH_PREF_VALUE_TYPE_LONG -> {
                saAuthPref?.setLong(values.getAsString(SA_AUTH_PREF_KEY), values.getAsLong(SA_AUTH_PREF_VALUE))
            }

            else -> throw IllegalArgumentException("Invalid data type")
        }

        return uri
    }

    /**
     * Ignores uri and selection and always reports one deleted row.
     */
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        SaLog.i(TAG, "delete()")
        saAuthPref?.clear()
        return 1
    }

    /**
     * Writes nothing; the reported count is fixed at 1.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        SaLog.i(TAG, "getType()")
        return 1
    }

    /**
     * Returns an empty MIME type for every URI.
     */
    override fun getType(uri: Uri): String? {
        SaLog.i(TAG, "getType()")
        return ""
    }

}
