/*
 * Holds shared constants for the Samsung account provider: intent actions, the profile provider
 * authority, request and response keys, error codes, HTTP status codes and one parsed content URI.
 * The JvmName annotation fixes the generated class name, so Java callers reach these as static
 * members of SaConstantsKt.
 */
@file:JvmName("SaConstantsKt")

package com.samsung.wearable.providers.samsungaccount.utils

import android.net.Uri

/**
 * Samsung account type
 */
const val SAMSUNG_ACCOUNT_TYPE = "com.osp.app.signin"

/**
 * Action to open the Samsung account settings
 */
const val ACTION_OPEN_SASETTINGS = "com.samsung.android.samsungaccount.action.OPEN_SASETTINGS"

/**
 * Action to sign in to samsung account
 */
const val ACTION_ADD_SAMSUNG_ACCOUNT = "com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT"

/**
 * Broadcast Intent when samsung account sign in is completed.
 */
const val SIGN_IN_COMPLETE_BROADCAST_INTENT =
    "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"
const val ACTION_SIGN_IN_POPUP_INTENT = "com.msc.action.samsungaccount.SIGNIN_POPUP"

/**
 * Receivers must match these action strings exactly; the sign-out value repeats an ACTION_ segment
 * inside the literal itself.
 */
const val ACTION_WEB_SIGNIN_COMPLETED = "com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED"
const val ACTION_WEB_SIGNOUT_COMPLETED  = "com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_SIGNOUT_COMPLETED"
/**
 * Key and value pair for the web SDK scope, where the value asks for offline access.
 */
const val WEB_SDK_SCOPE_KEY = "web-sdk-scope"
const val WEB_SDK_SCOPE_OFFLINE_ACCESS = "offline.access"

const val KEY_COMMON_SETTING_MODE = "MODE"

/**
 * Authority of the Samsung account profile provider
 */
const val AUTHORITY = "com.samsung.android.mobileservice.profileProvider"

/**
 * Key for the app package
 */
const val KEY_APP_PACKAGE = "mypackage"

/**
 * Key for the OSP version
 */
const val KEY_OSP_VERSION = "OSP_VER"

const val VALUE_ENCODE_TYPE = "application/json;charset=UTF-8"
/**
 * SaPublicApiHelper.requestAccessToken uses this client ID when the caller does not pass one.
 */
const val WM_CLIENT_ID = "your-client-id"

/**
 * Response key for api requests
 */
const val KEY_ERROR_CODE = "error_code"
const val KEY_ERROR_MESSAGE = "error_message"

/**
 * App constants used for error codes
 */
const val ERROR_CODE_SAC_0102 = "SAC_0102"
/**
 * Together with SAC_0102 above, these are returned by SaPublicApiHelper. SAC_0102 means the
 * account is not signed in for the given client ID and scope. SAC_0103 means the call to the token
 * service threw.
 */
const val ERROR_CODE_SAC_0103 = "SAC_0103"
const val ERROR_MESSAGE_SAC_0102 = "Samsung account does not exist"
const val ERROR_MESSAGE_SAC_0103 = "Could not execute request"
/**
 * Server-side error code, kept separate from the app-defined SAC codes above.
 */
const val REFRESH_TOKEN_ERROR = "AUT_1803"

const val VALUE_MCC = "mcc"
const val VALUE_CC = "cc"
const val VALUE_BEARER = "Bearer"
const val KEY_ACCEPT = "Accept"
const val KEY_EXPIRED_ACCESS_TOKEN = "expired_access_token"
/**
 * KEY_ACCESS_TOKEN and VALUE_ACCESS_TOKEN below hold the same string, so either can be used where
 * that key is read.
 */
const val KEY_ACCESS_TOKEN = "access_token"
const val KEY_AUTHORIZATION = "authorization"
const val KEY_ADDITIONAL = "additional"
const val KEY_USER_ID = "userId"
const val VALUE_BIRTHDAY = "birthday"
const val KEY_OSP_USERID = "x-osp-userId"
const val KEY_OSP_APPID = "x-osp-appId"
const val KEY_OSP_PACKAGE_NAME = "x-osp-packagename"
const val KEY_OSP_CLIENT_MODEL = "x-osp-clientmodel"
const val KEY_OSP_CLIENT_OS_VERSION = "x-osp-clientosversion"
const val KEY_OSP_PACKAGE_VERSION = "x-osp-packageversion"
const val VALUE_API_SERVER_URL = "api_server_url"
const val KEY_REFRESH_TOKEN = "refresh_token"
const val KEY_REFRESH_TOKEN_EXPIRES_IN = "refresh_token_expires_in"
const val VALUE_ACCESS_TOKEN = "access_token"
const val KEY_ACCESS_TOKEN_EXPIRES_IN = "access_token_expires_in"
const val VALUE_LOGIN_ID = "login_id"
const val VALUE_USER_ID = "user_id"
const val KEY_SCOPE = "scope"
const val VALUE_CLIENT_SECRET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456"
const val KEY_CLIENT_ID = "client_id"

/**
 * HTTP status codes for bad request, unauthorized and forbidden responses.
 */
const val BAD_REQUEST = 400
const val UNAUTHORIZED = 401
const val FORBIDDEN = 403

/**
 * This is a val rather than a const because Uri.parse runs at class load. It is built from
 * AUTHORITY, so changing AUTHORITY also changes this URI.
 */
val PROFILE_DATA_SINGLE_URI: Uri =
    Uri.parse("content://$AUTHORITY/new_profile_single")
