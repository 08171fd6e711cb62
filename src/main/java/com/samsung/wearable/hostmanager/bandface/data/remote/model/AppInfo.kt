/*
 * Maps an appInfo XML element to a mutable data class through Simple XML field annotations, one
 * property per child element. The defaults and @JvmOverloads give it a no-argument constructor, so
 * the serializer can create an instance and then fill in the annotated fields.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Strict by default, so an unknown child element or a missing required one makes reading fail;
 * only sellerName and categoryName may be absent.
 */
@Root(name = "appInfo")
data class AppInfo @JvmOverloads constructor(
    @field:Element(name = "productID", required = true) var productID: Int = 0,
    @field:Element(name = "productName", required = true) var productName: String? = null,
    @field:Element(name = "appId", required = true) var appId: String? = null,
    @field:Element(name = "screenShotImgURL", required = true) var screenShotImgURL: String? = null,
    @field:Element(name = "screenShotCount", required = true) var screenShotCount: Int = 0,
    @field:Element(name = "screenShotResolution", required = true) var screenShotResolution: String? = null,
    @field:Element(name = "versionName", required = true) var versionName: String? = null,
    @field:Element(name = "versionCode", required = true) var versionCode: Long = 0,
    @field:Element(name = "realContentSize", required = true) var realContentSize: Long = 0,
    @field:Element(name = "sellerName", required = false) var sellerName: String? = null,
    @field:Element(name = "categoryName", required = false) var categoryName: String? = null,
    @field:Element(name = "description", required = true) var description: String? = null
)
