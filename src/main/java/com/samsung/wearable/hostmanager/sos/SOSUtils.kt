/*
 * Helpers for the SOS feature on the phone side: permission and device checks, emergency-contact
 * comparison and lookup, age from a stored birthdate, and opening the plugin screen. The contact
 * path starts at getUpdatedDataFromContact. It first looks for a matching phone-number row in the
 * contacts provider through getContactDataId. If there is none, addNewContactForSoS inserts a raw
 * contact in one batch and getLastDataIdFromRawContactId reads back the new data row id. Either
 * way the id is written into the passed SOSContact, and the class keeps no state between calls.
 */
package com.samsung.wearable.hostmanager.sos

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.samsung.wearable.app.watchmanager.plugin.libfactory.modes.BuildFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.sos.manager.getter.SOSSettingsGetter
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.preference.SOSPreferenceManager
import com.samsung.wearable.hostmanager.utils.CommonUtils

import java.time.LocalDate
import java.time.Period
import java.util.Locale

import androidx.core.content.ContextCompat

class SOSUtils {
    companion object {
        private const val TAG = "SOSUtils"
        /**
         * Compared with Build.VERSION.SDK_INT by strict greater-than, so SDK level 32 itself fails
         * isSamsungDeviceAndTOSVersion and only 33 and above pass.
         */
        const val BUILD_VERSION_CODES_S_V2 = 32
        /**
         * Threshold for oneUIVersion, also strict: a version of 60100 passes oneUIOver6, while
         * exactly 60000 does not.
         */
        const val ONE_UI_VERSION_6 = 60000
    }
    /**
     * Saves the contact in the phone contact list, marking it with "EmergencyGearONS"
     * as the place the contact is saved from.
     */
    private fun addNewContactForSoS(context: Context, createContact: SOSContact): String? {
        // The operations run as one batch, and order matters: the raw contact insert must stay
        // first, because the later rows back-reference result index 0 to fill RAW_CONTACT_ID.
        val newContactData = ArrayList<ContentProviderOperation>()
        newContactData.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_SUSPENDED)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )
        newContactData.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, createContact.number)
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
                .build()
        )
        // With no name, the number doubles as the display name; getContactDataId queries the same
        // way, so a contact saved here is found again on a later call instead of being inserted
        // twice.
        if (TextUtils.isEmpty(createContact.name)) {
            sosI("[SOSUtils] name field empty")
            newContactData.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID ,0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, createContact.number)
                    .withValue(ContactsContract.Data.DATA12, "EmergencyGearONS")
                    .build()
            )
        } else {
            newContactData.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID ,0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, createContact.name)
                    .withValue(ContactsContract.Data.DATA12, "EmergencyGearONS")
                    .build()
            )
        }

        try {
            // applyBatch returns one result per operation, in order, so result[0] belongs to the
            // raw contact insert and the last path segment of its URI is the new raw contact id.
            val result =  context.contentResolver.applyBatch(ContactsContract.AUTHORITY, newContactData)
            if (result.isEmpty() || result[0].uri == null) {
                sosE("[SOSUtils] contact is not store in phone contact")
            } else {
                sosI("[SOSUtils] store new contact in phone successfully")
                //parsing the raw contact id from the result uri for getting the contact dataId
                if(result.isNotEmpty()){
                    // A non-numeric segment throws NumberFormatException, which the catch below
                    // turns into a null return; an id of 0 is also treated as producing no new
                    // contact.
                    val rawContactID = result[0].uri?.lastPathSegment?.toInt() ?: return null
                    sosI("[SOSUtils] rawContactID: $rawContactID")
                    return if(rawContactID == 0){
                        sosI("create contact: contact already exist")
                        null
                    } else{
                        getLastDataIdFromRawContactId(context, rawContactID.toString())
                    }
                }

            }
        }catch (e: Exception){
            // Any failure here, including a SecurityException when WRITE_CONTACTS is not granted,
            // ends in the null return below.
            e.printStackTrace()
            sosE("[SOSUtils] Error when save contact save in phone")
        }
        return null
    }
    /**
     * Get the age of the user(s)
     */
    private fun getAge(saUserYear: Int, saUserMonth: Int, saUserDay: Int): Int {
        // LocalDate.of throws on an impossible date such as month 13, and the caller catches that;
        // Period.years counts whole years only, so a birthday not yet reached this year is not
        // counted.
        val birthDate = LocalDate.of(saUserYear, saUserMonth, saUserDay)
        val currentDate = LocalDate.now()
        val age: Period = Period.between(birthDate, currentDate)
        return age.years
    }

    /**
     * This will return the contact data id only if the contact exists in the phone storage [Data Store]
     */
    private fun getContactDataId(context: Context, previousContact: SOSContact): String? {
        sosI("[SOSUtils] getDataContactIdFromPhone()")
        var contactId : String? = null
        var cursor: Cursor? = null
        try {
            // Matches phone-number rows whose display name equals the contact name, or the number
            // when the name is empty, as addNewContactForSoS stores it, and whose number equals
            // the stored number exactly.
            cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.MIMETYPE + "=? AND " +
                        ContactsContract.Data.DISPLAY_NAME + "=?" + " AND " +
                        ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
                arrayOf<String>(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                    if (TextUtils.isEmpty(previousContact.name)) previousContact.number else previousContact.name,
                    previousContact.number
                ),
                null
            )
            // Only the first matching row is used; no match or a query error leaves null, which
            // makes getUpdatedDataFromContact insert a new contact.
            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return contactId
    }
    /**
     * SIM Related permission
     */
    @SuppressLint("MissingPermission")
    private fun getCountryCode(mContext: Context): String {
        // Get cc by sim state.
        val tMgr = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The network country is the default, and a ready SIM overrides it with the SIM's own
        // country.
        var cc = tMgr.networkCountryIso
        if (tMgr.simState == TelephonyManager.SIM_STATE_READY) {
            cc = tMgr.simCountryIso
        }

        // Get cc by locale infos.
        if (cc.isEmpty()) {
            val locals = Locale.getDefault()
            cc = locals.country
        }
        sosI("[SOSUtils] getCountryCode = $cc")
        return cc
    }
    /**
     * After a successful save in contacts, finds the data id of the saved phone number
     */
    private fun getLastDataIdFromRawContactId(context: Context, rawContactId: String): String?{
        var _dataId: String? = null
        var dataCursor: Cursor? = null
        try{
            dataCursor  = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " +
                        ContactsContract.Data.MIMETYPE + "=?",
                arrayOf<String>(
                    rawContactId,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                ),
                null
            )
            // Each row overwrites the previous id, so the last returned phone row wins; after
            // addNewContactForSoS there is a single phone row, so that row's id is returned.
            while (dataCursor != null && dataCursor.moveToNext()) {
                _dataId = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data._ID))
                sosI("[SOSUtils] found _dataId : $_dataId")
            }
        }catch (e: Exception) {
            e.printStackTrace()
            sosE("[SOSUtils] getLastDataIdFromRawContactId failed error: $e")
        }finally{
            dataCursor?.close()
        }
        return _dataId
    }
    /**
     * True only when all three are granted: SEND_SMS for messages, plus read and write contact
     * access for the lookup and insert path.
     */
    fun hasSOSPermission(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED)
    }
    fun prepareSendMessageToPersonString(contacts: List<SOSContact>) : String{
        val resultBuilder = StringBuilder()
        // Names are joined with a comma and space: names A and B give "A, B", and an empty list
        // gives an empty string.
        contacts.forEachIndexed { index, sosContact ->
            if (index != 0) {
                resultBuilder.append(", ")
            }
            resultBuilder.append(sosContact.name)
        }
        return resultBuilder.toString()
    }
    fun isChinaPhone(mContext: Context): Boolean {
        val isChinaPhone: Boolean
        // When CommonUtils.isSamsungDevice() is true, the ro.csc.sales_code property is checked
        // against a fixed set of six codes. Otherwise the country code is searched for CN ignoring
        // case, so both cn and CN count.
        if(CommonUtils.isSamsungDevice()) {
            val localProperty = SystemPropertyFactory.getAndroidSystemProperty()
            val salesCode = localProperty.get("ro.csc.sales_code")
            isChinaPhone = salesCode == "CHZ" || salesCode == "CHN" || salesCode == "CHM" || salesCode == "CHU" || salesCode == "CTC" || salesCode == "CHC"
        }else{
            isChinaPhone = getCountryCode(mContext).contains("CN",true)
        }
        return isChinaPhone
    }
    fun oneUIOver6() : Boolean{
        sosI("[SOSUtils] isSamsungDevice? [${CommonUtils.isSamsungDevice()}], OneUIVersion? [${BuildFactory.get().oneUIVersion}]")
        // Both conditions must hold, and the version is only compared on devices that pass the
        // device check.
        return if(CommonUtils.isSamsungDevice() && BuildFactory.get().oneUIVersion > ONE_UI_VERSION_6){
            true
        }else{
            false
        }
    }
    fun isSamsungDeviceAndTOSVersion(): Boolean {
        return (CommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT > BUILD_VERSION_CODES_S_V2)
    }
    /**
     * Returns true when the sizes differ, or when some previous contact has no entry in the new
     * list with the same number and name. Order is ignored, and one new entry may match several
     * previous ones.
     */
    fun checkChangeInContact(previousContact: List<SOSContact>, newContact: List<SOSContact>) :Boolean{
        if(previousContact.size != newContact.size){
            return true
        }
        previousContact.forEach {
            var matchFound = false
            newContact.forEach { newContact->
                if(it.number == newContact.number && it.name == newContact.name){
                    matchFound = true
                }
            }
            if(!matchFound){
                return true
            }
        }
        return false
    }

    fun getSAUserAgeForSOS(context: Context, deviceId: String?): Int {
        val retrieveSAUserBirthdate: String? =
            SOSPreferenceManager(context).retrieveSAUserBirthdate(deviceId)
        // -1 stands for an unknown age, both when no birthdate is stored and when it cannot be
        // parsed or turned into a date.
        if(retrieveSAUserBirthdate.isNullOrEmpty()){
            return -1
        }
        try {
            val result = retrieveSAUserBirthdate.toInt()
            // The value is read as yyyyMMdd: 12340506 gives year 1234, monthTmp 506, month 5 and
            // day 6.
            val year = result / 10000
            val monthTmp = result % 10000
            val day = monthTmp % 100
            val month = monthTmp / 100
            sosI("[SOSUtils] DOB: year = $year, month = $month, day = $day");
            val age=  getAge(year, month, day)
            sosI("[SOSUtils] SAUserAge = $age")
            return age
        }catch (sosException : Exception){
            sosException.printStackTrace()
            sosE("[SOSUtils] Exception: $sosException")
            return -1
        }
    }

    fun launchPluginPage(context: Context, deviceId: String, key: String, singleTop : Boolean = false){
        sosI("[SOSUtils] launchPluginPage($deviceId)")
        val packageName = context.packageName
        if (packageName != null) {
            val intent = Intent()
            // NEW_TASK together with CLEAR_TASK clears any existing task of the target before
            // starting it; singleTop adds SINGLE_TOP, otherwise MULTIPLE_TASK is added.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(if(singleTop) {Intent.FLAG_ACTIVITY_SINGLE_TOP} else {Intent.FLAG_ACTIVITY_MULTIPLE_TASK})
            //Navigate to plugin page
            val componentName =
                ComponentName(packageName, "com.samsung.wearable.bandplugin.maininfo.MainInfoActivity")
            intent.component = componentName
            // The target activity receives the device address and a boolean extra named by key,
            // which is always true here.
            intent.putExtra("device_address", deviceId)
            intent.putExtra(key, true)
            try {
                // A launch failure, such as the activity not being found, is only printed and
                // never reaches the caller.
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getEmergencyContactsNumber(sosService: SOSService, deviceId: String): List<String> {
        val settingsGetter = SOSSettingsGetter(sosService)
        val emergencyContact = settingsGetter.getSOSEmergencyContactList(deviceId)
        val listOfNumbers: MutableList<String> = mutableListOf()
        // Numbers keep the order of the stored emergency list, with any duplicates included.
        for (number in emergencyContact) {
            listOfNumbers.add(number.number)
        }
        return listOfNumbers
    }

    fun getEmergencyContactForNumber(
        sosService: SOSService,
        deviceId: String,
        number: String
    ): String {
        val oldContactList: List<SOSContact> =
            SOSSettingsGetter(sosService).getSOSEmergencyContactList(deviceId)
        // The first contact with an exactly equal number wins; with no match an empty string is
        // returned, which callers cannot tell apart from a contact whose name is empty.
        for (contact in oldContactList) {
            if(contact.number == number){
                return contact.name
            }
        }
        return ""
    }

    fun getUpdatedDataFromContact(context: Context, restoreContact: SOSContact): SOSContact? {
        //check contact exist in phone or not
        val contactId = getContactDataId(context, restoreContact)
        if (contactId != null) {
            restoreContact.contactDataId = contactId
            return restoreContact
        } else {
            //store in phone and return contact
            val newContactId = addNewContactForSoS(context, restoreContact)
            if (newContactId != null) {
                restoreContact.contactDataId = newContactId
                return restoreContact
            }
            sosE("[SOSUtils] error occurred when store in phone [${restoreContact.name}][${restoreContact.number}]")
        }
        return null
    }
}
