/*
 * Retrofit service for the cloud backup endpoints; a proxy built from it, for example through
 * createService, returns a Call from each method, and nothing is sent until that Call is executed
 * or enqueued. Every method takes a shared header map and a query map, and most also add a tdid
 * query parameter. Each path starts with a slash, so Retrofit resolves it against the host of the
 * base URL and drops any path the base URL carries.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface

import com.samsung.android.companionservice.backuprestore.restapiservice.requestbody.BackupFileTokenRequestBody
import com.samsung.android.companionservice.backuprestore.restapiservice.requestbody.BackupSetItemsApiRequestBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupCommitApiResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupFileTokenResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupFileUploadResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupSetItemsApiResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.RestoreItemsResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.AutoBackupScheduleResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupCommitApiRequestBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDeleteItemsApiResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupGetItemResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface RestApiServiceInterface {

    /**
     * Returns the auto-backup delay, and the body's auto_backup_delay_ms may be null.
     */
    @GET("/backup/v2.2/schedule")
    fun getAutoBackupSchedule(
            @HeaderMap commonHeaders: Map<String, String>,
            @QueryMap commonQueries: Map<String, String>,
            @Query("tdid") tdid: String): Call<AutoBackupScheduleResponseBody>

    /**
     * Fetches one item's binary: item_key is put into the path, which Retrofit URL-encodes by
     * default, and hash goes into the query. The result is a raw OkHttp ResponseBody, so the
     * caller must read and close it.
     */
    @GET("/backup/v2.1/items/{item_key}/binary")
    fun binaryDownload(
            @HeaderMap commonHeaders: Map<String, String>,
            @Path("item_key") item_key: String,
            @QueryMap commonQueries: Map<String, String>,
            @Query("hash") hash: String,
            @Query("tdid") tdid: String): Call<ResponseBody?>

    /**
     * Deletes several items in one POST, and the list of strings is serialized as the body by
     * whatever converter the Retrofit instance uses.
     */
    @POST("/backup/v2.2/items/multi-delete")
    fun backupDeleteItem(@HeaderMap commonHeaders: Map<String, String>,
                         @QueryMap commonQueries: Map<String, String>,
                         @Query("tdid") tdid: String,
                         @Body backupDeleteItemRequestBody: List<String>): Call<BackupDeleteItemsApiResponseBody>

    /**
     * Requests binary tokens; Content-Length comes from the caller's string rather than being
     * computed from the body, so the caller must pass a value that matches the serialized request.
     */
    @POST("/backup/v2.1/binaries/tokens")
    fun backupFileToken(@HeaderMap commonHeaders: Map<String, String>,
                        @Header("Content-Length") content_Length: String,
                        @QueryMap commonQueries: Map<String, String>,
                        @Query("create_upload_token") create_upload_token: String,
                        @Body backupFileTokenRequestBody: BackupFileTokenRequestBody
    ): Call<BackupFileTokenResponseBody>

    @PUT("/file/v2/tokens/{upload_token}/signed")
    fun backupFileUploadUsingToken(
            @HeaderMap commonHeaders: Map<String, String>,
            @Header("Content-Length") content_Length: String,
            @Header("Range") range: String,
            @Path("upload_token") upload_token: String,
            @QueryMap commonQueries: Map<String, String>,
            @Query("signature") signature: String,
            @Query("v") v: String,
            @Body binaryFile: RequestBody?
    ): Call<BackupFileUploadResponseBody>

    /**
     * Fetches the restorable items for the device named by tdid.
     */
    @GET("/backup/v2.2/items/restore")
    fun restoreBackupItems(@HeaderMap commonHeaders: Map<String, String>,
                           @QueryMap commonQueries: Map<String, String>,
                           @Query("tdid") tdid: String): Call<RestoreItemsResponseBody>

    /**
     * Lists the backed-up items for tdid, parsed into BackupGetItemResponseBody.
     */
    @GET("/backup/v2.2/items/list")
    fun getBackupItemRequest(@HeaderMap commonHeaders: Map<String, String>,
                             @QueryMap commonQueries: Map<String, String>,
                             @Query("tdid") tdid: String): Call<BackupGetItemResponseBody>

    /**
     * Lists the devices that have backups; this is the only query here without a tdid, and the
     * list type is nullable because Retrofit returns a null body for an empty response.
     */
    @GET("/backup/v2.2/devices")
    fun backupDevices(@HeaderMap commonHeaders: Map<String, String>,
                      @QueryMap commonQueries: Map<String, String>): Call<List<BackupDevicesResponseBody>?>

    /**
     * Deletes a device's backup; unlike the other calls, tdid goes into the path here rather than
     * the query, and the response is kept as an unparsed ResponseBody.
     */
    @DELETE("/backup/v2.2/devices/{tdid}")
    fun deleteBackupDevice(@HeaderMap commonHeaders: Map<String, String>,
                           @Path("tdid") tdid: String,
                           @QueryMap commonQueries: Map<String, String>):
            Call<ResponseBody>

    /**
     * Commits the items for tdid, sending the device type, model, model code and alias in the
     * body.
     */
    @POST("/backup/v2.2/items/commit")
    fun backupItemCommitRequest(@HeaderMap commonHeaders: Map<String, String>,
                                @QueryMap commonQueries: Map<String, String>,
                                @Query("tdid") tdid: String,
                                @Body backupCommitApiRequestBody: BackupCommitApiRequestBody
    ): Call<BackupCommitApiResponseBody>

    /**
     * Stores several items in one POST, so a single request can carry a whole list of items.
     */
    @POST("/backup/v2.2/items/multi-set")
    fun backupSetItem(@HeaderMap commonHeaders: Map<String, String>,
                      @QueryMap commonQueries: Map<String, String>,
                      @Query("tdid") tdid: String,
                      @Body backupSetItemRequestBody: List<BackupSetItemsApiRequestBody>): Call<BackupSetItemsApiResponseBody>


}
