/*
 * Stateless helper object for the SOS settings screens: it writes, reads and edits emergency
 * contacts in the phone's contacts provider, builds contact avatar bitmaps, checks contact and SMS
 * permissions, and chooses screens, dialog widths and region behaviour. Contacts are linked
 * through the id of their phone-number data row, kept as contactDataId. Creating a contact returns
 * that id, and later lookups map it back to a raw contact id, an aggregate contact id, or a fresh
 * name and number. Avatars use the contact's own photo first, cropped to a circle, and otherwise
 * fall back to a colored background with an initial or a default icon. Query helpers close their
 * cursors in finally blocks and turn exceptions into null, empty or false results instead of
 * throwing.
 */
package com.samsung.wearable.bandplugin.sos.common

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.samsung.wearable.app.watchmanager.plugin.libfactory.modes.BuildFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.sos.ui.main.SOSMainFragment
import com.samsung.wearable.bandplugin.sos.ui.v2.main.SOSMainFragmentV2
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.preference.SOSPreferenceManager
import com.samsung.wearable.hostmanager.utils.CommonUtils

import java.time.LocalDate
import java.time.Period
import java.util.Locale

/**
 * Utils
 */
object SOSUtils {
    /**
     * TAG
     */
    private const val TAG = "SOSUtils"

    /**
     * ONE_UI_VERSION_6
     */
    const val ONE_UI_VERSION_6 = 60000

    /**
     * CONTACT_LIST_PRESET_CIRCLE_BACKGROUND
     */
    private val CONTACT_LIST_PRESET_CIRCLE_BACKGROUND = intArrayOf(
        R.drawable.contact_list_preset_crop_01,
        R.drawable.contact_list_preset_crop_02,
        R.drawable.contact_list_preset_crop_03,
        R.drawable.contact_list_preset_crop_04
    )

    /**
     * CONTACT_LIST_PRESET_CIRCLE_BACKGROUND_NON_SAMSUNG
     */
    private val CONTACT_LIST_PRESET_CIRCLE_BACKGROUND_NON_SAMSUNG = intArrayOf(
        R.drawable.sos_contact_icon_1_foreground,
        R.drawable.sos_contact_icon_2_foreground,
        R.drawable.sos_contact_icon_3_foreground,
        R.drawable.sos_contact_icon_4_foreground
    )

    /**
     * CallBack
     */
    interface CallBack {

        /**
         * onOkButtonPressed
         */
        fun onOkButtonPressed()

    }

    /**
     * add contact in Sos
     */
    fun addNewContactForSoS(mContext: Context?, createContact: SOSContact): String? {
        // A null context returns null before any provider work, which is the same value used for a
        // failed insert.
        mContext ?: return null

        var rawContactID: Int
        // Three inserts run as one batch: first the raw contact, then its phone row and its name
        // row, which both point back to it.
        val operationList: ArrayList<ContentProviderOperation> = arrayListOf()
        // This insert must stay at index 0. The two later inserts resolve RAW_CONTACT_ID through a
        // back reference to result 0. Account type and name are both left null, so the raw contact
        // gets no account.
        operationList.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, 2)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )
        // Holds the new phone data row id. It stays null unless the batch succeeds and the parsed
        // raw contact id is non-zero.
        var _dataId: String? = null

        // The number is stored as a mobile phone row. This row's data _ID is what later identifies
        // the SOS contact as contactDataId.
        operationList.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, createContact.number)
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
                .build()
        )
        // With no name given, the number doubles as the display name, so the contact still shows a
        // readable label. Both branches tag DATA12 of the name row with the same fixed marker
        // string.
        if (TextUtils.isEmpty(createContact.name)) {
            SOSLogger.i("[SOSUtils]", "name field empty!")
            operationList.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        createContact.number
                    )
                    .withValue(
                        ContactsContract.Data.DATA12,
                        "EmergencyGearONS"
                    )
                    .build()
            )
        } else {
            operationList.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                        createContact.name
                    )
                    .withValue(
                        ContactsContract.Data.DATA12,
                        "EmergencyGearONS"
                    )
                    .build()
            )
        }

        // Any exception from applyBatch or from parsing the id is logged and mapped to null.
        return try {
            val results =
                mContext.contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList)
            // results[0] belongs to the raw contact insert, and its URI ends with the new raw
            // contact id, e.g. .../raw_contacts/57 gives 57.
            if (results.isNullOrEmpty() || results[0].uri == null) {
                SOSLogger.e(TAG, "Contact is not store in phone contact")
            } else {
                SOSLogger.i(TAG, "store contact in phone successfully")
            }
            if (!results.isNullOrEmpty()) {
                // This return leaves the whole function with null, not just the try block.
                val uri = results[0].uri ?: return null
                // parseInt throws NumberFormatException on a non-numeric segment, and the catch
                // below turns that into null.
                rawContactID = Integer.parseInt(uri.lastPathSegment ?: return null)
                SOSLogger.i(TAG, "rawContactID: $rawContactID")
                // A parsed id of 0 is only logged, no data id is fetched, and the method returns
                // null.
                if (rawContactID == 0) {
                    SOSLogger.i("create contact", "contact already exist")
                } else {
                    // The data id is found by querying the phone rows of the new raw contact, not
                    // read from the batch results.
                    _dataId = getLastDataIdFromRawContactId(mContext, rawContactID.toString())
                }
            }
            _dataId
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogger.e(TAG, "Error when save contact save in phone")
            null
        }
    }

    fun checkContactAndSmsPermission(context: Context): List<String> {
        // Collects the permissions among READ_CONTACTS, WRITE_CONTACTS and SEND_SMS that are not
        // yet granted, always in that order. An empty list is exactly the case in which
        // isSOSPermissionGranted returns true.
        val deniedPermissions = ArrayList<String>()
        // contact read permission
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            deniedPermissions.add(Manifest.permission.READ_CONTACTS)
        }

        // contact write permission
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            deniedPermissions.add(Manifest.permission.WRITE_CONTACTS)
        }

        // SMS permission
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.SEND_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            deniedPermissions.add(Manifest.permission.SEND_SMS)
        }
        return deniedPermissions
    }

    /**
     * get age
     */
    private fun getAge(year: Int, month: Int, day: Int): Int {
        // month is 1-based and day must fit that month. LocalDate.of throws DateTimeException
        // otherwise, e.g. for month 13 or day 30 of month 2, and getSAUserAgeForSOS catches that.
        val birthLocalDate: LocalDate = LocalDate.of(year, month, day)
        val todayLocalDate: LocalDate = LocalDate.now()
        // Period.between counts whole years only, so a birthday still one day away leaves the age
        // at the previous year.
        return Period.between(birthLocalDate, todayLocalDate).years
    }

    /**
     * getContactIdFromDataID
     */
    private fun getContactIdFromDataID(context: Context, dataId: String): String? {
        // Maps a phone data row id to its aggregate contact id, which the contact photo API needs.
        // Returns null when no phone row matches or the query fails.
        var cur: Cursor? = null
        var contactId: String? = null
        try {
            cur = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                "${ContactsContract.Data._ID} = ? AND ${ContactsContract.Data.MIMETYPE}=?",
                arrayOf(
                    dataId,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                ),
                null
            )
            // _ID selects at most one data row, so moveToLast reads that row. An empty cursor
            // leaves contactId null.
            if (cur != null && cur.moveToLast()) {
                contactId = cur.getString(cur.getColumnIndex(ContactsContract.Data.CONTACT_ID))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cur?.close()
        }
        return contactId
    }

    /**
     * get countyCode
     */
    private fun getCountryCode(mContext: Context): String {
        // The country code is chosen in priority order: the SIM country when the SIM is ready,
        // else the current network's country, else the default locale's country. Telephony reports
        // lowercase ISO codes while Locale.country is uppercase, which is why isChinaPhone
        // compares ignoring case.
        val tf = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Country of the current network
        var countryCode: String = tf.networkCountryIso

        // Prefer the SIM country when the SIM is ready
        if (tf.simState == TelephonyManager.SIM_STATE_READY) {
            // simCountryIso can also be empty, and the locale fallback below covers that case too.
            countryCode = tf.simCountryIso
        }

        // Fall back to the default locale's country
        if (countryCode.isEmpty()) {
            countryCode = Locale.getDefault().country
        }
        sosI("[SOSUtils] getCountryCode = $countryCode")
        return countryCode
    }

    /**
     * getDefaultPhoto
     */
    private fun getDefaultPhoto(context: Context): Bitmap {
        // Renders the default contact icon into a square bitmap. If the drawable cannot be loaded,
        // the bitmap is returned fully transparent.
        val photo: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.sos_contact_icon_default_foreground)
        val canvas = Canvas()
        // getDimension returns pixels as a float, and toInt truncates, so 120.75 px becomes 120.
        val photoSize =
            context.resources.getDimension(R.dimen.profile_image_view_text_width).toInt()
        val _bitmap = Bitmap.createBitmap(photoSize, photoSize, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(_bitmap)
        // The bounds stretch the drawable to fill the whole bitmap, whatever its intrinsic size.
        photo?.setBounds(0, 0, _bitmap.width, _bitmap.height)
        photo?.draw(canvas)
        return _bitmap
    }

    /**
     * getLastDataIdFromRawContactId
     */
    private fun getLastDataIdFromRawContactId(context: Context, rawContactId: String): String? {
        // Returns the _ID of the last phone data row under the raw contact and logs each row
        // found. Returns null when there is none or the query fails.
        var cur: Cursor? = null
        var _dataId: String? = null
        try {
            cur = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE}=?",
                arrayOf(
                    rawContactId,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                ),
                null
            )
            if (cur == null) {
                return _dataId
            }
            // Each row overwrites _dataId, so with several phone rows the one the cursor returns
            // last wins. A contact made by addNewContactForSoS has a single phone row.
            while (cur.moveToNext()) {
                _dataId = cur.getString(cur.getColumnIndex(ContactsContract.Data._ID))

                SOSLogger.i(
                    TAG,
                    "found _dataId : $_dataId"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogger.e(TAG, "getLastDataIdFromRawContactId failed error: $e")
        } finally {
            cur?.close()
        }
        return _dataId
    }

    /**
     * getRawIdFromDataID
     */
    private fun getRawIdFromDataID(context: Context, dataId: String): String? {
        // Same lookup as getContactIdFromDataID, but it reads RAW_CONTACT_ID, which updateContact
        // needs to target the name row.
        var cur: Cursor? = null
        var rawId: String? = null
        try {
            cur = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                "${ContactsContract.Data._ID} = ? AND ${ContactsContract.Data.MIMETYPE}=?",
                arrayOf(
                    dataId,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                ),
                null
            )
            if (cur != null && cur.moveToLast()) {
                rawId = cur.getString(cur.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cur?.close()
        }
        return rawId
    }

    /**
     * getRoundedBitmap
     */
    private fun getRoundedBitmap(bitmap: Bitmap): Bitmap {
        // Create a new bitmap with the same size as the original bitmap
        val roundedBitmap =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

        // Create a paint object with antialiasing enabled
        val paint = Paint().apply {
            isAntiAlias = true
        }

        // Create a canvas with the rounded bitmap
        val canvas = Canvas(roundedBitmap)

        // Area covering the whole original bitmap
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        // Keeps the new bitmap fully transparent. Pixels outside the circle stay transparent and
        // become the corners of the avatar.
        canvas.drawARGB(0, 0, 0, 0)

        // Draw a circle as the mask
        paint.apply {
            // 0xFF424242
            color = -0xbdbdbe
            // Order matters here. The circle is drawn with a normal paint first, and only then is
            // SRC_IN set, so the bitmap drawn next keeps only the pixels where the circle is
            // opaque. Setting the mode before the circle would draw it onto transparent pixels and
            // leave nothing. Center and radius use integer halves: a 200 by 200 bitmap gives
            // center (100, 100) and radius 100. The radius follows the width, so a bitmap wider
            // than it is tall has its circle cut off at the top and bottom.
            canvas.drawCircle(
                (bitmap.width / 2).toFloat(),
                (bitmap.height / 2).toFloat(),
                (bitmap.width / 2).toFloat(),
                this
            )
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }

        // Draw the original bitmap onto the canvas using the paint object with the rounded mask applied
        canvas.drawBitmap(bitmap, rect, rect, paint)

        // Return the rounded bitmap
        return roundedBitmap
    }

    /**
     * makeBitmapWithTextCircular
     */
    private fun makeBitmapWithTextCircular(context: Context, text: Char): Bitmap {
        // Builds a square bitmap with a single initial drawn in near-white. The colored circle
        // behind it comes from the ImageView background set by getSosContactImage.
        val textSize = context.resources.getDimensionPixelSize(R.dimen.profile_view_text_size)
        // The side length is the profile image width in pixels, truncated, plus 10, e.g. 100.5 px
        // gives 110.
        val bitmapWidth =
            context.resources.getDimension(R.dimen.profile_image_view_width).toInt() + 10

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // The text size is a dimension in whole pixels. Fake bold thickens the glyph strokes
        // without needing a bold typeface.
        val paint = Paint().apply {
            setTextSize(textSize.toFloat())
            isAntiAlias = true
            color = Color.parseColor("#fafafa")
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
        val textBounds = Rect()
        paint.getTextBounds(text.toString(), 0, 1, textBounds)
        // x is half the height, which is also the center because the bitmap is square, and CENTER
        // alignment centers the glyph on it. y is the baseline, placed two thirds of the way down.
        // A 110 px bitmap gives x 55 and a baseline of about 73.3.
        canvas.drawText(
            text.toString(), canvas.height / 2f,
            canvas.width * 4f / 6f, paint
        )
        return bitmap
    }

    /**
     * retrieveContactPhoto
     */
    private fun retrieveContactPhoto(context: Context, contactID: String): Bitmap? {
        // Returns the contact's photo cropped to a circle. Returns null when the contact has no
        // photo, when decodeStream cannot decode it, or on any error, such as a non-numeric id
        // making toLong throw.
        var photo: Bitmap? = null
        try {
            val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                context.contentResolver,
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactID.toLong())
            )
            // openContactPhotoInputStream returns null when the contact has no photo. photo
            // then stays null, and the caller falls back to a generated image.
            photo = inputStream?.use { BitmapFactory.decodeStream(it) }
            if (photo == null) {
                return null
            }
            return getRoundedBitmap(photo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * finishAllActivity
     */
    fun finishAllActivity() {
    }

    /**
     * Reads the contact a picker returned. The first row of dataUri supplies the contact id, name
     * and has-phone flag, and that contact's first phone row supplies the number and data id. The
     * list has at most one entry. It is empty for a null URI or activity, for a contact without a
     * phone number, or on any error.
     */
    fun getActualSosContactsFromUri(activity: Activity?, dataUri: Uri?): List<SOSContact> {
        dataUri ?: run {
            SOSLogger.e(TAG, "getActualSosContactsFromUri: dataUri is null [RETURN]")
            return emptyList()
        }

        val list = ArrayList<SOSContact>()
        var cursor: Cursor? = null
        var cursorContactId: Cursor? = null
        try {
            val contentResolver = activity?.contentResolver ?: return emptyList()
            cursorContactId = contentResolver.query(dataUri, null, null, null, null)
            if (cursorContactId == null) {
                SOSLogger.e(TAG, "getActualSosContactsFromUri: cursor is null [RETURN]")
                return emptyList()
            }
            // _ID and HAS_PHONE_NUMBER are read from the same cursor, so dataUri must point at
            // rows that carry both. The _ID read here is used as a contact id in the phone query
            // below.
            val indexForContactId = cursorContactId.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
            val indexForContactName = cursorContactId.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val indexForHasPhoneNumber = cursorContactId.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)

            if (cursorContactId.moveToFirst()) {
                val contactId = cursorContactId.getString(indexForContactId)
                val contactName = cursorContactId.getString(indexForContactName)
                val hasPNum = cursorContactId.getInt(indexForHasPhoneNumber)
                // A has-phone value of 0 means the contact has no number, so nothing is added.
                if (hasPNum > 0) {
                    cursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contactId), null
                    )
                    // Only the first phone row is taken when the contact has several numbers.
                    if (cursor != null && cursor.moveToNext()) {
                        val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val dataId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID))
                        val sosContact = SOSContact()
                        sosContact.name = contactName
                        sosContact.number = number
                        sosContact.contactDataId = dataId
                        list.add(sosContact)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogger.e(TAG, "getActualSosContactsFromUri: error occurs [${e.message}]")
        } finally {
            // Both cursors are closed here on every path, including the early returns inside try.
            cursor?.close()
            cursorContactId?.close()
        }

        if (list.size > 0) {
            SOSLogger.i(TAG, "Contact created ${list[0].contactDataId}, ${list[0].number}")
        }

        return list
    }

    /**
     * getDialogWidth
     */
    fun getDialogWidth(context: Context): Int {
        // Thresholds are in dp: below 480 the dialog takes the full screen width, from 480 to 672
        // it takes 63%, and from 673 up it takes 55%. The result is always in pixels.
        val narrowWidth = 480
        val mediumWidth = 673
        val displayMetrics = context.resources.displayMetrics
        val widthPx = displayMetrics.widthPixels
        // Worked examples: 1080 px at density 2.625 is 411 dp and gives 1080. 1200 px at density
        // 2.0 is 600 dp and gives 756. 1600 px at density 2.0 is 800 dp and gives 880.
        val widthInDp = (widthPx / displayMetrics.density).toInt()

        var dialogWidth = widthPx

        val widthForHicoDevice = { widthDp: Int ->
            narrowWidth <= widthDp && widthDp < mediumWidth
        }

        when {
            widthInDp in 0 until narrowWidth -> dialogWidth = widthPx
            widthForHicoDevice(widthInDp) -> dialogWidth = (widthPx * 0.63).toInt()
            else -> dialogWidth = (widthPx * 0.55).toInt()
        }

        return dialogWidth
    }


    /**
     * getSAUserAgeForSOS
     */
    fun getSAUserAgeForSOS(context: Context, deviceId: String?): Int {
        // -1 when the birthdate is unknown or invalid
        var retrieveSAUserAge = -1
        // The birthdate is looked up by deviceId as a yyyyMMdd string. A null or empty value keeps
        // the result at -1.
        val savedDOB =
            SOSPreferenceManager(context).retrieveSAUserBirthdate(deviceId)
        if (savedDOB.isNullOrEmpty()) {
            return retrieveSAUserAge
        }
        try {
            // Integer arithmetic splits yyyyMMdd. For a value ending in 0415, monthDay is 415,
            // month is 4, day is 15, and year is the digits before those four. A non-numeric
            // string throws NumberFormatException and an impossible date makes getAge throw; both
            // leave -1.
            val dob = savedDOB.toInt()
            val year = dob / 10000
            val monthDay = dob % 10000
            val day = monthDay % 100
            val month = monthDay / 100
            sosI("[SOSUtils] DOB: year = $year, month = $month, day = $day")

            retrieveSAUserAge = getAge(
                year,
                month,
                day
            )
            sosI("[SOSUtils] SAUserAge = $retrieveSAUserAge")
        } catch (ex: Exception) {
            ex.printStackTrace()
            sosE("[SOSUtils] Exception: $ex")
        }
        return retrieveSAUserAge
    }

    /**
     * Reads one picked phone row: its _ID becomes contactDataId, DATA1 the number and DISPLAY_NAME
     * the name. A null URI, a null context or an empty cursor gives an empty list, and errors give
     * the same result.
     */
    fun getSingleContactFromUri(context: Context?, uri: Uri?): List<SOSContact> {
        uri ?: run {
            return emptyList()
        }
        val tempList = ArrayList<SOSContact>()
        var cur: Cursor? = null
        try {
            // With a null context the ?. chain yields a null cursor. Then moveToFirst() == true is
            // false and nothing is added.
            cur = context?.contentResolver?.query(uri, null, null, null, null)
            if (cur?.moveToFirst() == true) {
                val _dataId =
                    cur.getString(cur.getColumnIndex(ContactsContract.Data._ID))
                val _mobileNumber =
                    cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                val _mName =
                    cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                val _contact = SOSContact()
                _contact.name = _mName
                _contact.number = _mobileNumber
                _contact.contactDataId = _dataId
                tempList.add(_contact)
                SOSLogger.i(
                    TAG,
                    " dataId: " + _dataId + ", name: " + _mName
                            + ", number: " + _mobileNumber
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cur?.close()
        }
        return tempList
    }

    /**
     * get SOS contact image
     */
    fun getSosContactImage(
        context: Context,
        sosContact: SOSContact,
        contactIcon: ImageView,
        position: Int
    ): Bitmap {
        // A stored photo wins and leaves the ImageView background untouched. Otherwise a generated
        // image is returned.
        val contactID = getContactIdFromDataID(context, sosContact.contactDataId)
        contactID?.let {
            val mBitmap = retrieveContactPhoto(context, it)
            if (mBitmap != null) {
                return mBitmap
            }
        }

        // The background cycles through four presets by list position, e.g. position 5 uses index
        // 1. position must be non-negative, because % keeps the sign. Samsung devices and other
        // devices use different preset sets.
        val selectedPosition = position % 4
        if (SharedCommonUtils.isSamsungDevice()) {
            val circleColor =
                CONTACT_LIST_PRESET_CIRCLE_BACKGROUND[selectedPosition]
            contactIcon.setBackgroundResource(circleColor)
        } else {
            val circleColor =
                CONTACT_LIST_PRESET_CIRCLE_BACKGROUND_NON_SAMSUNG[selectedPosition]
            contactIcon.setBackgroundResource(circleColor)
        }

        // A name that is empty, or whose first character is not a letter after uppercasing (e.g.
        // "9Ab"), gets the default background, replacing the preset just set, and the default
        // icon. Otherwise the uppercased first letter is drawn, e.g. "x-ray" gives 'X'.
        if (sosContact.name.isNullOrEmpty() || !sosContact.name[0].uppercaseChar().isLetter()) {
            contactIcon.setBackgroundResource(R.drawable.sos_contact_icon_default_bg)
            return getDefaultPhoto(context)
        } else {
            return makeBitmapWithTextCircular(
                context,
                sosContact.name[0].uppercaseChar()
            )
        }
    }

    /**
     * getUpdatedDataFromContact
     */
    fun getUpdatedDataFromContact(context: Context, previousContact: SOSContact): SOSContact? {
        // Re-reads the phone data row for previousContact.contactDataId to refresh the name and
        // number. Returns null when the row no longer exists or the query fails. Otherwise it
        // returns a new SOSContact with the same data id.
        var cur: Cursor? = null
        var mName: String?
        var mMobileNumber: String?
        var newContact: SOSContact? = null
        try {
            cur = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                "${ContactsContract.Data._ID} = ? AND ${ContactsContract.Data.MIMETYPE}=?",
                arrayOf(
                    previousContact.contactDataId,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                ),
                null
            )
            if (cur == null) {
                return newContact
            }
            // The _ID selection matches at most one row, so this loop runs at most once.
            while (cur.moveToNext()) {
                SOSLogger.i(TAG, "cursor.moveToNext()")
                newContact = SOSContact()
                // Data.DISPLAY_NAME is the contact's display name as joined into the data row, not
                // a column of the phone row itself.
                mName = cur.getString(cur.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                newContact.name = mName
                mMobileNumber =
                    cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                newContact.number = mMobileNumber
                newContact.contactDataId = previousContact.contactDataId
                SOSLogger.i(TAG, "Name ${newContact.name} number: ${newContact.number}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cur?.close()
        }
        return newContact
    }

    /**
     * isChinaPhone
     */
    fun isChinaPhone(mContext: Context): Boolean {

        // Samsung devices decide by checking whether the CSC sales code system property matches
        // one of six fixed codes. Other devices compare the telephony or locale country with "CN",
        // ignoring case.
        var isChinaPhone = false

        // Get the CountryCodes
        if (CommonUtils.isSamsungDevice()) {
            val cscSalesCode =
                SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.sales_code")
            isChinaPhone = cscSalesCode in listOf("CHZ", "CHN", "CHM", "CHU", "CTC", "CHC")
        } else {
            isChinaPhone =
                getCountryCode(mContext).equals("CN", ignoreCase = true)
        }
        return isChinaPhone
    }

    /**
     * isContactNumberAlreadyExist
     */
    fun isContactNumberAlreadyExist(inputNumber: String, contactList: List<SOSContact>): Boolean {
        // remove all non-digit characters from the input number
        val pattern = "[^0-9]".toRegex()
        // The comparison uses digits only, so formatting is ignored but prefixes are not: "+1
        // (555) 010-2000" matches "15550102000" but not "5550102000". An input with no digits
        // matches any contact whose number also has none. An empty list gives false.
        val digitsOnly = inputNumber.replace(pattern, "")
        for (contact in contactList) {
            // remove all non-digit characters from sos list contact number
            val contactNumber = contact.number.replace(pattern, "")
            if (digitsOnly == contactNumber) {
                return true
            }
        }
        return false
    }

    /**
     * checks if a phone is a Tos (Tiramisu or Android 13 or SDK 33) or above and samsung device.
     * @return true if phone is Tos or above and a Samsung device, false otherwise.
     */
    fun isPhoneTosAndSamsung(): Boolean {
        // S_V2 is API 32, so this is true from API 33 on, and only on a Samsung device.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()
    }

    /**
     * isSOSPermissionGranted
     */
    fun isSOSPermissionGranted(context: Context): Boolean {
        // contact read/write and SMS permissions
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.SEND_SMS
                ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Opens the application details settings screen, allowing the user to
     * edit the app permission.
     * @param activity the current activity.
     */
    fun launchApplicationDetailsSettings(activity: Activity) {
        // The package: URI selects this app's own details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${activity.packageName}")
            // Started as a new task with startActivity(..)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Ask the settings app to highlight the permission section
        val bundle = Bundle()
        bundle.putString(":settings:fragment_args_key", "permission_settings")
        intent.putExtra(":settings:show_fragment_args", bundle)

        // Only ActivityNotFoundException is caught. It is logged, and the call returns without
        // opening anything.
        try {
            activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            SOSLogger.e(TAG, "No app can handle ACTION_APPLICATION_DETAILS_SETTINGS")
        }
    }

    /**
     * launch safety emergency
     */
    fun launchSafetyEmergency(view: View, isFromSearch: Boolean) {
        // Devices above the One UI 6 threshold open the V2 main fragment and others open the older
        // one. Both receive the navigation_from_search extra.
        val oneUIOver6 = oneUIOver6()
        if (oneUIOver6) {
            Navigator.startSecondLvlFragment(view.context, SOSMainFragmentV2::class.java) { intent ->
                intent.putExtra("navigation_from_search", isFromSearch)
            }
        } else {
            Navigator.startSecondLvlFragment(view.context, SOSMainFragment::class.java) { intent ->
                intent.putExtra("navigation_from_search", isFromSearch)
            }
        }
    }

    /**
     * oneUIOver6
     */
    fun oneUIOver6(): Boolean {
        sosI("[SOSUtils] isSamsungDevice? [${SharedCommonUtils.isSamsungDevice()}] OneUIVersion? [${BuildFactory.get().oneUIVersion}]")
        // The check is strictly greater: a version value equal to ONE_UI_VERSION_6, such as 60000,
        // returns false, while 60100 returns true. Non-Samsung devices always return false.
        return SharedCommonUtils.isSamsungDevice() && BuildFactory.get().oneUIVersion > ONE_UI_VERSION_6
    }

    /**
     * showDialog
     */
    fun showDialog(context: Context?, callBack: CallBack) {
        // A null context shows nothing and never calls back.
        if (context == null) {
            return
        }
        val alertDialog = CommonDialog(
            context, 0,
            0, 3
        )
        alertDialog.createDialog()
        alertDialog.setMessage(context.resources.getString(R.string.permission_deny_confurmation_text))
        alertDialog.setTextToOkBtn(context.getString(R.string.sos_retry_button_text))
        alertDialog.setTextToCancelBtn(context.getString(R.string.sos_confirm_deny))
        // OK runs the callback and then dismisses the dialog. Cancel only dismisses, so the
        // callback fires only on OK.
        alertDialog.setOkBtnListener {
            callBack.onOkButtonPressed()
            alertDialog.dismiss()
        }
        alertDialog.setCancelBtnListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    /**
     * tryToOpenPhoneSOS
     */
    fun tryToOpenPhoneSOS(mContext: Context?, mTag: String) {
        // Opens the phone's Emergency SOS settings by explicit component name. NEW_TASK allows
        // starting it from a non-Activity context. A null context does nothing, and any failure,
        // such as the component being absent, is logged rather than thrown.
        try {
            sosI("[$mTag] tryToOpenPhoneSOS: called")
            val intent = Intent()
            intent.setClassName(
                "com.samsung.android.emergency",
                "com.samsung.android.emergency.settings.ui.EmergencySettingsActivity"
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext?.startActivity(intent)
        } catch (e: Exception) {
            sosE("[$mTag] problem occurs while opening phone's Emergency SOS")
            e.printStackTrace()
        }
    }

    /**
     * updateContact
     */
    fun updateContact(context: Context?, newContact: SOSContact): Boolean {
        // Resolves the raw contact from the phone data id. A null context or an unmatched id
        // returns false before any write.
        context ?: return false
        val rawId = getRawIdFromDataID(context, newContact.contactDataId) ?: return false
        SOSLogger.i(TAG, rawId)
        val operations = ArrayList<ContentProviderOperation>()
        // The phone row is matched by its own _ID. Phone.DATA is the number column.
        operations.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    "${ContactsContract.Data._ID}=? AND ${ContactsContract.Data.MIMETYPE}=?", arrayOf(
                        newContact.contactDataId,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )
                )
                .withValue(ContactsContract.CommonDataKinds.Phone.DATA, newContact.number)
                .build()
        )
        // The remaining four updates all target the name row of the raw contact. The full name
        // goes into both DATA1 (display name) and DATA2 (given name), while DATA3 (family name)
        // and DATA5 (middle name) are cleared, so the name is no longer split into parts.
        operations.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=?",
                    arrayOf(rawId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DATA1, newContact.name)
                .build()
        )
        operations.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=?",
                    arrayOf(rawId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DATA2, newContact.name)
                .build()
        )
        operations.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=?",
                    arrayOf(rawId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DATA3, null)
                .build()
        )
        operations.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(
                    "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=?",
                    arrayOf(rawId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                )
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DATA5, null)
                .build()
        )
        // true only means applyBatch did not throw. It is still true when a selection matched no
        // rows.
        return try {
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            SOSLogger.i(TAG, "contact update successful")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            SOSLogger.e(TAG, "contact update failed error: $e")
            false
        }
    }

}
