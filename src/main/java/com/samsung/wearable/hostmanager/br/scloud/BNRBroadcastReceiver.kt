/*
 * Listens for Samsung account sign-in, sign-out and profile-change broadcasts and forwards the
 * resulting backup-and-restore state to the connected band. Register and unregister wrap one
 * dynamically registered receiver held in saInfoUpdateReceiver. On sign-in or a profile change it
 * requests the account profile, stores the birthdate, sends a BNR flag taken from the age check,
 * sends account status with a hashed user id after a child-account lookup, and updates the last
 * backup time. On sign-out it sends a default state, asks the host manager to sign out, and clears
 * the stored birthdate.
 */
package com.samsung.wearable.hostmanager.br.scloud

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.BNRMessageSender
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi

class BNRBroadcastReceiver {

	internal val TAG = "[BNRBroadcastReceiver]"

	fun registerBNRBroadcastReceiver() {
		BNRLog.i(TAG, "registerBNRBroadcastReceiver")

		registerSABroadcastReceiver()
	}

	fun unregisterBNRBroadcastReceiver() {
		BNRLog.i(TAG, "unregisterBNRBroadcastReceiver")
		unregisterSABroadcastReceiver()
	}

	private fun registerSABroadcastReceiver() {
		BNRLog.i(TAG, "registerSABroadcastReceiver")
		// With no application context, nothing is registered and no failure is logged.
		if (HMApplication.getAppContext() != null) {
			try {
				val filter = IntentFilter()
				filter.addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED")
				filter.addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")
				filter.addAction("com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED")
				filter.addAction("com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_SIGNOUT_COMPLETED")
				filter.addAction("com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED")

				// The registerReceiver overload that takes a flag exists from API 33.
				// RECEIVER_EXPORTED lets broadcasts sent by other apps, such as the account ones
				// above, reach this receiver.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					HMApplication.getAppContext().registerReceiver(
							saInfoUpdateReceiver,
							filter,
							null,
							null,
							Context.RECEIVER_EXPORTED
					)
				} else {
					HMApplication.getAppContext().registerReceiver(saInfoUpdateReceiver, filter)
				}
				BNRLog.i(TAG, "registerSABroadcastReceiver: success")
			} catch (e: Exception) {
				BNRLog.e(TAG, "registerSABroadcastReceiver: Exception - " + e.message)
			}
		}
	}

	private fun unregisterSABroadcastReceiver() {
		BNRLog.i(TAG, "unregisterSABroadcastReceiver")
		// Unregistering a receiver that was never registered throws, so the exception is caught
		// and only logged.
		try {
			HMApplication.getAppContext().unregisterReceiver(saInfoUpdateReceiver)
		} catch (thr: Exception) {
			BNRLog.i(TAG, "Error message = " + thr.message)
		}
	}

	private val saInfoUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(
				context: Context?,
				intent: Intent?,
			) {
			BNRLog.i(TAG, "onReceive - saInfoUpdateReceiver: intent action - ${intent?.action}")
			val curContext: Context = HMApplication.getAppContext()

			// Sign-in state is read once, when the broadcast arrives. This same value drives the
			// sign-out guard and is later passed into the asynchronous profile callback.
			val isSASignedIn = SaPublicApi.isSaSignedIn(curContext)
			BNRLog.i(TAG, "isSASignedIn: $isSASignedIn")

			when (intent?.action) {
				"com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED",
				"com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED",
				"com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED",
				-> {
					BNRLog.i(TAG, "SA sign in.")
					// The receiver's own context is used for the token request, so a null context
					// skips the whole sign-in branch.
					context?.let { cntx ->
						SaPublicApi.requestAccessToken(cntx, false) { saUserProfile ->
							BNRLog.i(TAG, "onReceive - saInfoUpdateReceiver: Received SA user profile")
							// The birthdate is stored only when the profile has one, so an earlier
							// stored value is kept otherwise.
							saUserProfile.birthdate?.let { birthDate ->
								BNRLog.i(TAG, "onReceive - saInfoUpdateReceiver: SA birthdate isn't null.")
								SharePrefDataRepository().storeSAUserBirthdate(birthDate)
							}

							// The result of the age check becomes the BNR capability flag sent to
							// the band.
							BNRScloudUtils().isSAUserAbove13()
									.let {
										sendBNRStatusToBand(it)
									}

							// Account status is sent only when the profile carries a user id, but
							// the last backup time is updated either way.
							saUserProfile.userId?.let {
								fetchSamsungAccountStatusAndSendToBand(isSASignedIn, it)
							}
							setLastBackupTime()
						}
					}
				}

				"com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED",
				"com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_SIGNOUT_COMPLETED",
				-> {
					// A sign-out broadcast is ignored while SaPublicApi still reports a signed-in
					// account, so nothing is sent or cleared.
					if (isSASignedIn) {
						BNRLog.i(TAG, "SA sign out ignored: account is still signed in.")
						return
					}
					BNRLog.i(TAG, "SA sign out.")
					// On a real sign-out, BNR is reported as enabled, the host manager is asked to
					// sign out, the backup time is updated, and the band gets signed-out,
					// non-child status with an empty user id.
					sendBNRStatusToBand(true)
					requiredScspSignOut()
					setLastBackupTime()
					sendSamsungAccountStatusToBand(false, false)
					SharePrefDataRepository().storeSAUserBirthdate("")
				}

				else -> {
					BNRLog.i(TAG, "Else block is executed.")
				}
			}
		}
	}

	internal fun sendBNRStatusToBand(isEnableBNR: Boolean) {
		BNRLog.d(TAG, "sendBNRStatusToBand isEnable: $isEnableBNR")
		BNRMessageSender().sendBNRCapabilityStatus(isEnableBNR)
	}

	/**
	 * Two nested asynchronous callbacks run here. First the child-account lookup, where a null
	 * result counts as not a child. Then the user id is hashed. If the hash is null, nothing is
	 * sent to the band.
	 */
	internal fun fetchSamsungAccountStatusAndSendToBand(isSASignedIn: Boolean, userId: String) {
		BNRLog.i(TAG, "fetchSamsungAccountStatusAndSendToBand", "isSASignedIn - $isSASignedIn")
		SaPublicApi.isChildAccount(HMApplication.getAppContext()) { callbackData ->
			val isChildAccount = callbackData?.isSuccess ?: false
			BNRLog.i(TAG, "sendSamsungAccountInfoToBand", "isChildAccount - $isChildAccount")

			BNRCommonUtils.getHashSAuserId(userId) { hashUserId ->
				BNRLog.i(TAG, "hashUserId - $hashUserId")
				if (hashUserId != null) {
					sendSamsungAccountStatusToBand(isSASignedIn, isChildAccount, hashUserId)
				}
			}
		}
	}

	internal fun sendSamsungAccountStatusToBand(isSASignedIn: Boolean, isChildAccount: Boolean = false, userId: String = "") {
		BNRLog.i(
				TAG,
				"sendSamsungAccountStatusToBand isSASignedIn: $isSASignedIn, isChild Account : $isChildAccount, isSameUserSigned : $userId"
		)
		BNRMessageSender().sendSamsungAccountInformation(isSASignedIn, isChildAccount, userId)
	}

	/**
	 * Host manager exceptions are caught and logged, so the sign-out steps that follow still run.
	 */
	internal fun requiredScspSignOut() {
		BNRLog.i(TAG, "requiredScspSignOut")
		try {
			IUHostManager.getInstance().requiredScspSignOut()
		} catch (thr: Exception) {
			BNRLog.i(TAG, "error: " + thr.message)
		}
	}

	/**
	 * The last backup time is set only once OOBE has finished, keyed by the connected band's
	 * Bluetooth address. The info log below masks the first four octets of that address.
	 */
	internal fun setLastBackupTime() {
		val isOOBEFinished = SharePrefDataRepository().getOOBEFinishedStatus()
		val deviceId = BNRCommonUtils.getConnectedBandBTAddress()
		BNRLog.i(TAG, "setLastBackupTime: isOOBEFinished - $isOOBEFinished, deviceId = $deviceId" )

		if (isOOBEFinished) {
			IUHostManager.getInstance()
					.setLastBackupTime(deviceId)
		}
	}
}
