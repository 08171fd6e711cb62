/*
 * Reads emergency-info rows from the device owner's profile Data table, turns them into one
 * MedicalInfoItem, and can watch that table so each change is re-read and pushed through a
 * MedicalInfoPacketSender. getMedicalInfoData queries by mimetype and copies each cursor row into
 * a DataTableRows by column index. It then passes selected columns into the item, after formatting
 * the name parts and the organ-donor answer. All members live in the companion object, so no
 * instance is needed.
 */
package com.samsung.wearable.providers.contacts.util

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract

import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.contacts.model.MedicalInfoItem

import app.lorrivik.StringResources

/**
 *  Gets Medical Info from DB
 */
class SAMedicalInfoUtil
{

    companion object {
        private const val EMERGENCY_INFO_MIMETYPE =
            "vnd.sec.cursor.item/emergency_info"
        private val DATA_URI =
            Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY)
        private const val TAG = "SAMedicalInfoUtil"


        /**
         * Joins the non-empty name parts in given, middle, family order, trimming each and
         * separating them with single spaces; returns null when all three are null or empty. For
         * example, " Ann ", null, "Lee" gives "Ann Lee".
         */
        private fun buildDisplayName(givenName: String?,middleName : String?, familyName: String?,): String? {

            return if ((givenName == null || givenName.isEmpty()) &&
                (middleName == null || middleName.isEmpty()) &&
                (familyName == null || familyName.isEmpty())) {
                null
            } else {
                val name = StringBuilder()
                if (givenName != null && givenName.isNotEmpty()) {
                    name.append(givenName.trim()).append(' ')
                }

                if (middleName != null && middleName.isNotEmpty()) {
                    name.append(middleName.trim()).append(' ')
                }

                if (familyName != null && familyName.isNotEmpty())
                {
                    name.append(familyName.trim()).append(' ')
                }

                // drop the trailing space
                name.setLength(name.length - 1)
                name.toString()
            }
        }

        /**
         * Reads columns by fixed position, so these indices must match the order of the projection
         * used in the query: 0 is the row id, 1 the raw contact id, 2 the mimetype, 3 to 17 data1
         * to data15, and 18 and 19 the primary flags.
         */
        private fun loadDataValues( cursor: Cursor) : DataTableRows {
            val dataRows = DataTableRows()
            dataRows.mimeType = cursor.getString(2)
            dataRows.dataId = cursor.getLong(0)
            dataRows.rawContactId = cursor.getLong(1)
            dataRows.isPrimary = cursor.getInt(18)
            dataRows.isSuperPrimary = cursor.getInt(19)
            dataRows.data1 = cursor.getString(3)
            dataRows.data2 = cursor.getString(4)
            dataRows.data3 = cursor.getString(5)
            dataRows.data4 = cursor.getString(6)
            dataRows.data5 = cursor.getString(7)
            dataRows.data6 = cursor.getString(8)
            dataRows.data7 = cursor.getString(9)
            dataRows.data8 = cursor.getString(10)
            dataRows.data9 = cursor.getString(11)
            dataRows.data10 = cursor.getString(12)
            dataRows.data11 = cursor.getString(13)
            dataRows.data12 = cursor.getString(14)
            dataRows.data13 = cursor.getString(15)
            dataRows.data14 = cursor.getString(16)
            dataRows.data15 = cursor.getBlob(17)
            return dataRows
        }

        /**
         * Maps the stored organ-donor answer to a localized yes or no string. Only the exact text
         * "Yes" gives yes; any other non-empty value gives no, and null or empty gives null.
         */
        @SuppressLint("Range")
        private fun prepareDataToSend(organDonor:String?):String?{
            return if(organDonor.isNullOrEmpty())null
            else{
                if(organDonor=="Yes") ProvidersApplication.getContext()?.getString(StringResources.yes) else ProvidersApplication.getContext()?.getString(StringResources.no)
            }
        }

        /**
         * Catches any exception by logging it and then returning the item built so far, so callers
         * always get a non-null object.
         */
        @SuppressLint("Recycle", "Range")
        fun getMedicalInfoData(context : Context) : MedicalInfoItem
        {
            MLog.i(TAG,"Get Medical_Info_Data")
            val result = MedicalInfoItem()
            val selectionArgs = arrayOf(EMERGENCY_INFO_MIMETYPE)
            try
            {
                val cursor = context.contentResolver.query( DATA_URI,
                                                   ContactProjections.ProfileDataQuery.DATA_TABLE_COLUMNS,
                                                   "mimetype = ?", selectionArgs, null )
                // use closes the cursor when the block ends, even on exception.
                cursor.use {
                MLog.i(TAG,"GET CURSOR : $cursor ")
                if (cursor != null && !cursor.isClosed)
                {
                    MLog.i(TAG,"CURSOR entered :  ")
                    if (cursor.count > 0)
                    {
                        // The count check above guarantees a first row, so the do-while reads each
                        // row once.
                        cursor.moveToFirst()
                        do
                        {
                            val dataRows=loadDataValues(cursor)

                                // This runs once per matching row, in cursor order. The argument
                                // order must match setMedicalInfoItem: data5 comes before data4,
                                // then data9, then data10 as yes/no text, then a name built from
                                // data6 to data8.
                                result.setMedicalInfoItem( dataRows.data1, dataRows.data2, dataRows.data3,
                                    dataRows.data5, dataRows.data4, dataRows.data9, prepareDataToSend(dataRows.data10),
                                    buildDisplayName(
                                        dataRows.data6,
                                        dataRows.data7,
                                        dataRows.data8)
                                )

                            }while (cursor.moveToNext())
                    }else
                    {
                        MLog.e(TAG, "cursor is empty")
                    }
                } else
                {
                    MLog.e(TAG, "cursor is null or closed")
                }}
            }
            catch (e:Exception)
            {
                MLog.e(TAG," Get data exception : ${e.message}")
                e.printStackTrace()
            }

            return result
        }

        /**
         * The observer watches only the profile Data URI itself, not its descendants. Its callback
         * runs on the main looper, so each change re-runs the whole query on the main thread
         * before sending. No reference to the observer is kept here.
         */
        fun registerObserver(context : Context, saMedicalinfoPacketSender: MedicalInfoPacketSender)
        {
            if(context.contentResolver==null)return
            MLog.i(TAG, "set Observer")
            try{
                context.contentResolver
                    .registerContentObserver(DATA_URI, false,
                        object : ContentObserver(Handler(Looper.getMainLooper())) {
                            // Returning true lets changes made by this process also trigger
                            // onChange.
                            override fun deliverSelfNotifications(): Boolean {
                                return true
                            }

                            override fun onChange(selfChange: Boolean) {
                                MLog.i(TAG, "medical_info_changed:  ")
                                val result = getMedicalInfoData(context)
                                saMedicalinfoPacketSender.sendAllSyncMedicalInfoItem(result)
                            }
                        })
            }
            catch (e: java.lang.Exception) {
                MLog.e(TAG, e.toString())
            }


        }

    }

}
