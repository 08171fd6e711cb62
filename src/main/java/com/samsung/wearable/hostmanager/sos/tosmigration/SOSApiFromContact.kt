/*
 * Reads and writes the device contacts provider to move emergency contacts. Emergency contacts are
 * the ICE group members found by getEmergencyContactIds, and getEmergencyNumbers turns each id
 * into at most one name and number pair. Listing, the duplicate-number check and the existence
 * check all build on these two methods. Adding a contact is split across calls:
 * addContactInContactAppDb inserts a raw contact with a phone and a name, getContactsIdOf can then
 * find its contact id by that name and number, and addContactInEmergencyList joins that id to the
 * ICE group. Every public method catches exceptions, logs them, and falls back to false, null or
 * an empty list.
 */
package com.samsung.wearable.hostmanager.sos.tosmigration

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact

class SOSApiFromContact(private val context: Context) {

    private val log = SOSMigrationLogger("SOSApiFromContact")

    /**
     * Throws IllegalArgumentException when the column is absent; the public callers' try blocks
     * catch it.
     */
    private fun Cursor.getStringValue(key: String): String? {
        return getString(getColumnIndexOrThrow(key))
    }

    /**
     * A null cursor from the query gives an empty list.
     */
    private fun getEmergencyContactIds(): List<Long> {
        val cursorUri =
            Uri.parse("content://" + ContactsContract.AUTHORITY + "/groups/title/ICE/contacts?emergency=true")
        val projection = arrayOf(ContactsContract.RawContacts._ID)
        return context.contentResolver.query(cursorUri, projection, null, null, null)
            ?.use { cursor ->
                val idIndex = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID)
                // The sequence yields the same cursor while moveToNext succeeds and stops at null.
                // Each row's id is read by map before the next advance, so every row is captured.
                generateSequence { cursor.takeIf { it.moveToNext() } }
                    .map { it.getLong(idIndex) }
                    .toList()
            } ?: emptyList()
    }

    /**
     * Runs one query per id and reads only the first row, so ids with no phone row are dropped and
     * the result can be shorter than the input.
     */
    private fun getEmergencyNumbers(contactsId: List<Long>): List<Pair<String?, String?>> {
        val numbersList = mutableListOf<Pair<String?, String?>>()

        contactsId.forEach { id ->
            val phoneCursorUri = Uri.parse("content://${ContactsContract.AUTHORITY}/data/phones?limit=1")
            val projection = arrayOf(
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            )
            val selection = ContactsContract.Data.CONTACT_ID + " = ?"
            val dataId = id.toString()
            val selectionArgs = arrayOf(dataId)
            // Super-primary rows sort first, so the single row read is the primary number when one
            // is set.
            val sortOrder = ContactsContract.Data.IS_SUPER_PRIMARY + " DESC"

            context.contentResolver.query(
                phoneCursorUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { c ->
                if (c.moveToNext()) {
                    numbersList.add(Pair(
                        c.getStringValue(ContactsContract.PhoneLookup.DISPLAY_NAME),
                        c.getStringValue(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    ))
                }
            }
        }
        return numbersList
    }

    /**
     * Returns true only when the first batch result, the raw contact insert, has a URI. The
     * results for the phone and name rows are not examined.
     */
    fun addContactInContactAppDb(mContact: SOSContact): Boolean {
        try {
            // Builds the raw contact with a null account and suspended aggregation, then adds a
            // mobile phone row and a display name row.
            val operations = arrayListOf(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(
                        ContactsContract.RawContacts.AGGREGATION_MODE,
                        ContactsContract.RawContacts.AGGREGATION_MODE_SUSPENDED
                    )
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build(),
                ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mContact.number)
                    .withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    )
                    .build(),
                ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        mContact.name)
                    .build()
            )

            val results =
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            if (results.isNotEmpty()) {
                if (results[0].uri != null) {
                    return true
                }
            }
            return false
        } catch (exp: Exception) {
            log.e("addContactInContactAppDb: problem occurs $exp")
            exp.printStackTrace()
        }
        return false
    }

    /**
     * Inserts a group membership row that ties contactId to the ICE group using fixed account and
     * MIME values. The insert result is ignored, and failures are only logged.
     */
    fun addContactInEmergencyList(contactId: String) {
        try {
            val recordUri = Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/group_membership")
            val contentResolver = context.contentResolver
            val values = ContentValues()
            values.put(ContactsContract.RawContacts.ACCOUNT_TYPE,
                "vnd.sec.contact.agg.account_type")
            values.put(ContactsContract.RawContacts.ACCOUNT_NAME,
                "vnd.sec.contact.agg.account_name")
            values.put(ContactsContract.Groups.TITLE, "ICE")
            values.put(ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE,
                "vnd.android.cursor.item/group_membership")
            values.put(
                ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                "-1"
            )
            values.put(ContactsContract.RawContacts.CONTACT_ID, contactId)
            contentResolver.insert(recordUri, values)
        } catch (exp: Exception) {
            log.e("addContactInEmergencyList: problem occurs $exp")
            exp.printStackTrace()
        }
    }

    /**
     * Matches rows whose display name and number both equal the contact's values exactly. If
     * several rows match, only the first row's contact id is used.
     */
    fun getContactsIdOf(mContact: SOSContact): String? {
        var cursor: Cursor? = null
        try {
            val contactsDataUri = ContactsContract.Data.CONTENT_URI
            val projection = arrayOf(ContactsContract.Data.CONTACT_ID)
            val selectionArgs = arrayOf(mContact.name, mContact.number)
            cursor = context.contentResolver.query(
                contactsDataUri,
                projection,
                ContactsContract.PhoneLookup.DISPLAY_NAME + " = ? AND " + ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                selectionArgs,
                null
            )
            var id: String? = null
            if (cursor != null) {
                cursor.moveToFirst()
                id = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
            }
            // The cursor is closed on the normal path here and in the catch on the error path.
            cursor?.close()
            return id
        } catch (exp: Exception) {
            cursor?.close()
            log.e("getContactsIdOf: problem occurs $exp")
            exp.printStackTrace()
        }
        return null
    }

    /**
     * For each ICE contact id, creates one SOSContact per phone found. Null names or numbers
     * become empty strings, and contactDataId holds the contact id as text.
     */
    fun getEmergencyContactListFromPhone(): List<SOSContact> {
        try {
            val list = mutableListOf<SOSContact>()
            getEmergencyContactIds().forEach { contactId ->
                val numbers = getEmergencyNumbers(listOf(contactId))
                numbers.forEach { sosContact ->
                    val tempContact = SOSContact()
                    tempContact.name = sosContact.first ?: ""
                    tempContact.number = sosContact.second ?: ""
                    tempContact.contactDataId = contactId.toString()
                    list.add(tempContact)
                }
            }
            return list
        } catch (exp: Exception) {
            log.e("getEmergencyContactListFromPhone: problem occurs $exp")
            exp.printStackTrace()
        }
        return emptyList()
    }

    /**
     * Compares numbers only, by exact string equality, so "+1 555" and "1555" do not match.
     * Returns true at the first match.
     */
    fun isContactAlreadyExistInTheMigrationList(mContact: SOSContact): Boolean {
        try {
            val emergencyNumbers = getEmergencyNumbers(getEmergencyContactIds())
            emergencyNumbers.forEach { contact ->
                if (contact.second == mContact.number) {
                    return true
                }
            }
        } catch (exp: Exception) {
            log.e("isContactAlreadyExistInTheMigrationList: problem occurs $exp")
            exp.printStackTrace()
        }
        return false
    }

    fun isContactNotExistInContactAppDB(mContact: SOSContact): Boolean {
        try {
            // getContactsIdOf catches its own errors and returns null, so a failed lookup also
            // reports the contact as absent. False is returned only when an id is found.
            getContactsIdOf(mContact) ?: return true
        } catch (exp: Exception) {
            log.e("isContactNotExistInContactAppDB: problem occurs $exp")
            exp.printStackTrace()
        }
        return false
    }

    /**
     * True when the ICE group has at least one emergency contact id, whether or not that contact
     * has a phone number.
     */
    fun isEmergencyContactExistForTos(): Boolean {
        try {
            return getEmergencyContactIds().isNotEmpty()
        } catch (exp: Exception) {
            log.e("isEmergencyContactExistForTos: problem occurs $exp")
            exp.printStackTrace()
        }
        return false
    }
}
