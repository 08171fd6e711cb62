/*
 * Overrides only getSharedPref, so every inherited read, write, remove and clear acts on a private
 * auth file instead of the base file.
 */
package com.samsung.wearable.providers.samsungaccount.utils.sharedprefs

import android.content.Context
import android.content.SharedPreferences

private const val PREFERENCE_NAME = "samsung_account_auth_prefs"

class SaAuthPref(context: Context) : SaSharedPref(context) {
    override fun getSharedPref(): SharedPreferences {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }
}
