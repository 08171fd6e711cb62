/*
 * One queued token request: its merge-key fields, id, every waiting consumer, and the callback
 * registration code set when it runs.
 */
package com.samsung.wearable.providers.samsungaccount.saclient

import callback.ConsumerCallback
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData

internal data class SaTokenRequestData(
    val clientId: String,
    val scope: String,
    val isTokenExpired: Boolean,
    val requestId: Int,
) {
  val consumers = arrayListOf<ConsumerCallback<SaTokenData>>()
  var registrationCode: String? = null
}
