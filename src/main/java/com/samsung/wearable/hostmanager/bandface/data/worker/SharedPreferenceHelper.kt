/*
 * Reads and writes single SharedPreferences values in files opened from the encryption context
 * that FileEncryptionUtils returns. A write takes an untyped value and classifies it through
 * typeMap by the Kotlin simple name of its runtime class, then calls the matching putter; a value
 * whose type is not in the map is skipped with only a log line. A read works the other way round:
 * the caller names the expected type code and supplies defaults. Every write and clear uses
 * commit, so it completes before the call returns.
 */
package com.samsung.wearable.hostmanager.bandface.data.worker

import android.content.Context
import android.content.SharedPreferences

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class SharedPreferenceHelper {
    private fun getPref(cont: Context, fileName: String): SharedPreferences? {
        // The !! throws NullPointerException if no encryption context is returned, so callers get
        // an exception rather than the null the return type allows.
        return FileEncryptionUtils.getEncryptionContext(cont)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    companion object {
        private val TAG = "SharedPreferenceHelper"
        const val NOT_SUPPORT = -1
        const val STR_TYPE = 1
        const val INT_TYPE = 2
        const val CHAR_TYPE = 3
        const val BOOL_TYPE = 4
        const val ARRAY_TYPE = 5
        const val STR_SET_TYPE = 6
        const val LONG_TYPE = 7
        /**
         * Keys are simple class names of runtime values. Boxed numbers report Kotlin names, so 5
         * passed as Any gives "Int", whereas Int::class.java.simpleName is the primitive name
         * "int". Sets are matched by implementation class: LinkedHashSet and SingletonSet are
         * accepted, but an empty set from emptySet() is not. CHAR_TYPE and ARRAY_TYPE have no
         * entry, so no value maps to them.
         */
        @JvmField
        val typeMap: Map<String, Int> = mapOf(
            String::class.java.simpleName to STR_TYPE,
            Int::class.java.simpleName to INT_TYPE,
            "Int" to INT_TYPE,
            Int::class.java.simpleName to INT_TYPE,
            Boolean::class.java.simpleName to BOOL_TYPE,
            "Boolean" to BOOL_TYPE,
            "KeySet" to STR_SET_TYPE,
            "SingletonSet" to STR_SET_TYPE,
            "LinkedHashSet" to STR_SET_TYPE,
            "Long" to LONG_TYPE,
            Long::class.java.simpleName to LONG_TYPE
        )
    }

    /**
     * Example: a Long gives LONG_TYPE (7), a String gives STR_TYPE (1), and an ArrayList, whose
     * name is absent from the map, gives NOT_SUPPORT (-1). A null simple name, as for an anonymous
     * class, also gives NOT_SUPPORT.
     */
    private fun getVariableType(obj: Any): Int {
        val type = obj.javaClass.kotlin.simpleName
        BFLOG.w(TAG, "getVariableType " + type)
        return if (!type.isNullOrEmpty() && typeMap.containsKey(type)) typeMap[type]!! else NOT_SUPPORT
    }


    /**
     * Removes every key but keeps the file itself; delete removes the file.
     */
    fun clear(cont: Context, fileName: String) {
        val pref = getPref(cont, fileName) ?: return
        pref.edit()?.clear()?.commit()
    }

    /**
     * Returns the platform's result of deleting the named preference file.
     */
    fun delete(cont: Context, fileName: String): Boolean {
        return FileEncryptionUtils.getEncryptionContext(cont)!!.deleteSharedPreferences(fileName)
    }

    /**
     * valueType must match how the key was stored, because SharedPreferences throws
     * ClassCastException when, for example, getInt meets a stored string. An absent key returns
     * the matching default: -1, -1, "", false or null. An unrecognized valueType returns null
     * after a log line.
     */
    fun getSharedPref(
        cont: Context,
        fileName: String,
        key: String,
        valueType: Int,
        defInt: Int = -1,
        dfLong: Long = -1,
        defString: String = "",
        defBool: Boolean = false,
        defStringSet: Set<String>? = null
    ): Any? {
        val pref = getPref(cont, fileName)
        if (pref != null) {
            if (valueType == STR_TYPE) {
                // The value is read once for the log and again for the return.
                BFLOG.w(
                    TAG,
                    "getSharedPref " + fileName + " / " + key + " / " + valueType + " / " + pref.getString(
                        key,
                        defString
                    )
                )
                return pref.getString(key, defString)
            } else if (valueType == INT_TYPE) {
                BFLOG.w(
                    TAG,
                    "getSharedPref " + fileName + " / " + key + " / " + valueType + " /  " + pref.getInt(
                        key,
                        defInt
                    )
                )
                return pref.getInt(key, defInt)
            } else if (valueType == BOOL_TYPE) {
                BFLOG.w(
                    TAG,
                    "getSharedPref " + fileName + " / " + key + " / " + valueType + " /  " + pref.getBoolean(
                        key,
                        defBool
                    )
                )
                return pref.getBoolean(key, defBool)
            } else if (valueType == STR_SET_TYPE) {
                BFLOG.w(
                    TAG,
                    "getSharedPref " + fileName + " / " + key + " / " + valueType + " /  " + pref.getStringSet(
                        key,
                        defStringSet
                    )?.toString()
                )
                return pref.getStringSet(key, defStringSet)
            } else if (valueType == LONG_TYPE) {
                BFLOG.w(TAG,
                    "getSharedPref " + fileName + " / " + key + " / " + valueType + " /  " + pref.getLong(
                        key,
                        dfLong
                    ))
                return pref.getLong(key, dfLong)
            } else {
                BFLOG.w(TAG, "getSharedPref should not enter here")
            }
        } else {
            BFLOG.w(TAG, "getPref returns null")
        }
        return null
    }

    fun setSharedPref(cont: Context, fileName: String, key: String, value: Any) {
        val pref = getPref(cont, fileName)
        if (pref != null) {
            val type = getVariableType(value)
            BFLOG.w(TAG, "setSharedPref " + fileName + " / " + key + " / " + type + "/ " + value)
            // Unsupported types, such as an empty Kotlin set, end here without writing, so any
            // previous value under the key remains.
            if (type == NOT_SUPPORT) return
            val editor = pref.edit()
            if (editor != null) {
                when (type) {
                    STR_TYPE -> editor.putString(key, value as String)
                    INT_TYPE -> editor.putInt(key, value as Int)
                    BOOL_TYPE -> editor.putBoolean(key, value as Boolean)
                    STR_SET_TYPE -> editor.putStringSet(key, value as Set<String>)
                    LONG_TYPE -> editor.putLong(key, value as Long)
                }
                editor.commit()
            } else {
                BFLOG.w(TAG, "getPref returns null")
            }
        }
    }

}
