/*
 * Implements SyncInfoModel by handing the next packet sequence number lookup to the shared
 * SQLiteManager instance for this context.
 */
package com.samsung.wearable.providers.sacalendar.model

import android.content.Context
import com.samsung.wearable.providers.sacalendar.db.SQLiteManager

class SyncInfoModelImpl(val context: Context) :
    SyncInfoModel {

    private val sqLiteManager: SQLiteManager = SQLiteManager.getInstance(context)

    override fun getNextSeqNumOfPacket(): Int {
        return sqLiteManager.getNextSeqNumOfPacket()
    }

}
