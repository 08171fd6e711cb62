/*
 * Enumerates the error kinds an Error customization state can carry.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.customize

enum class ErrorType{
    REQUEST_EDIT_ERROR
}
