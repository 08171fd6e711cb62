/*
 * Declares the Retrofit calls to the store stub: update check, promoted list and download. Each is
 * a suspend function whose map entries are added as query parameters to a path relative to the
 * client's base URL.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote

import com.samsung.wearable.hostmanager.bandface.data.remote.model.DownloadResult
import com.samsung.wearable.hostmanager.bandface.data.remote.model.ProductListResult
import com.samsung.wearable.hostmanager.bandface.data.remote.model.UpdateCheckResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BandFaceProductListApi {

    @GET("stub/gearAppUpdateCheck.as?")
    suspend fun updateCheck(@QueryMap downloadQuery: Map<String, String>): UpdateCheckResult

    /**
     * Paging, image size, status and country are fixed in the path; the map entries are added
     * after them.
     */
    @GET("product/getContentCategoryProductList.as?imgWidth=216&imgHeight=432&startNum=1&endNum=100&status=1&cc=KOR&extraInfo=screenshot")
    suspend fun getPromotedBandFaceList(@QueryMap getProductQuery: Map<String, String>): ProductListResult

    @GET("stub/gearAppDownload.as?")
    suspend fun downloadApkFile(@QueryMap downloadQuery: Map<String, String>): DownloadResult
}
