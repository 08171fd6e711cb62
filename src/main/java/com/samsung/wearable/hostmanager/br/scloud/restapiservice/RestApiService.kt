/*
 * Sends S Cloud backup and restore REST requests with Retrofit and reports each outcome to a
 * stored listener as an integer code plus an optional body. Each public request method builds a
 * fresh RestApiServiceInterface service, fills in the common header and query maps and any request
 * arguments, and passes the Call to a private enqueue helper. The helper sends it asynchronously,
 * logs the reply and reduces it to a code: usually 1 for HTTP 200, 3 when the error body's rcode
 * is 101000, and 0 otherwise or on transport failure. Four nullable listener fields receive these
 * results. The set...Callback methods fill those fields and are the only code here that writes
 * RestApiConfig's base URL.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice

import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupCommitApiResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupFileTokenResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupFileUploadResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupSetItemsApiResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.RestoreItemsResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.BackupFileInfo
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.JsonFileParser
import com.samsung.android.companionservice.backuprestore.utils.BNRCommonJsonResponseResultCallBack
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface.BackupJsonResponseResultCallback
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface.DeleteBackupJsonResponseResultCallback
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface.RestApiServiceInterface
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface.RestoreJsonResponseResultCallback
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.AutoBackupScheduleResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDeleteItemsApiResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupGetItemResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.ScloudErrorResponse
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.AuthData
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.BNRConfigHelper
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.CommonHeaders
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.CreateApiRequestBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.RestApiConfig

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.net.URL

import org.json.JSONObject

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * RestApiService is the class which calls S Cloud REST APIs.
 *
 *
 */
internal class RestApiService(val authData: AuthData) {
    private val TAG = "[RestApiService]"
    /**
     * Built once from authData. Every request calls getCommonHeaderMap and getCommonQueryMap on it
     * at send time, so all endpoints draw their shared headers and query parameters from this one
     * object.
     */
    private var commonHeaders = CommonHeaders(authData)
    /**
     * Turns BackupFileInfo lists, or authData alone, into request bodies for the delete-item,
     * token, set-item and commit calls. It is built once from the same authData as commonHeaders.
     */
    private var createApiRequestBody = CreateApiRequestBody(authData)
    /**
     * Receives the device list from getBackupDevicesForDelete and the outcome of
     * deleteBackupDevice. It stays null until its setter runs, and while it is null those results
     * are silently dropped by the safe calls.
     */
    private var mDeleteBackupJsonResponseResultCallback: DeleteBackupJsonResponseResultCallback? =
        null
    /**
     * Receives token, upload, set-item, delete-item, commit and get-item results. The anonymous
     * callbacks read this field when a reply arrives, not when the request is sent, so replacing
     * it redirects replies that are still in flight.
     */
    private var mBackupJsonResponseResultCallback: BackupJsonResponseResultCallback? = null
    /**
     * Receives the restore-side results: the device list for restore, restore items and binary
     * downloads.
     */
    private var mRestoreJsonResponseResultCallback: RestoreJsonResponseResultCallback? = null
    /**
     * Shared by two unrelated replies: the auto backup schedule result and the device list
     * requested for the last backup time.
     */
    private var mBNRCommonJsonResponseResultCallBack: BNRCommonJsonResponseResultCallBack? = null

    /**
     * This method is used to execute Auto Backup Schedule API.
     *
     * @param getAutoBackupScheduleApi , Call type
     */
    private fun enqueueAutoBackupSchedule(getAutoBackupScheduleApi: Call<AutoBackupScheduleResponseBody>) {
        BNRLog.d(TAG, "Call enqueueAutoBackupSchedule -->>")
        // enqueue returns at once. Retrofit later calls either onResponse or onFailure, so this
        // method never reports a result itself, and the listener hears back on Retrofit's callback
        // thread.
        getAutoBackupScheduleApi.enqueue(object : Callback<AutoBackupScheduleResponseBody?> {
            override fun onResponse(
                call: Call<AutoBackupScheduleResponseBody?>,
                response: Response<AutoBackupScheduleResponseBody?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                // For a non-2xx reply Retrofit leaves body() null, so this logs the text null
                // instead of throwing.
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                // Both checks must hold. A 2xx reply other than 200, such as 204, counts as
                // successful but still takes the error branch. There errorBody is null, so the
                // reported code is whatever errorCode a fresh ScloudErrorResponse carries.
                if (response.code() == 200 && response.isSuccessful) {
                    // Unlike the other helpers, this one reports success as 0, not 1.
                    mBNRCommonJsonResponseResultCallBack?.onResultAutoBackupSchedule(
                        0
                    )
                } else {
                    // string() reads the error body to the end and closes it, so it can be
                    // consumed only once. A missing or unparsable body leaves the default error
                    // fields in place.
                    val scloudErrorResponse =
                        getErrorResponse(response.errorBody()?.string())
                    // The server's rcode is passed through unmapped. For example, an error body
                    // with rcode 101000 reaches the listener as 101000, not as 3.
                    mBNRCommonJsonResponseResultCallBack?.onResultAutoBackupSchedule(
                        scloudErrorResponse.errorCode
                    )
                }
            }

            override fun onFailure(call: Call<AutoBackupScheduleResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // Transport failures end here: no connection, a timeout, or a success body the
                // converter could not turn into AutoBackupScheduleResponseBody. Each reports 0
                // through the same listener method.
                mBNRCommonJsonResponseResultCallBack?.onResultAutoBackupSchedule(
                    0
                )
            }
        })
    }

    /**
     * This method is used to execute Backup device list API.
     *
     * The result is delivered to the delete backup callback.
     *
     * @param getBackupDeviceListApi, Call type
     */
    private fun enqueueBackupDevicesForDelete(getBackupDeviceListApi: Call<List<BackupDevicesResponseBody>?>) {
        BNRLog.d(TAG, "enqueueBackupDevicesForDelete")
        // This is the same backupDevices reply handled by the restore and last-backup-time
        // helpers. Only the listener that hears the result differs.
        getBackupDeviceListApi.enqueue(object : Callback<List<BackupDevicesResponseBody>?> {
            override fun onResponse(
                call: Call<List<BackupDevicesResponseBody>?>,
                response: Response<List<BackupDevicesResponseBody>?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Code 1 passes the parsed list along. The list can still be empty if the
                    // server returns no devices, so the listener must not assume an element
                    // exists.
                    mDeleteBackupJsonResponseResultCallback?.onResultBackupDeviceListResponse(
                        1,
                        response.body()
                    )
                } else {
                    // There is no 101000-to-3 mapping for device lists. The server's rcode goes
                    // out as it is, paired with a null list.
                    val response_body = getErrorResponse(response.errorBody()?.string())
                    mDeleteBackupJsonResponseResultCallback?.onResultBackupDeviceListResponse(
                        response_body.errorCode,
                        null
                    )
                }
            }

            override fun onFailure(call: Call<List<BackupDevicesResponseBody>?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // With no reply to parse there is no list, so the listener gets 0 and null.
                mDeleteBackupJsonResponseResultCallback?.onResultBackupDeviceListResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute Backup device list API and get last Backup Time.
     *
     * @param getBackupDeviceListApi, Call type
     */
    private fun enqueueBackupDevicesForLastBackupTime(getBackupDeviceListApi: Call<List<BackupDevicesResponseBody>?>) {
        BNRLog.d(TAG, "enqueueBackupDevicesForLastBackupTime")
        // The result goes to the common listener, which also handles the auto backup schedule, so
        // that listener must tell the two reply kinds apart by which method is called.
        getBackupDeviceListApi.enqueue(object : Callback<List<BackupDevicesResponseBody>?> {
            override fun onResponse(
                call: Call<List<BackupDevicesResponseBody>?>,
                response: Response<List<BackupDevicesResponseBody>?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Code 1 with the device list. No backup time is extracted in this class; the
                    // listener must read it from the list entries.
                    mBNRCommonJsonResponseResultCallBack?.onResultBackupDeviceListResponse(
                        1,
                        response.body()
                    )
                } else {
                    // The error path mirrors the delete variant: raw rcode, null list.
                    val response_body = getErrorResponse(response.errorBody()?.string())
                    mBNRCommonJsonResponseResultCallBack?.onResultBackupDeviceListResponse(
                        response_body.errorCode,
                        null
                    )
                }
            }

            override fun onFailure(call: Call<List<BackupDevicesResponseBody>?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A transport failure gives 0 and no list, just as in the other device-list
                // helpers.
                mBNRCommonJsonResponseResultCallBack?.onResultBackupDeviceListResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute Backup device list API.
     *
     * The result is delivered to the restore callback.
     *
     * @param getBackupDeviceListApi, Call type
     */
    private fun enqueueBackupDevicesForRestore(getBackupDeviceListApi: Call<List<BackupDevicesResponseBody>?>) {
        BNRLog.d(TAG, "enqueueBackupDevicesForRestore")
        // Results go to the restore listener, which also receives restore-item and download
        // outcomes.
        getBackupDeviceListApi.enqueue(object : Callback<List<BackupDevicesResponseBody>?> {
            override fun onResponse(
                call: Call<List<BackupDevicesResponseBody>?>,
                response: Response<List<BackupDevicesResponseBody>?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // The success code is 1, the same as in the delete and last-backup-time
                    // variants.
                    mRestoreJsonResponseResultCallback?.onResultBackupDeviceListResponse(
                        1,
                        response.body()
                    )
                } else {
                    // A non-200 reply forwards the parsed rcode with no list, so the restore
                    // listener sees the server's own code.
                    val response_body = getErrorResponse(response.errorBody()?.string())
                    mRestoreJsonResponseResultCallback?.onResultBackupDeviceListResponse(
                        response_body.errorCode,
                        null
                    )
                }
            }

            override fun onFailure(call: Call<List<BackupDevicesResponseBody>?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // On transport failure the restore listener gets 0 and a null list.
                mRestoreJsonResponseResultCallback?.onResultBackupDeviceListResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute Backup file GET Token Api.
     *
     * @param backupFileTokenApiCall, Call type
     */
    private fun enqueueBackupFileTokenRequest(backupFileTokenApiCall: Call<BackupFileTokenResponseBody>) {
        BNRLog.d(TAG, "enqueueBackupFileTokenRequest")
        backupFileTokenApiCall.enqueue(object : Callback<BackupFileTokenResponseBody?> {
            override fun onResponse(
                call: Call<BackupFileTokenResponseBody?>,
                response: Response<BackupFileTokenResponseBody?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Code 1 hands over the parsed token response. Nothing here keeps it, so the
                    // caller must retain whatever it later feeds into backupFileUploadRequest.
                    mBackupJsonResponseResultCallback?.onResultBackupFileTokenApiResponse(
                        1,
                        response.body()
                    )
                } else {
                    // The error body is parsed only to choose between result 3 and result 0.
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    // rcode 101000 is mapped to result 3. Every other server error falls through
                    // to 0.
                    if (errorResponse.errorCode == 101000) {
                        mBackupJsonResponseResultCallback?.onResultBackupFileTokenApiResponse(
                            3,
                            response.body()
                        )
                        // Without this return the listener would be called twice for one reply,
                        // first with 3 and then with 0.
                        return
                    }
                    // Any other rcode, a missing body or an unparsable body reports 0. For non-2xx
                    // replies body() is null, so the listener receives null here.
                    mBackupJsonResponseResultCallback?.onResultBackupFileTokenApiResponse(
                        0,
                        response.body()
                    )
                }
            }

            override fun onFailure(call: Call<BackupFileTokenResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A transport failure carries no body, so the listener gets null.
                mBackupJsonResponseResultCallback?.onResultBackupFileTokenApiResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to upload the back up file on S Cloud using token received from scloud token api.
     *
     * @param backupFileUploadApiCall, Call type
     */
    private fun enqueueBackupFileUpload(backupFileUploadApiCall: Call<BackupFileUploadResponseBody>) {
        BNRLog.d(TAG, "enqueueBackupFileUpload")
        backupFileUploadApiCall.enqueue(object : Callback<BackupFileUploadResponseBody?> {
            override fun onResponse(
                call: Call<BackupFileUploadResponseBody?>,
                response: Response<BackupFileUploadResponseBody?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.d(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.d(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // On 200 only the code is reported. The upload response body is not passed on,
                    // even though Retrofit has parsed it.
                    mBackupJsonResponseResultCallback?.onResultBackupFileUploadApiResponse(
                        1,
                        null
                    )
                } else {
                    // The error body decides between result 3 and result 0, using the same rule as
                    // the token request.
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    if (errorResponse.errorCode == 101000) {
                        mBackupJsonResponseResultCallback?.onResultBackupFileUploadApiResponse(
                            3,
                            null
                        )
                        // The early return keeps the generic 0 report below from also firing.
                        return
                    }
                    // For any other failure reply the listener gets 0 and no body.
                    mBackupJsonResponseResultCallback?.onResultBackupFileUploadApiResponse(
                        0,
                        null
                    )
                }
            }

            override fun onFailure(call: Call<BackupFileUploadResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A network failure during the upload also gives 0 with no body.
                mBackupJsonResponseResultCallback?.onResultBackupFileUploadApiResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute Backup commit request Api.
     *
     * @param backupCommitApi, Call type
     */
    private fun enqueueBackupItemCommit(backupCommitApi: Call<BackupCommitApiResponseBody>) {
        BNRLog.d(TAG, "enqueueBackupItemCommit")
        backupCommitApi.enqueue(object : Callback<BackupCommitApiResponseBody?> {
            override fun onResponse(
                call: Call<BackupCommitApiResponseBody?>,
                response: Response<BackupCommitApiResponseBody?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Code 1 passes on the commit response body.
                    mBackupJsonResponseResultCallback?.onResultBackupCommitApiResponse(
                        1,
                        response.body()
                    )
                } else {
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    // rcode 101000 becomes 3 here too, so every backup-side listener method uses
                    // the same three codes.
                    if (errorResponse.errorCode == 101000) {
                        mBackupJsonResponseResultCallback?.onResultBackupCommitApiResponse(
                            3,
                            response.body()
                        )
                        // This return ensures exactly one commit result per reply.
                        return
                    }
                    mBackupJsonResponseResultCallback?.onResultBackupCommitApiResponse(
                        0,
                        response.body()
                    )
                }
            }

            override fun onFailure(call: Call<BackupCommitApiResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // Transport failures report 0 with a null body.
                mBackupJsonResponseResultCallback?.onResultBackupCommitApiResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute Backup set item request Api.
     *
     * @param backupSetItemApi, Call type
     */
    private fun enqueueBackupSetItem(backupSetItemApi: Call<BackupSetItemsApiResponseBody>) {
        BNRLog.d(TAG, "enqueueBackupSetItem")
        backupSetItemApi.enqueue(object : Callback<BackupSetItemsApiResponseBody?> {
            override fun onResponse(
                call: Call<BackupSetItemsApiResponseBody?>,
                response: Response<BackupSetItemsApiResponseBody?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Code 1 forwards the parsed set-items response.
                    mBackupJsonResponseResultCallback?.onResultBackupSetItemsApiResponse(
                        1,
                        response.body()
                    )
                } else {
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    // Error rcode 101000 maps to 3. Anything else, including an empty error body,
                    // maps to 0 below.
                    if (errorResponse.errorCode == 101000) {
                        mBackupJsonResponseResultCallback?.onResultBackupSetItemsApiResponse(
                            3,
                            response.body()
                        )
                        // This return stops the generic 0 result from following the 3.
                        return
                    }
                    mBackupJsonResponseResultCallback?.onResultBackupSetItemsApiResponse(
                        0,
                        response.body()
                    )
                }
            }

            override fun onFailure(call: Call<BackupSetItemsApiResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A network failure gives 0 and no body.
                mBackupJsonResponseResultCallback?.onResultBackupSetItemsApiResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method used to download binary object from S Cloud.
     *
     * @param binaryDownloadApi, Call type
     */
    private fun enqueueBinaryDownload(binaryDownloadApi: Call<ResponseBody?>) {
        BNRLog.d(TAG, "enqueueBinaryDownload")
        binaryDownloadApi.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // The listener receives the live ResponseBody stream. It must read all of it
                    // before returning, because the body is closed immediately afterwards.
                    mRestoreJsonResponseResultCallback?.onResultDownloadResponse(
                        1,
                        response.body()
                    )
                    // Closing the body releases the connection once the listener has consumed the
                    // bytes. Any reader kept by the listener fails after this point.
                    response.body()?.close()
                } else {
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    // Here the 101000-to-3 choice uses an if/else instead of an early return, so
                    // the close below runs on both error paths.
                    if (errorResponse.errorCode == 101000) {
                        mRestoreJsonResponseResultCallback?.onResultDownloadResponse(
                            3,
                            response.body()
                        )
                    } else {
                        mRestoreJsonResponseResultCallback?.onResultDownloadResponse(
                            0,
                            response.body()
                        )
                    }
                    // For non-2xx replies body() is null and this close does nothing. The error
                    // body was already consumed and closed by string().
                    response.body()?.close()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A transport failure passes no stream, so the listener must handle null here.
                mRestoreJsonResponseResultCallback?.onResultDownloadResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute Delete backup list.
     *
     * @param binaryResponseApi, Call type
     */
    private fun enqueueDeleteBackupDevice(binaryResponseApi: Call<ResponseBody>) {
        BNRLog.d(TAG, " enqueueDeleteBackupDevice")
        binaryResponseApi.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Deleting a device returns no payload to the listener. Code 1 alone signals
                    // success.
                    mDeleteBackupJsonResponseResultCallback?.onResultDeleteBackupResponse(
                        1,
                        null
                    )
                } else {
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    // rcode 101000 reports 3, the same mapping the backup-side helpers use.
                    if (errorResponse.errorCode == 101000) {
                        mDeleteBackupJsonResponseResultCallback?.onResultDeleteBackupResponse(
                            3,
                            null
                        )
                        // This return keeps the 0 report below from running after the 3.
                        return
                    }
                    mDeleteBackupJsonResponseResultCallback?.onResultDeleteBackupResponse(
                        0,
                        null
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A connection failure reports 0 with a null body.
                mDeleteBackupJsonResponseResultCallback?.onResultDeleteBackupResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute Backup delete request Api.
     *
     * @param backupDeleteItemApi, Call type
     */
    private fun enqueueDeleteItemRequest(backupDeleteItemApi: Call<BackupDeleteItemsApiResponseBody>) {
        BNRLog.d(TAG, "enqueueDeleteItemRequest")
        backupDeleteItemApi.enqueue(object : Callback<BackupDeleteItemsApiResponseBody?> {
            override fun onResponse(
                call: Call<BackupDeleteItemsApiResponseBody?>,
                response: Response<BackupDeleteItemsApiResponseBody?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Code 1 forwards the parsed delete-items response.
                    mBackupJsonResponseResultCallback?.onResultBackupDeleteItemsApiResponse(
                        1,
                        response.body()
                    )
                } else {
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    // The error rcode 101000 becomes 3. Every other error becomes 0.
                    if (errorResponse.errorCode == 101000) {
                        mBackupJsonResponseResultCallback?.onResultBackupDeleteItemsApiResponse(
                            3,
                            response.body()
                        )
                        // The early return guarantees a single delete-items result per reply.
                        return
                    }
                    mBackupJsonResponseResultCallback?.onResultBackupDeleteItemsApiResponse(
                        0,
                        response.body()
                    )
                }
            }

            override fun onFailure(call: Call<BackupDeleteItemsApiResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A network failure gives 0 and a null body.
                mBackupJsonResponseResultCallback?.onResultBackupDeleteItemsApiResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute Backup file GET item API.
     *
     * @param backupGetItemRequestApi, Call type
     */
    private fun enqueueGetBackupItem(backupGetItemRequestApi: Call<BackupGetItemResponseBody>) {
        BNRLog.d(TAG, "enqueueGetBackupItem")
        backupGetItemRequestApi.enqueue(object : Callback<BackupGetItemResponseBody?> {
            override fun onResponse(
                call: Call<BackupGetItemResponseBody?>,
                response: Response<BackupGetItemResponseBody?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                BNRLog.d(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Code 1 with the parsed get-item response, delivered to the backup listener
                    // rather than the restore one.
                    mBackupJsonResponseResultCallback?.onResultBackupGetItemApiResponse(
                        1,
                        response.body()
                    )
                } else {
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    // rcode 101000 is reported as 3. Other error codes collapse to 0.
                    if (errorResponse.errorCode == 101000) {
                        mBackupJsonResponseResultCallback?.onResultBackupGetItemApiResponse(
                            3,
                            response.body()
                        )
                        // Without this return the listener would hear both 3 and 0.
                        return
                    }
                    mBackupJsonResponseResultCallback?.onResultBackupGetItemApiResponse(
                        0,
                        response.body()
                    )
                }
            }

            override fun onFailure(call: Call<BackupGetItemResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A transport failure reports 0 with no body.
                mBackupJsonResponseResultCallback?.onResultBackupGetItemApiResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to execute restore backup items using restore request api.
     *
     * @param restoreItemApi, Call type
     */
    private fun enqueueRestoreBackupItems(restoreItemApi: Call<RestoreItemsResponseBody>) {
        BNRLog.d(TAG, "enqueueRestoreBackupItems")
        restoreItemApi.enqueue(object : Callback<RestoreItemsResponseBody?> {
            override fun onResponse(
                call: Call<RestoreItemsResponseBody?>,
                response: Response<RestoreItemsResponseBody?>
            ) {
                BNRLog.d(TAG, ": onResponse method is calling...")
                // This is the only helper that logs the response body at info level rather than
                // debug.
                BNRLog.i(TAG, "Response body: " + response.body().toString())
                BNRLog.d(TAG, "Response message: " + response.message())
                BNRLog.d(TAG, "Response raw: " + response.raw())
                BNRLog.i(TAG, "Response code: " + response.code())
                BNRLog.d(TAG, "Response header: " + response.headers())
                BNRLog.i(TAG, "Response is successful: " + response.isSuccessful)
                if (response.code() == 200 && response.isSuccessful) {
                    // Code 1 passes the parsed restore-items response to the restore listener.
                    mRestoreJsonResponseResultCallback?.onResultRestoreItemsResponse(
                        1,
                        response.body()
                    )
                } else {
                    val errorResponse = getErrorResponse(response.errorBody()?.string())
                    // Error rcode 101000 maps to 3. Any other error reply maps to 0 below.
                    if (errorResponse.errorCode == 101000) {
                        mRestoreJsonResponseResultCallback?.onResultRestoreItemsResponse(
                            3,
                            response.body()
                        )
                        // The return prevents a second, contradictory result for the same reply.
                        return
                    }
                    mRestoreJsonResponseResultCallback?.onResultRestoreItemsResponse(
                        0,
                        response.body()
                    )
                }
            }

            override fun onFailure(call: Call<RestoreItemsResponseBody?>, t: Throwable) {
                BNRLog.i(TAG, "onFailure: " + t.localizedMessage)
                t.printStackTrace()
                // A network failure reports 0 and a null body.
                mRestoreJsonResponseResultCallback?.onResultRestoreItemsResponse(
                    0,
                    null
                )
            }
        })
    }

    /**
     * This method is used to get scloud Error response.
     *
     * @param errorRawString, scloud response error string
     * @return a error model object
     */
    private fun getErrorResponse(errorRawString: String?): ScloudErrorResponse {
        // A fresh object is created per call, so its fields keep their defaults whenever parsing
        // does not complete.
        val scloudErrorResponse = ScloudErrorResponse()
        try {
            // errorRawString is null when the reply had no error body, for example a 2xx code
            // other than 200.
            if (errorRawString == null) {
                BNRLog.i(TAG, "errorBody is null!")
            } else {
                // JSONObject throws JSONException for text that is not a JSON object, such as an
                // HTML error page. The catch below then keeps the defaults.
                val bodyObject = JSONObject(errorRawString)
                // rmsg is read before rcode, and getString throws when the key is absent. So a
                // body without rmsg leaves errorCode unset even if rcode is present.
                val errorMessage = bodyObject.getString(
                    "rmsg"
                )
                // getInt accepts a number or a numeric string. For {"rcode":101000,"rmsg":"x"},
                // errorCode becomes 101000 and the enqueue helpers then report 3.
                val errorCode = bodyObject.getInt(
                    "rcode"
                )
                BNRLog.i(TAG, "Response message:  $errorMessage , Error code : $errorCode")
                // Both fields are assigned only after both reads succeed, so the result is never
                // half filled.
                scloudErrorResponse.errorCode = errorCode
                scloudErrorResponse.errorMessage = errorMessage
            }
        } catch (e: Exception) {
            // Every exception is swallowed, so callers always get an object back and always report
            // some code.
            BNRLog.i(TAG, "Error: $e")
            e.printStackTrace()
        }
        return scloudErrorResponse
    }

    /**
     * This method is used to execute Backup delete request Api.
     *
     * @param deleteFileInfo, delete file info list
     */
    fun backupDeleteItemRequest(deleteFileInfo: List<BackupFileInfo>) {
        BNRLog.d(TAG, "backupDeleteItemRequest")
        // A new service instance is created for each request. Nothing is cached between calls, so
        // a base URL change takes effect on the next request.
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // The device id comes from authData, not from the caller. The request body is built from
        // deleteFileInfo by createApiRequestBody.
        enqueueDeleteItemRequest(
            restApiServiceInterface.backupDeleteItem(
                commonHeaders.getCommonHeaderMap(),
                commonHeaders.getCommonQueryMap(),
                authData.deviceId,
                createApiRequestBody.backupDeleteItemsRequestBodyList(deleteFileInfo)
            )
        )
    }

    /**
     * This method is used to execute Backup file GET Token Api.
     *
     * @param backupFileInfoList, back up file details in list
     */
    fun backupFileTokenRequest(backupFileInfoList: List<BackupFileInfo>?) {
        BNRLog.d(TAG, "backupFileTokenRequest")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // The sizes of all files are added up and sent as a string. For example, sizes 100 and 250
        // give "350", and a null list gives "0".
        var fileSize: Long = 0
        //calculate actual file size to pass
        if (backupFileInfoList != null) {
            for (fileInfo in backupFileInfoList) {
                fileSize += fileInfo.filesize
            }
        }
        // The summed size and the literal "true" are passed by position, so their order must match
        // the backupFileToken declaration.
        enqueueBackupFileTokenRequest(
            restApiServiceInterface.backupFileToken(
                commonHeaders.getCommonHeaderMap(),
                fileSize.toString(),
                commonHeaders.getCommonQueryMap(),
                "true",
                createApiRequestBody.backupFileTokenRequestBody(backupFileInfoList)
            )
        )
    }

    /**
     * This method is used to upload the back up file on S Cloud using token received from scloud token api.
     *
     * @param filePath, backup file path
     * @param uploadToken, file upload token from scloud
     * @param url, end point url to upload file
     */
    fun backupFileUploadRequest(
        filePath: String?, uploadToken: String?, url: String?
    ) {
        BNRLog.d(TAG, "backupFileUploadRequest")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // URL(url) throws for a null or malformed url. That exception leaves this method directly
        // and never reaches the listener.
        val tempMap = JsonFileParser().splitQuery(URL(url))
        val BaseUrl = JsonFileParser().getBaseUrl(url.toString())
        // splitQuery's result may be null and either key may be missing, so sig and sgev are
        // nullable.
        val sig = tempMap?.get("signature")
        val sgev = tempMap?.get("v")
        // Only the presence of the token and the signature is logged, never their values.
        BNRLog.d(TAG, "Upload Token: " + if (uploadToken != null) "[hidden]" else "null")
        BNRLog.d(TAG, "SGEV: $sgev")
        BNRLog.d(TAG, "Signature: " + if (sig != null) "[hidden]" else "null")
        BNRLog.d(TAG, "BaseUrl: $BaseUrl")

        // filePath must name a readable file. readBytes below throws otherwise, again outside the
        // listener path.
        val backupFile = File(filePath)
        val backupFileLength = backupFile.length()
        // The whole file is read into memory and sent without a content type
        val body = RequestBody.create(null, backupFile.readBytes())
        // The content length equals the number of bytes read. For a 1024-byte file this is "1024".
        val totalFileLength = body.contentLength().toString()
        // This is the last byte index, N minus 1. A 1024-byte file gives "1023" and the range
        // "bytes=0-1023", which covers the whole file in one request.
        val rangeFileLength = (body.contentLength() - 1).toString()
        val range = "bytes=0-$rangeFileLength"
        BNRLog.d(
            TAG,
            "File Size String :" + backupFileLength.toString() + "File SIze Range: " + rangeFileLength + "Range :" + range
        )
        // uploadToken, sig and sgev go through Kotlin's nullable toString(), so a null value is
        // sent as the text null rather than being left out.
        enqueueBackupFileUpload(
            restApiServiceInterface.backupFileUploadUsingToken(
                commonHeaders.getCommonHeaderMap(),
                totalFileLength,
                range,
                uploadToken.toString(),
                commonHeaders.getCommonQueryMap(),
                sig.toString(),
                sgev.toString(),
                body
            )
        )
    }

    /**
     * This method is used to execute Backup commit request Api.
     */
    fun backupItemCommitRequest() {
        BNRLog.d(TAG, "backupItemCommitRequest")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // The commit takes no per-file input. Its body is built by createApiRequestBody alone, and
        // the device id comes from authData.
        enqueueBackupItemCommit(
            restApiServiceInterface.backupItemCommitRequest(
                commonHeaders.getCommonHeaderMap(),
                commonHeaders.getCommonQueryMap(),
                authData.deviceId,
                createApiRequestBody.backupCommitRequestBody()
            )
        )
    }

    /**
     * This method is used to execute Backup set item request Api.
     *
     * @param backupFileInfo, Back up file details list
     */
    fun backupSetItemRequest(backupFileInfo: List<BackupFileInfo>) {
        BNRLog.d(TAG, "backupSetItemRequest")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // The body is built from the same BackupFileInfo type that the token and delete-item
        // requests use.
        enqueueBackupSetItem(
            restApiServiceInterface.backupSetItem(
                commonHeaders.getCommonHeaderMap(),
                commonHeaders.getCommonQueryMap(),
                authData.deviceId,
                createApiRequestBody.backupSetItemsRequestBodyList(backupFileInfo)
            )
        )
    }

    /**
     * Binary Request API. This is used to download binary object from S Cloud.
     *
     * @param itemKey, it is used to generate path for download
     * @param hash, it is used to generate path for download
     * @param tdid, this identify the device
     */
    fun binaryDownload(
        itemKey: String, hash: String, tdid: String
    ) {
        // All three identifiers are written to the debug log.
        BNRLog.d(TAG, "binaryDownload: Item Key::$itemKey  Hash:$hash  Tdid::$tdid")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // itemKey and hash are separate String arguments placed around the common query map, so
        // the compiler would not catch them being swapped.
        enqueueBinaryDownload(
            restApiServiceInterface.binaryDownload(
                commonHeaders.getCommonHeaderMap(),
                itemKey,
                commonHeaders.getCommonQueryMap(),
                hash,
                tdid
            )
        )
    }

    /**
     * This method is used to delete back up device list.
     *
     * @param deviceId, device id
     */
    fun deleteBackupDevice(deviceId: String) {
        BNRLog.d(TAG, "deleteBackupDevice: deviceId = $deviceId")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // Here deviceId is supplied by the caller, unlike the item calls that use
        // authData.deviceId, so it need not match the device in AuthData.
        enqueueDeleteBackupDevice(
            restApiServiceInterface.deleteBackupDevice(
                commonHeaders.getCommonHeaderMap(), deviceId, commonHeaders.getCommonQueryMap()
            )
        )
    }

    /**
     * This method is used to execute Auto Backup Schedule API.
     */
    fun getAutoBackupSchedule() {
        BNRLog.d(TAG, "getAutoBackupSchedule Api is called.")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // The result arrives through onResultAutoBackupSchedule on the common listener, with 0
        // meaning a 200 reply.
        enqueueAutoBackupSchedule(
            restApiServiceInterface.getAutoBackupSchedule(
                commonHeaders.getCommonHeaderMap(), commonHeaders.getCommonQueryMap(), authData.deviceId
            )
        )
    }

    /**
     * This method is used to execute Backup device list API.
     */
    fun getBackupDevicesForDelete() {
        BNRLog.d(TAG, "getBackupDevicesForDelete")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // This issues the same backupDevices call as the other two device-list methods. Only the
        // enqueue helper, and so the listener, differs.
        enqueueBackupDevicesForDelete(
            restApiServiceInterface.backupDevices(
                commonHeaders.getCommonHeaderMap(), commonHeaders.getCommonQueryMap()
            )
        )
    }

    /**
     * This method is used to execute Backup device list API and get last Backup Time.
     *
     *
     */
    fun getBackupDevicesForLastBackupTime() {
        BNRLog.d(TAG, "getBackupDevicesForLastBackupTime")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // This reply goes to the common listener rather than the delete or restore one.
        enqueueBackupDevicesForLastBackupTime(
            restApiServiceInterface.backupDevices(
                commonHeaders.getCommonHeaderMap(), commonHeaders.getCommonQueryMap()
            )
        )
    }

    /**
     * This method is used to execute Backup device list API.
     *
     */
    fun getBackupDevicesForRestore() {
        BNRLog.d(TAG, "getBackupDevicesForRestore")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // The restore listener must already be set, or this reply is dropped.
        enqueueBackupDevicesForRestore(
            restApiServiceInterface.backupDevices(
                commonHeaders.getCommonHeaderMap(), commonHeaders.getCommonQueryMap()
            )
        )
    }

    /**
     * This method is used to execute Backup file GET item API.
     */
    fun getBackupItemRequest() {
        BNRLog.d(TAG, "getBackupItemRequest")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // The backup listener receives this reply. The device id comes from authData.
        enqueueGetBackupItem(
            restApiServiceInterface.getBackupItemRequest(
                commonHeaders.getCommonHeaderMap(), commonHeaders.getCommonQueryMap(), authData.deviceId
            )
        )
    }

    /**
     * This method is used to execute restore backup items using restore request api.
     *
     * @param tdid, Device id that want to restore
     */
    fun restoreBackupItems(tdid: String) {
        BNRLog.d(TAG, "restoreBackupItems")
        val restApiServiceInterface = BaseServiceGenerator().createService(
            RestApiServiceInterface::class.java
        )
        // tdid is passed straight through, so restoring can name a device other than
        // authData.deviceId.
        enqueueRestoreBackupItems(
            restApiServiceInterface.restoreBackupItems(
                commonHeaders.getCommonHeaderMap(), commonHeaders.getCommonQueryMap(), tdid
            )
        )
    }

    /**
     * This method is used to set callback of parsed json response to check result.
     *
     * This callback is used for Auto Back Up Schedule and last backup time device list requests.
     *
     * @param bnrCommonJsonResponseResultCallBack, a object of general callback interface
     */
    fun setBNRCommonJsonResponseResultCallBack(bnrCommonJsonResponseResultCallBack: BNRCommonJsonResponseResultCallBack) {
        BNRLog.i(TAG, "setBNRCommonJsonResponseResultCallBack")
        // Each setter rewrites the global base URL from a fresh BNRConfigHelper before storing its
        // listener. Requests made before any setter has run rely on whatever RestApiConfig already
        // held.
        RestApiConfig.setBASE_URL(BNRConfigHelper().baseUrl)
        // This replaces any earlier listener, including for replies still in flight.
        mBNRCommonJsonResponseResultCallBack = bnrCommonJsonResponseResultCallBack
    }

    /**
     * This method is used to set callback of parsed json response to check result.
     *
     * This callback is used for all backup related APIs.
     * Such as, Backup files get token, Backup file upload, Backup set item, Backup delete item
     * Backup commit request, and back up get item api request.
     *
     * @param backupJsonResponseResultCallback, a call back interface object
     */
    fun setBackupJsonResponseResultCallback(backupJsonResponseResultCallback: BackupJsonResponseResultCallback) {
        BNRLog.i(TAG, "setBackupJsonResponseResultCallback")
        // Setting this listener also refreshes the base URL, so it is enough to call it before
        // starting the backup sequence.
        RestApiConfig.setBASE_URL(BNRConfigHelper().baseUrl)
        mBackupJsonResponseResultCallback = backupJsonResponseResultCallback
    }

    /**
     * This method is used to set callback of parsed json response to check result.
     *
     * This callback is used for device list get and delete backup device api requests.
     *
     * @param deleteBackupJsonResponseResultCallback, a call back interface object
     */
    fun setDeleteBackupJsonResponseResultCallback(deleteBackupJsonResponseResultCallback: DeleteBackupJsonResponseResultCallback) {
        BNRLog.i(TAG, "setDeleteBackupJsonResponseResultCallback")
        // Like the other setters, this one refreshes the base URL first.
        RestApiConfig.setBASE_URL(BNRConfigHelper().baseUrl)
        mDeleteBackupJsonResponseResultCallback = deleteBackupJsonResponseResultCallback
    }

    /**
     * This method is used to set callback of parsed json response to check result.
     *
     * This callback is used for device list get, restore items and binary download api requests.
     *
     * @param restoreJsonResponseResultCallback, a call back interface object
     */
    fun setRestoreJsonResponseResultCallback(restoreJsonResponseResultCallback: RestoreJsonResponseResultCallback) {
        BNRLog.i(TAG, "setRestoreJsonResponseResultCallback")
        RestApiConfig.setBASE_URL(BNRConfigHelper().baseUrl)
        // The restore listener is replaced here. Replies already on their way will reach the new
        // listener.
        mRestoreJsonResponseResultCallback = restoreJsonResponseResultCallback
    }
}
