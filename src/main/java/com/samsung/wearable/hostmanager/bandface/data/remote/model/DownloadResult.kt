/*
 * Maps an XML result element with a required appInfo child and a required serverType text through
 * Simple XML, ignoring any other children because strict is false.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "result", strict = false)
data class DownloadResult @JvmOverloads constructor(
    @field:Element(name = Constant.APP_INFO, required = true)
    var appInfo: AppDownloadInfo? = null,

    @field:Element(name = "serverType", required = true)
    var serverType: String? = null,

)
