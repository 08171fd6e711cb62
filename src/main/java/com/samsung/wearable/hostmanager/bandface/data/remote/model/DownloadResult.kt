package com.samsung.wearable.hostmanager.bandface.data.remote.model

import yq.d_2
import yq.o_2

@o_2(name = "result", strict = false)
data class DownloadResult @JvmOverloads constructor(
    @d_2(name = Constant.APP_INFO, required = true)
    var appInfo: AppDownloadInfo? = null,

    @d_2(name = "serverType", required = true)
    var serverType: String? = null,

)
