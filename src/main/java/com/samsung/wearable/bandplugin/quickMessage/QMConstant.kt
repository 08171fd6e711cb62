/*
 * Holds shared constants for the quick message screens: two integer message kinds with matching
 * text values, key names, and pairs of logging page, event and status identifiers with their
 * display names. Quick response and call reject constants form two parallel groups. Every member
 * is a compile-time constant in a companion object, so it is read as QMConstant.NAME without
 * creating an instance.
 */
package com.samsung.wearable.bandplugin.quickMessage

class QMConstant{
    companion object {
        /**
         * QUICK_RESPONSE and CALL_REJECT are distinct integers, so code comparing a type value can
         * tell the two kinds apart; no other type value is defined here.
         */
        const val QUICK_RESPONSE: Int = 1
        const val CALL_REJECT: Int = 2
        /**
         * Text values for the same two kinds, distinct from each other just as the integer types
         * are.
         */
        const val QUICK_MESSAGE_VALUE: String = "text_template"
        /**
         * The key strings in this block all differ from one another, so values stored or looked up
         * under them cannot collide.
         */
        const val QUICK_MESSAGE_TYPE_KEY: String = "quickMessageType"
        const val CALL_REJECT_VALUE: String = "call_reject"
        const val DEVICE_ID: String = "deviceId"
        const val QR_SELECTED_POSITION: String = "position"
        const val QR_SHARED_PREF_UNLOCK_ID: String = "UNLOCKED"
        const val QR_SHARED_PREF_UNLOCK_SUCCESS_KEY: String = "unlocked_success"
        const val FLAG_ADD_QUICK_RESPONSE_DIALOG_LAUNCH:String = "LAUNCH_ADD_QUICK_RESPONSES"



        /**
         * Logging identifiers come as ID and NAME pairs; when changing one half of a pair, keep
         * the other half in step with it.
         */
        const val SA_LOGGING_QR_PAGE_ID: String = "QRP001"
        const val SA_LOGGING_QR_PAGE_NAME: String = "Quick responses"

        const val SA_LOGGING_QR_LIST_PAGE_ID: String = "INPP110"
        const val SA_LOGGING_QR_LIST_PAGE_NAME: String = "Edit custom response_List"

        const val SA_LOGGING_QR_CUSTOM_RESPONSE_SETTING_EVENT_ID: String = "QRE0001"
        const val SA_LOGGING_QR_CUSTOM_RESPONSE_SETTING_EVENT_NAME: String = "Quick response setting"

        const val SA_LOGGING_QR_ADD_CUSTOM_RESPONSE_EVENT_ID: String = "QRE0003"
        const val SA_LOGGING_QR_ADD_CUSTOM_RESPONSE_EVENT_NAME: String = "Add response"

        /**
         * This event and the reordered event below hold exactly the same ID and name, so whichever
         * constant is used, the logged record is identical.
         */
        const val SA_LOGGING_QR_EDIT_RESPONSE_LIST_EVENT_ID: String = "QRE0002"
        const val SA_LOGGING_QR_EDIT_RESPONSE_LIST_EVENT_NAME: String = "Edit response_Reorder"

        const val SA_LOGGING_QR_REORDERED_RESPONSE_EVENT_ID: String = "QRE0002"
        const val SA_LOGGING_QR_REORDERED_RESPONSE_EVENT_NAME: String  = "Edit response_Reorder"

        const val SA_LOGGING_QR_EDIT_RESPONSE_SINGLE_EVENT_ID: String = "QRE0004"
        const val SA_LOGGING_QR_EDIT_RESPONSE_SINGLE_EVENT_NAME: String  = "Edit a response"

        const val SA_LOGGING_QR_DELETE_RESPONSE_EVENT_ID: String = "INPE1046"
        const val SA_LOGGING_QR_DELETE_RESPONSE_EVENT_NAME: String  = "Delete response"

        /**
         * INPS1041 is also the value of SA_LOGGING_CALL_REJECT_CUSTOM_RESPONSE_STATUS_ID, so the
         * quick response and call reject custom response status IDs compare equal.
         */
        const val SA_LOGGING_QR_CUSTOM_RESPONSE_STATUS_ID: String = "INPS1041"
        const val SA_LOGGING_QR_TOTAL_CUSTOM_MESSAGE_STATUS_ID: String = "QRS0001"
        /**
         * The total-count status has both an event name and a status name attached to the single
         * ID QRS0001.
         */
        const val SA_LOGGING_QR_TOTAL_CUSTOM_MESSAGE_EVENT_NAME: String = "Status_Number of custom responses"
        const val SA_LOGGING_QR_TOTAL_CUSTOM_MESSAGE_STATUS_NAME: String = "Number of responses"
        const val SA_LOGGING_QR_CUSTOM_MESSAGE_MODIFICATION_STATUS_ID: String = "QRS0002"
        const val SA_LOGGING_QR_TOTAL_CUSTOM_MESSAGE_MODIFICATION_STATUS_NAME: String = "Default or Edited"



        //#####Call Reject Logging#########//
        const val SA_LOGGING_CALL_REJECT_PAGE_ID: String = "APP008"
        /**
         * Call reject logging mirrors the quick response group above, with its own page, event and
         * status identifiers.
         */
        const val SA_LOGGING_CALL_REJECT_PAGE_NAME: String = "AppSettings_Phone"

        const val SA_LOGGING_CALL_REJECT_CUSTOM_RESPONSE_STATUS_ID: String = "INPS1041"
        const val SA_LOGGING_CALL_REJECT_TOTAL_CUSTOM_MESSAGE_STATUS_ID: String = "APP0050"
        const val SA_LOGGING_CALL_REJECT_TOTAL_CUSTOM_MESSAGE_STATUS_NAME: String = "DeclineMessages"
        const val SA_LOGGING_CALL_REJECT_CUSTOM_MESSAGE_MODIFICATION_STATUS_ID: String = ""
        const val SA_LOGGING_CALL_REJECT_TOTAL_CUSTOM_MESSAGE_MODIFICATION_STATUS_NAME: String = "Default or Edited"


        const val SA_LOGGING_CALL_REJECT_EDIT_LIST_PAGE_ID: String = "APP009"
        const val SA_LOGGING_CALL_REJECT_EDIT_LIST_PAGE_NAME: String = "AppSettings_Phone_Edit"

        const val SA_LOGGING_CALL_REJECT_EDIT_RESPONSE_LIST_EVENT_ID: String = "APP044"
        const val SSA_LOGGING_CALL_REJECT_EDIT_RESPONSE_LIST_EVENT_NAME: String = "Edit QD msgs list"

        const val SA_LOGGING_CALL_REJECT_ADD_CUSTOM_RESPONSE_EVENT_ID: String = "APP046"
        const val SA_LOGGING_CALL_REJECT_ADD_CUSTOM_RESPONSE_EVENT_NAME: String = "Add custom QD msg"

        const val SA_LOGGING_CALL_REJECT_REORDERED_RESPONSE_EVENT_ID: String = "APP047"
        const val SA_LOGGING_CALL_REJECT_REORDERED_RESPONSE_EVENT_NAME: String = "Reordered QD msg"
        const val SA_LOGGING_CALL_REJECT_EDIT_RESPONSE_SINGLE_EVENT_ID: String = "APP045"
        const val SA_LOGGING_CALL_REJECT_EDIT_RESPONSE_SINGLE_EVENT_NAME: String = "Edit QD msg"

        /**
         * The save event has no counterpart in the quick response group of this object.
         */
        const val SA_LOGGING_CALL_REJECT_SAVE_EDIT_MESSAGE_EVENT_ID: String = "APP0049"
        const val SA_LOGGING_CALL_REJECT_SAVE_EDIT_MESSAGE_EVENT_NAME: String = "Save_EditMsg"


        const val SA_LOGGING_CALL_REJECT_DELETE_RESPONSE_EVENT_ID: String = "APP048"
        const val SA_LOGGING_CALL_REJECT_DELETE_RESPONSE_EVENT_NAME: String = "Delete QD msgs"


    }
}
