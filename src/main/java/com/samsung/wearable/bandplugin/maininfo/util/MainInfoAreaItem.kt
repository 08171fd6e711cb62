/*
 * Holds one main info area entry: resource, icon and title ids, sub text and optional data, all
 * mutable after construction.
 */
package com.samsung.wearable.bandplugin.maininfo.util

class MainInfoAreaItem(
    resId: Int,
    icon: Int,
    title: Int,
    subText: String,
    data: Any?
) {
    var mResId: Int = resId
    var mIconId: Int = icon
    var mTitleId: Int = title
    var mSubText: String = subText
    var mData: Any? = data
}
