/*
 * Holds one update-check reply that Simple XML fills from the element named by Constant.APP_INFO.
 * Since strict is false, unknown child elements are skipped. Only resultCode must be present;
 * every other field keeps its default when its element is absent.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = Constant.APP_INFO, strict = false)
data class AppUpdateInfo @JvmOverloads constructor(
    @field:Element(name = "resultCode", required = true)
    var resultCode: Int = 0,
    @field:Element(name = "resultMsg", required = false)
    var resultMsg: String? = null,
    @field:Element(name = "productID", required = false)
    var productID: Int = 0,
    @field:Element(name = "productName", required = false)
    var productName: String? = null,
    @field:Element(name = Constant.APP_ID, required = false)
    var appId: String? = null,
    @field:Element(name = "versionName", required = false)
    var versionName: String? = null,
    @field:Element(name = "versionCode", required = false)
    var versionCode: Long = 0,
    @field:Element(name = "contentSize", required = false)
    var contentSize: Long = 0
)
