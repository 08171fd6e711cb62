/*
 * Marks a complication or category as private or public.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

enum class ComplicationType {
    PRIVATE, PUBLIC
}
