/*
 * Holds one Data table row as mutable fields, filled by SAMedicalInfoUtil's loader from a cursor;
 * unread fields stay zero or null.
 */
package com.samsung.wearable.providers.contacts.util

/**
 * Stores all Data table values for the profile
 */
class DataTableRows {
    var dataId : Long = 0
    var rawContactId : Long = 0
    var mimeType: String? = null
    var isPrimary : Int = 0
    var isSuperPrimary : Int = 0
    var data1 : String? = null
    var data2 : String? = null
    var data3 : String? = null
    var data4 : String? = null
    var data5 : String? = null
    var data6 : String? = null
    var data7 : String? = null
    var data8 : String? = null
    var data9 : String? = null
    var data10 : String? = null
    var data11 : String? = null
    var data12 : String? = null
    var data13 : String? = null
    var data14 : String? = null
    /**
     * Only this column is read as a blob; the rest are strings or numbers.
     */
    var data15 : ByteArray? = null
}
