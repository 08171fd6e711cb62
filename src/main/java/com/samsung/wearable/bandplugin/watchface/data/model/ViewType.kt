/*
 * Fixed set of view kinds, from the home root through band face management.
 */
package com.samsung.wearable.bandplugin.watchface.data.model

enum class ViewType {
    BANDFACE_HOME_ROOT,
    PREVIEW,
    WATCHFACE_LIST,
    CATEGORY_LIST,
    BANDFACE_MANAGE
}
