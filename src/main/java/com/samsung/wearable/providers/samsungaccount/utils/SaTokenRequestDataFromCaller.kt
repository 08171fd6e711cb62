package com.samsung.wearable.providers.samsungaccount.utils

import callback.ConsumerCallback
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData

/**
 * Data class to hold Samsung Account Token request data from caller.
 */
internal data class SaTokenRequestDataFromCaller(
    val clientId: String,
    val scope: String,
    val isTokenExpired: Boolean,
    val consumer: ConsumerCallback<SaTokenData>,
    val requestId: Int
)
