/*
 * Holds one page of a product list read from an XML result element, with status code and message,
 * page bounds, an end-of-list flag, app entries and a server type.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * strict = false lets elements not mapped here be skipped, and inline = true means appInfo entries
 * sit directly under result with no wrapper element.
 */
@Root(name = "result", strict = false)
data class ProductListResult @JvmOverloads constructor(
    @field:Element(name = "resultCode", required = true) var resultCode: Int = 0,
    @field:Element(name = "resultMsg", required = true) var resultMsg: String? = null,
    @field:Element(name = "startNum", required = true) var startNum: Int = 0,
    @field:Element(name = "endNum", required = true) var endNum: Int = 0,
    @field:Element(name = "isEndOfList", required = true) var isEndOfList: Boolean = false,
    @field:ElementList(entry = "appInfo", inline = true, required = true) var appInfo: List<AppInfo>? = null,
    @field:Element(name = "serverType", required = true) var serverType: String? = null
)
