/*
 * Builds SAMessageData messages with format 0 and type 0 and hands their bytes to
 * SharedInfoMessageSender. The BNR status message (ID 1) carries one byte, param 9, which is 1
 * when enabled and 0 otherwise. The account message (ID 2) carries a sign-in byte (param 10), the
 * child flag passed as a Boolean (param 11) and the user id string (param 12).
 */
package com.samsung.wearable.hostmanager.br

import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.sharedInfo.SharedInfoMessageSender

class BNRMessageSender {

	private val TAG = "[BNRMessageSender]"
	private val MSG_BNR_STATUS: Byte = 1
	private val MSG_SAMSUNG_ACCOUNT_INFO: Byte = 2

	private val PARAM_ID_IS_BNR_ENABLE: Byte = 9
	private val PARAM_ID_IS_SA_SIGN_IN: Byte = 10
	private val PARAM_ID_IS_CHILD_ACCOUNT: Byte = 11
	private val PARAM_ID_SAMSUNG_ACCOUNT_USER_ID: Byte = 12

	fun sendBNRCapabilityStatus(isBNREnable: Boolean) {
		val saMessageData = SAMessageData.Builder()
				.setMessageFormat(0.toByte())
				.setMessageType(0.toByte())
				.setMessageID(MSG_BNR_STATUS)
				.addParam(PARAM_ID_IS_BNR_ENABLE, if (isBNREnable) 1.toByte() else 0.toByte())
				.build()
		BNRLog.d(TAG, "BNR status sending byte $saMessageData")
		val bytes = saMessageData.bytes
		SharedInfoMessageSender.sendMessage(bytes)
	}

	/**
	 * With the defaults, a call such as (false, false) sends a child flag of false and an empty
	 * user id.
	 */
	fun sendSamsungAccountInformation(isSASignedIn: Boolean, isChildAccount: Boolean = false, userId: String = "") {
		val saMessageData = SAMessageData.Builder()
				.setMessageFormat(0.toByte())
				.setMessageType(0.toByte())
				.setMessageID(MSG_SAMSUNG_ACCOUNT_INFO)
				.addParam(PARAM_ID_IS_SA_SIGN_IN, if (isSASignedIn) 1.toByte() else 0.toByte())
				.addParam(PARAM_ID_IS_CHILD_ACCOUNT, isChildAccount)
				.addParam(PARAM_ID_SAMSUNG_ACCOUNT_USER_ID, userId)
				.build()
		// Unlike the status message, this is logged through BNRLog.i, so it is also written to the
		// long-life log after address masking.
		BNRLog.i(TAG, "Samsung Account information sending byte $saMessageData")
		val bytes = saMessageData.bytes
		SharedInfoMessageSender.sendMessage(bytes)
	}
}
