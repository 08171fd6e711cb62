package com.samsung.wearable.hostmanager.bandface.data.remote.model

import yq.d_2
import yq.o_2

@o_2(name = Constant.APP_INFO, strict = false)
data class AppUpdateInfo @JvmOverloads constructor(
    @d_2(name = "resultCode", required = true)
    var resultCode: Int = 0,
    @d_2(name = "resultMsg", required = false)
    var resultMsg: String? = null,
    @d_2(name = "productID", required = false)
    var productID: Int = 0,
    @d_2(name = "productName", required = false)
    var productName: String? = null,
    @d_2(name = Constant.APP_ID, required = false)
    var appId: String? = null,
    @d_2(name = "versionName", required = false)
    var versionName: String? = null,
    @d_2(name = "versionCode", required = false)
    var versionCode: Long = 0,
    @d_2(name = "contentSize", required = false)
    var contentSize: Long = 0
)
