/*
 * Builds lists of QuickMessageItem for quick responses and call rejection messages, and turns them
 * into strings. The predefined items carry only a string ID. getStringFromDID resolves such an ID
 * to localized text. Templates synced from the wearable become items marked as altered that hold
 * literal text. getStringListFromQuickMessageItemList flattens a mixed list, taking the ID or the
 * literal text according to that flag.
 */
package com.samsung.wearable.hostmanager.quickMessage

import android.content.Context

import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem
import com.samsung.wearable.hostmanager.log.QRLog

class QuickMessageItemProvider {

    private val TAG = "QuickMItemProvider"

    /**
     * The order of this list is the order of the predefined quick message items, and each ID is a
     * key in getStringFromDID's map.
     */
    private val DEFAULT_PREDEFINED_QUICK_MESSAGE = listOf(
        "WDS_IME_MBODY_YES_M_TEMPLATE_ABB",
        "WDS_IME_NPBODY_YES_PLEASE",
        "WDS_IME_MBODY_OK_M_TEMPLATE_ABB",
        "WDS_IME_MBODY_NO_M_TEMPLATE_ABB",
        "WDS_IME_NPBODY_NO_THANKS_ABB",
        "WDS_IME_MBODY_NOPE_M_TEMPLATE_ABB",
        "WDS_IME_MBODY_THANKS_M_TEMPLATE_ABB",
        "WDS_IME_NPBODY_MUCH_APPRECIATED_ABB",
        "WDS_WMGR_MBODY_ON_MY_WAY_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE_ABB",
        "WDS_IME_NPBODY_LATER",
        "WDS_WMGR_MBODY_NICE_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_I_AGREE_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_GREAT_E_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_WHAT_Q_M_TEXT_TEMPLATE_ABB",
        "WDS_WMGR_MBODY_OMG_E_M_TEXT_TEMPLATE_ABB"
    )

    /**
     * These three IDs are also keys in getStringFromDID's map, so each one resolves to a call
     * rejection string.
     */
    private val DEFAULT_PREDEFINED_CALL_REJECT_MESSAGE = listOf(
        "DREAM_CALL_OPT_PLEASE_TEXT_ME_ABB",
        "IDS_CST_BODY_CAN_YOU_CALL_BACK_LATER_Q_M_REJECT_MESSAGE",
        "DREAM_CST_BODY_ILL_CALL_YOU_BACK"
    )

    /**
     * The result is built only from the wearable's quickResponseMessage, one altered item per
     * string in the same order; for example, ["A", "B"] gives two items with isAltered true and
     * values "A" and "B". The device list only shows up as a count in the log.
     */
    fun configureTextTemplateSyncItems(deviceId: String, deviceTextTemplates: MutableList<QuickMessageItem>, wearableTextTemplates: QuickMesssageSyncData?, syncStatus: Boolean): MutableList<QuickMessageItem> {
        QRLog.i(TAG, "[configureTextTemplateSyncItems] syncStatus: [$syncStatus]")

        var configuredQuickMessageItemList = mutableListOf<QuickMessageItem>()
        // Missing sync data gives a new empty list, not null.
        if (wearableTextTemplates == null) {
            return configuredQuickMessageItemList
        }

        // A null quickResponseMessage also leaves the list empty.
        wearableTextTemplates.quickResponseMessage?.let { finalWearableTextTemplates ->

            finalWearableTextTemplates.map {
                // The isAltered flag makes getStringListFromQuickMessageItemList read stringValue,
                // the literal text, instead of stringDID.
                QuickMessageItem(stringValue = it, isAltered = true)
            }.toCollection(configuredQuickMessageItemList)

            QRLog.i(
                TAG,
                "[configureTextTemplateSyncItems] wearableTextTemplates count: [" + finalWearableTextTemplates.size + "]"
            )

            if (deviceTextTemplates.isNotEmpty()) {
                QRLog.i(
                    TAG,
                    "[configureTextTemplateSyncItems] deviceTextTemplates count: [" + deviceTextTemplates.size + "]"
                )
            }

            QRLog.i(
                TAG,
                "[configureTextTemplateSyncItems] configuredQuickMessageItemList finished config with size: [" + configuredQuickMessageItemList.size + "]"
            )
        }

        return configuredQuickMessageItemList
    }


    /**
     * Each call returns a new mutable list with one item per call reject ID, and only stringDID is
     * set on each item.
     */
    fun getPredefinedCallRejectMessageList(): MutableList<QuickMessageItem> {
        val predefinedCallRejectMessageItemList = mutableListOf<QuickMessageItem>()
        DEFAULT_PREDEFINED_CALL_REJECT_MESSAGE.forEach {
            predefinedCallRejectMessageItemList.add(
                QuickMessageItem(
                    stringDID = it
                )
            )
        }
        return predefinedCallRejectMessageItemList
    }

    /**
     * Like the call reject list, this builds new items that carry only a stringDID, in the order
     * of DEFAULT_PREDEFINED_QUICK_MESSAGE, so 16 items.
     */
    fun getPredefinedQuickMessageItemList(): MutableList<QuickMessageItem> {
        val predefinedMessageItemList = mutableListOf<QuickMessageItem>()

        DEFAULT_PREDEFINED_QUICK_MESSAGE.forEach {
            val messageItem = QuickMessageItem(stringDID = it)
            predefinedMessageItemList.add(messageItem)
        }

        QRLog.i(
            TAG,
            "[getPredefinedQuickMessageItemList] list size: ${predefinedMessageItemList.size}"
        )
        return predefinedMessageItemList
    }

    /**
     * The map is rebuilt from resources on every call, so the text follows the given context's
     * current configuration.
     */
    fun getStringFromDID(context: Context, didString: String): String {
        val stringDIDMap = mapOf(
            "WDS_IME_MBODY_YES_M_TEMPLATE_ABB" to context.getString(R.string.template_yes),
            "WDS_IME_NPBODY_YES_PLEASE" to context.getString(R.string.template_yes_please),
            "WDS_IME_MBODY_OK_M_TEMPLATE_ABB" to context.getString(R.string.template_ok),
            "WDS_IME_MBODY_NO_M_TEMPLATE_ABB" to context.getString(R.string.template_no),
            "WDS_IME_NPBODY_NO_THANKS_ABB" to context.getString(R.string.template_no_thanks),
            "WDS_IME_MBODY_NOPE_M_TEMPLATE_ABB" to context.getString(R.string.template_nope),
            "WDS_IME_MBODY_THANKS_M_TEMPLATE_ABB" to context.getString(R.string.template_thanks),
            "WDS_IME_NPBODY_MUCH_APPRECIATED_ABB" to context.getString(R.string.template_much_appreciated),
            "WDS_WMGR_MBODY_ON_MY_WAY_M_TEXT_TEMPLATE_ABB" to context.getString(R.string.template_on_my_way),
            "WDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE_ABB" to context.getString(R.string.template_whats_up),
            "WDS_IME_NPBODY_LATER" to context.getString(R.string.template_later),
            "WDS_WMGR_MBODY_NICE_M_TEXT_TEMPLATE_ABB" to context.getString(R.string.template_nice),
            "WDS_WMGR_MBODY_I_AGREE_M_TEXT_TEMPLATE_ABB" to context.getString(R.string.template_i_agree),
            "WDS_WMGR_MBODY_GREAT_E_M_TEXT_TEMPLATE_ABB" to context.getString(R.string.template_great),
            "WDS_WMGR_MBODY_WHAT_Q_M_TEXT_TEMPLATE_ABB" to context.getString(R.string.template_what),
            "WDS_WMGR_MBODY_OMG_E_M_TEXT_TEMPLATE_ABB" to context.getString(R.string.template_omg),
            "DREAM_CALL_OPT_PLEASE_TEXT_ME_ABB" to context.getString(R.string.call_rejection_message_1),
            "IDS_CST_BODY_CAN_YOU_CALL_BACK_LATER_Q_M_REJECT_MESSAGE" to context.getString(R.string.call_rejection_message_2),
            "DREAM_CST_BODY_ILL_CALL_YOU_BACK" to context.getString(R.string.call_rejection_message_3)
        )

        // An unknown ID comes back unchanged; for example, "See you" returns "See you" and the
        // miss is logged.
        return if (stringDIDMap[didString] == null) {
            QRLog.i(TAG, "DID [$didString] not found")
            didString
        } else {
            stringDIDMap[didString]!!
        }
    }

    /**
     * Unaltered items give their ID and altered ones their text; for example, [ID
     * "WDS_IME_NPBODY_LATER" with isAltered false, value "See you" with isAltered true] gives
     * ["WDS_IME_NPBODY_LATER", "See you"].
     */
    fun getStringListFromQuickMessageItemList(quickMessageList: MutableList<QuickMessageItem>): List<String> {
        val list = mutableListOf<String>()
        quickMessageList.forEach {
            if (!it.isAltered) {
                list.add(it.stringDID)
            } else {
                list.add(it.stringValue)
            }
        }
        return list
    }
}
