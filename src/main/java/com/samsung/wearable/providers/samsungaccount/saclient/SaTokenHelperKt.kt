/*
 * Name the action, package and class that bindService targets with its explicit intent.
 */
package com.samsung.wearable.providers.samsungaccount.saclient

internal const val SAMSUNG_ACCOUNT_REQUEST_SERVICE = "com.msc.action.samsungaccount.REQUEST_SERVICE"

internal const val SAMSUNG_ACCOUNT_PACKAGE = "com.osp.app.signin"

internal const val SAMSUNG_ACCOUNT_CLASS_NAME = "com.msc.sa.service.RequestService"
