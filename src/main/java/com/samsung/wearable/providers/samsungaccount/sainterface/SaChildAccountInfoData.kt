/*
 * Carries a child account check result, with error details on failure.
 */
package com.samsung.wearable.providers.samsungaccount.sainterface

data class SaChildAccountInfoData (
    var isSuccess: Boolean = true,
    var errorCode: String? = null,
    var errorMessage: String? = null
)
