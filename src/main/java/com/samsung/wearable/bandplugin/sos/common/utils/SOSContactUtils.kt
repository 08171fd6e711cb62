/*
 * Turns contact-provider data into SOSContact objects and writes new device-local contacts. Picker
 * results come in through getContactListFromSelectionIntent, which resolves each Uri with
 * getContactListFromUri, or through getSingleContactFromUri. insertContact writes a raw contact
 * with phone and name rows in one batch, then reads back the new phone row's _ID with
 * getLastDataIdFromRawContactId. Number checks strip every non-digit character, so
 * removeDuplicateContacts and isNumberExistInInputList treat differently formatted numbers as
 * equal. Failures are logged and become null or an empty list instead of being thrown.
 */
package com.samsung.wearable.bandplugin.sos.common.utils

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import android.text.TextUtils
import com.samsung.wearable.bandplugin.sos.common.helpers.SOSPluginCrashHandler
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact

class SOSContactUtils {

    companion object {
        private const val TAG = "SOSContactUtils"
    }

    private fun isNumberNotExistInInputList(inputNumber: String, contactList: List<SOSContact>): Boolean {
        return !isNumberExistInInputList(inputNumber, contactList)
    }

    /**
     * Returns at most one contact: the first row of the Uri, paired with only the first phone row
     * of that contact. The list is empty when context is null, the query gives no cursor or no
     * rows, the contact has no phone number, or an exception is thrown before the add.
     */
    private fun getContactListFromUri(context: Context?, uri: Uri): List<SOSContact> {
        val localList: MutableList<SOSContact> = ArrayList()

        if (context == null) return localList

        try {
            val query = context.contentResolver?.query(uri, null, null, null, null)
                ?: return localList

            query.use { c ->
                val contactId = c.getColumnIndex(ContactsContract.Contacts._ID)
                val nameIndex = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                val hasNumbersIndex = c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)

                // Returning from inside use still closes the cursor, because use is inline and
                // closes it in a finally block.
                if (!c.moveToFirst()) return localList
                
                val cId = c.getString(contactId)
                val cName = c.getString(nameIndex)
                val hasValues = c.getInt(hasNumbersIndex)

                // HAS_PHONE_NUMBER is 0 for contacts without numbers, and skipping them avoids a
                // second query that would find no rows.
                if (hasValues <= 0) return localList

                context.contentResolver?.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(cId), null
                )?.use { phones ->
                    if (phones.moveToNext()) {
                        val phoneNumber = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val dataId = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                        val pNumber = phones.getString(phoneNumber)
                        val dataIdValue = phones.getString(dataId)

                        val item = SOSContact().also {
                            it.name = cName
                            it.number = pNumber
                            // contactDataId holds the Phone row _ID, not the contact _ID, so the
                            // same value matches the Data._ID filter in
                            // getSOSContactFromContactID.
                            it.contactDataId = dataIdValue
                        }
                        localList.add(item)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getContactListFromUri: problem occurs $e")
            e.printStackTrace()
        }

        return localList;
    }

    /**
     * Keeps the first contact for each digit-only number, drops later ones and preserves order.
     * For example, "+1 (555) 010-2000" followed by "15550102000" leaves only the first. Each check
     * scans the kept list, so the cost grows with the square of the input size.
     */
    fun removeDuplicateContacts(contacts: List<SOSContact>): List<SOSContact> {
        val inputList = mutableListOf<SOSContact>()
        for (contact in contacts) {
            if (isNumberNotExistInInputList(contact.number,
                    inputList)) {
                inputList.add(contact)
            }
        }
        return inputList
    }

    /**
     * Returns null when an argument or the context is null, when the batch fails, or when no phone
     * row can be read back. On success the result carries the caller's name and number and the new
     * phone row's _ID.
     */
    fun insertContact(context: Context?, userName: String?, userNumber: String?): SOSContact? {

        if (userName == null || userNumber == null) {
            Log.e(TAG, "insertContact: name or number is null [RETURN]")
            return null
        }

        val ops = ArrayList<ContentProviderOperation>()

        // A null account type and name make a device-local raw contact, and suspended aggregation
        // stops the provider from merging it into an existing contact.
        val rawContactOp: ContentProviderOperation = ContentProviderOperation.newInsert(
            RawContacts.CONTENT_URI)
            .withValue(RawContacts.ACCOUNT_TYPE, null)
            .withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_SUSPENDED)
            .withValue(RawContacts.ACCOUNT_NAME, null)
            .build()

        ops.add(rawContactOp)

        // The back reference to result 0 fills RAW_CONTACT_ID with the id of the raw contact
        // inserted by the first operation, so that operation must stay first in ops.
        val contactNumberOp: ContentProviderOperation = ContentProviderOperation.newInsert(
            ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
            .withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            )
            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, userNumber)
            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            .build()
        ops.add(contactNumberOp)

        // An empty but non-null name falls back to the number as the display name. Both branches
        // write the same fixed value into DATA12 of the name row.
        if (TextUtils.isEmpty(userName)) {
            Log.i(TAG, "insertContact: username is empty")
            val nameOp: ContentProviderOperation = ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, userNumber)
                .withValue(ContactsContract.Data.DATA12, "EmergencyGearONS")
                .build()
            ops.add(nameOp)
        } else {
            val nameOp: ContentProviderOperation = ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, userName)
                .withValue(ContactsContract.Data.DATA12, "EmergencyGearONS")
                .build()
            ops.add(nameOp)
        }

        try {
            // A null context leaves results null here, so the operations are never applied.
            val results: Array<ContentProviderResult>? = context?.contentResolver?.applyBatch(
                ContactsContract.AUTHORITY,
                ops)

            if (results == null) {
                Log.i(TAG, "insertContact: couldn't perform apply batch operation")
                return null
            }

            // results[0] belongs to the raw contact insert, whose Uri ends in the new id; for
            // example, ".../raw_contacts/57" gives "57".
            val uri = results[0].uri
            if (uri != null) {
                val lastSegment = uri.lastPathSegment
                if (lastSegment != null) {
                    // parseInt throws on a non-numeric segment or on a value beyond Int range, and
                    // the catch below turns that into null.
                    val rawContactId = Integer.parseInt(lastSegment).toString()

                    rawContactId.let {
                        Log.i(TAG, "insertContact: rawContactId=$it")
                        val lastDataId = getLastDataIdFromRawContactId(context, it)
                        if (lastDataId == null) {
                            Log.i(TAG, "insertContact: last data id is null")
                            return null
                        }
                        Log.i(TAG, "insertContact: done with dataId=$lastDataId")
                        return SOSContact().apply {
                            name = userName
                            number = userNumber
                            contactDataId = lastDataId
                        }
                    }
                }
            }
            Log.i(TAG, "insertContact: last path segment isn't valid")
            return null
        } catch (e: Exception) {
            Log.e(TAG, "insertContact: problem occurs $e")
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns the _ID of the last phone row for the raw contact in cursor order. It returns null
     * when the id is empty or "0", no row matches, or the query fails. Right after insertContact
     * only one phone row exists, so that row's _ID is the one returned.
     */
    private fun getLastDataIdFromRawContactId(context: Context?, rawContactId: String): String? {
        if (rawContactId.isEmpty() || rawContactId == "0") {
            return null
        }

        val dataContentUri = ContactsContract.Data.CONTENT_URI
        val whereNameCsnt = "${ContactsContract.Data.RAW_CONTACT_ID} = ?" + " AND " +
                "${ContactsContract.Data.MIMETYPE} = ?"
        val selectionArgs = arrayOf(rawContactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)

        try {
            val nameCur = context?.contentResolver?.query(dataContentUri, null,
                whereNameCsnt, selectionArgs, null) ?: return null

            nameCur.use {
                var lastDataId: String? = null
                while (it.moveToNext()) {
                    val colname = it.getColumnIndex(ContactsContract.Data._ID)
                    lastDataId = it.getString(colname)
                    Log.i(TAG, "getLastDataIdFromRawContactId: found dataId=$lastDataId")
                }
                return lastDataId
            }
        } catch (e: Exception) {
            Log.e(TAG, "getLastDataIdFromRawContactId: problem occurs $e")
            e.printStackTrace()
        }

        return null
    }

    /**
     * Compares digits only: "+1 (555) 010-2000" and "1-555-010-2000" both reduce to "15550102000"
     * and match. The first match returns true, and an empty list gives false.
     */
    fun isNumberExistInInputList(number: String, inputList: List<SOSContact>): Boolean {
        val inputNumberFiltered = number.replace("[^0-9]".toRegex(), "")
        for (contact in inputList) {
            val packageFiltered = contact.number.replace("[^0-9]".toRegex(), "")

            if (inputNumberFiltered == packageFiltered)
                return true
        }

        return false
    }

    /**
     * Every extra in the Intent, whatever its key, is treated as a list of Uris. Each non-null Uri
     * adds at most one contact, and results from all keys are joined in iteration order without
     * removing duplicates. A null Intent or missing extras gives an empty list.
     */
    fun getContactListFromSelectionIntent(context: Context?, data: Intent?): List<SOSContact> {
        val tempList: MutableList<SOSContact> = ArrayList()

        if (data != null) {
            data.extras?.run {
                this.keySet().forEach { key ->
                    SOSPluginCrashHandler("SOSContactUtils", "getContactListFromSelectionIntent") {
                        (this.get(key) as ArrayList<Uri?>?)?.forEach { uri ->
                            if (uri == null) return@forEach

                            val contactList = getContactListFromUri(context, uri)
                            if(contactList.isNotEmpty()) {
                                tempList.addAll(contactList)
                            }
                        }
                    }
                }
            }
        }

        return tempList
    }

    /**
     * Reads only the first row and expects it to carry DISPLAY_NAME, Phone.NUMBER and Phone._ID,
     * as a phone data Uri does. Returns null for a null Uri or context, an empty cursor, or an
     * exception.
     */
    fun getSingleContactFromUri(context: Context?, uri: Uri?): SOSContact? {
        if (uri == null) return null

        try {
            val query = context?.contentResolver?.query(uri, null, null, null, null)
                ?: return null

            query.use {
                if (!query.moveToFirst()) return null

                val nameIndex = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val dataIdIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                return SOSContact().apply {
                    name =  it.getString(nameIndex)
                    number = it.getString(numberIndex)
                    contactDataId = it.getString(dataIdIndex)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getSingleContactFromUri: problem occurs $e")
            e.printStackTrace()
        }

        return null
    }

    /**
     * The match is on Data._ID with the phone MIME type, so contactId must be a phone data row id
     * such as contactDataId. The first matching row is returned, with that id copied unchanged
     * into contactDataId.
     */
    fun getSOSContactFromContactID(context: Context?, contactId: String): SOSContact? {
        try {
            val whereNameCsnt = "${ContactsContract.Data._ID}=? AND " +
                    "${ContactsContract.Data.MIMETYPE}=?"
            val selectionArgs = arrayOf(
                contactId,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)

            val nameCur = context?.contentResolver?.query(
                ContactsContract.Data.CONTENT_URI, null,
                whereNameCsnt, selectionArgs, null) ?: return null

            nameCur.use {
                while (it.moveToNext()) {
                    val nameIndex = it.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
                    val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                    return SOSContact().apply {
                        name = it.getString(nameIndex)
                        number = it.getString(numberIndex)
                        contactDataId = contactId
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getSOSContactFromContactID: problem occurs $e")
            e.printStackTrace()
        }

        return null
    }
}
