/*
 * Checks that the unzipped notice files match the map table. validate parses the JSON, requires an
 * integer version and confirms that every file named in file_map_table exists under the files
 * folder. Every path ends in onValidateSuccess or onValidateFail, so valid always holds the latest
 * result. A failure also clears the stored etag preference.
 */
package privacynotice

import org.json.JSONException
import org.json.JSONObject
import app.util.Logger2
import app.util.Preferences
import java.io.File

class PrivacyNoticeValidator {
    var valid = false

    fun onValidateFail() {
        Logger2.debug(TAG, "onValidateFail()")
        valid = false
        Preferences.putString("etag", "")
    }

    fun onValidateSuccess() {
        Logger2.debug(TAG, "onValidateSuccess()")
        valid = true
    }

    @Throws(JSONException::class)
    fun verifyFiles(json: JSONObject) {
        val fileMap = json.getJSONObject("file_map_table")

        // Only the values are checked as file names, and an empty map passes.
        for (key in fileMap.keys()) {
            val fileName: String = fileMap.getString(key)
            val file = File(PrivacyNoticeStorage.filesPath + fileName)
            if (!file.exists()) {
                Logger2.warn(TAG, "there is no file =$fileName")
                onValidateFail()
                return
            }
        }
        onValidateSuccess()
    }

    @Throws(JSONException::class)
    fun checkVersion(json: JSONObject) {
        // The value is only logged, but a missing or non-integer version throws and makes
        // validation fail.
        val version = json.getInt("version")
        Logger2.debug(TAG, "map table version=$version")
    }

    fun validate(): Boolean {
        try {
            val map_table_str = PrivacyNoticeStorage.readMapTable()
            if (map_table_str != null) {
                val json = JSONObject(map_table_str)
                checkVersion(json)
                verifyFiles(json)
            } else {
                Logger2.info(TAG, "map_table file is not exist!")
                onValidateFail()
            }
        } catch (e: Exception) {
            Logger2.error(TAG, e.toString())
            onValidateFail()
        }

        return valid
    }

    companion object {
        val TAG = PrivacyNoticeValidator::class.simpleName
    }
}
