/*
 * Builds the request bodies for cloud backup calls from AuthData and lists of BackupFileInfo. The
 * token body hashes each file on disk and signs the hash with AuthData.validationKey. The
 * set-items and delete bodies copy fields already stored in BackupFileInfo. The commit body reads
 * watch details for AuthData.btAddress. The path helpers and test methods write a small status
 * file under the encrypted app storage and describe it as a BackupFileInfo.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.companionservice.backuprestore.restapiservice.requestbody.BackupFileTokenRequestBody
import com.samsung.android.companionservice.backuprestore.restapiservice.requestbody.BackupSetItemsApiRequestBody
import com.samsung.android.companionservice.backuprestore.restapiservice.requestbody.FileList
import com.samsung.android.companionservice.backuprestore.restapiservice.requestbody.FileListSetItem
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.BackupFileInfo
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupCommitApiRequestBody
import com.samsung.wearable.hostmanager.br.scloud.util.HashUtil
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.utils.CommonUtils
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets

class CreateApiRequestBody(val authData: AuthData ) {
  private val TAG = "[CreateApiRequestBody]"
  private val TEMP_SCLOUD_DIR_NAME = "scloudBackup"
  private val DEVICE_ADDRESS = "00:00:5E:00:53:01"
  private val BNR_FILE_PREFIX="bnr_"

  /**
   * Returns the DEVICE_ADDRESS constant and does not read the context.
   */
  private fun getDeviceAddressPath(context: Context): String {
    return DEVICE_ADDRESS
  }

  private val CONNECTION_CLOUD_SYNC_STATUS_FILE_NAME="connection_cloud_sync_status.txt"
  /**
   * Uses whatever btAddress AuthData holds at call time, so it must be set before a commit.
   */
  fun backupCommitRequestBody(): BackupCommitApiRequestBody {
      val btAddress = authData.btAddress
      val watchModelNumber =  BandInfoManager.getInstance().getModelNumber(btAddress)
      val phoneAlias = CommonUtils.getConncectedBTAliasName(btAddress)
      val watchModelName = CommonUtils.getInternalOriginalBTName(btAddress)

      BNRLog.i(TAG, "backupCommitRequestBody: device type: ${12} " +
              "watchModelNumber: $watchModelNumber phoneAlias: $phoneAlias watchModelNumber = $watchModelNumber watchModelName = $watchModelName")
    // The device type is sent as the fixed string "12", the same value that appears in the log
    // line.
    return BackupCommitApiRequestBody("12", watchModelName, watchModelNumber, phoneAlias)
  }


    /**
     * Collects the fileKey of each entry in order and skips entries whose key is null; an empty or
     * all-null list gives an empty list.
     */
    fun backupDeleteItemsRequestBodyList(deleteFileInfoList : List<BackupFileInfo>): List<String> {
        val items = mutableListOf<String>()
        deleteFileInfoList.forEach {
            it.fileKey?.let { it1 -> items.add(it1) }
        }
        return items
    }

    /**
     * A null list and an empty list both give a body with an empty file_list. Each file is read
     * from disk and hashed here, so it must still exist.
     */
    fun backupFileTokenRequestBody(backupFileInfoList :List<BackupFileInfo>?): BackupFileTokenRequestBody {
      var filesList = arrayListOf<FileList>()
      backupFileInfoList?.forEach {
          var fileSize:Long = 0
          var stringValue:String? = null
          var fileHash:String? = null
          val file = File(it.filePath)
          // A file that is missing gives length 0, and then the hash step below fails.
          fileSize = file.length()
          try {
              // If hashing throws IOException, fileHash and the validation value both stay null,
              // and the entry is still added with those nulls.
              fileHash = HashUtil.getFileSHA256(file)
              // The file's SHA-256 is combined with the validationKey derived from the current
              // cloud token, so the token must be set before this call.
              stringValue = HashUtil.makeValidationKey(fileHash,authData.validationKey)
          } catch (e: IOException) {
              e.printStackTrace()
          }
          BNRLog.d(TAG, "File path: ${it.filePath} fileHash : ${fileHash}" +
                  "validationKey::${BNRCommonUtils.getMaskedMessage(authData.validationKey)}" +
                  "validationKeyHash = $stringValue")
          // Sizes are sent as Int, and every entry is given the application/octet-stream type.
          filesList.add(FileList(fileSize.toInt(),stringValue,fileHash, "application/octet-stream"))
      }
      return BackupFileTokenRequestBody(file_list = filesList)
  }

  /**
   * Wraps a single file as a one-element list under that file's key and timestamp.
   */
  fun backupSetItemsRequestBody(backupFileInfo: BackupFileInfo): BackupSetItemsApiRequestBody {
      val fileList = arrayListOf<FileListSetItem>()
      fileList.add(FileListSetItem(backupFileInfo.fileHash, backupFileInfo.fileType, backupFileInfo.filesize, backupFileInfo.filePath))
      return BackupSetItemsApiRequestBody(backupFileInfo.fileKey, backupFileInfo.fileTimestamp, fileList)
  }

  /**
   * Produces one request body per input file, in the same order.
   */
  fun backupSetItemsRequestBodyList(backupFileInfoList: List<BackupFileInfo>): List<BackupSetItemsApiRequestBody> {
      val requestBody = mutableListOf<BackupSetItemsApiRequestBody>()
      backupFileInfoList.forEach {
          requestBody.add(backupSetItemsRequestBody(it))
      }
      return requestBody
  }

  /**
   * Joins the encrypted storage files directory and the DEVICE_ADDRESS folder with a separator.
   */
  fun getInternalFilePath(context: Context) : String {
           return FileEncryptionUtils.getEncryptionContext(context)?.filesDir?.path
               .toString() + File.separator + getDeviceAddressPath(context)
  }

  /**
   * Ends in a separator, so callers can append a file name directly.
   */
  fun getInternalPathForSCloudBackup(context: Context): String {
    return getInternalFilePath(context) + File.separator + TEMP_SCLOUD_DIR_NAME + File.separator
  }

    /**
     * Only the first hash call is inside a try block; the later calls at value and fileHash let an
     * IOException escape.
     */
    @Throws(IOException::class)
    fun getTestFileInfo(): BackupFileInfo {
        val fileInfo = BackupFileInfo()
        val context: Context = HMApplication.getAppContext()

        // filePath is set before the file is written, so it is filled in even when testFile fails.
        fileInfo.filePath = getInternalFilePath(context) + BNR_FILE_PREFIX + CONNECTION_CLOUD_SYNC_STATUS_FILE_NAME
        var fileHash:String? = null
        val file = testFile()
        // When testFile returns null, only filePath is set and every other field keeps the
        // BackupFileInfo default.
        if (file != null) {
            val fileSize = file.length()
            try {
                fileHash = HashUtil.getFileSHA256(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            fileInfo.filesize= fileSize
            fileInfo.fileName= "notifications"
            fileInfo.fileKey= "fileKey"
            fileInfo.fileTimestamp = System.currentTimeMillis()
            fileInfo.fileType = "application/data"
            // value and fileHash both get the SHA-256 of the same file, so they are always equal
            // here.
            val stringValue = HashUtil.getFileSHA256(file)
            fileInfo.value = stringValue
            fileInfo.fileHash = HashUtil.getFileSHA256(file)
        }
            BNRLog.i(TAG, "Fitle path: ${fileInfo.filePath} fileHash : ${fileInfo.fileHash}")
            BNRLog.i(TAG, "fileName: ${fileInfo.fileName} filesize : ${fileInfo.filesize}")
            BNRLog.i(TAG, "fileType: ${fileInfo.fileType} fileTimestamp : ${fileInfo.fileTimestamp}")
            BNRLog.i(TAG, "value: ${fileInfo.value} fileKey : ${fileInfo.fileKey}")

        return fileInfo

    }
    /**
     * Writes the JSON form of true to the status file, replacing any earlier content, and returns
     * that file.
     */
    fun testFile(): File? {
        try {
            val context: Context = HMApplication.getAppContext()
            // Gson turns the boolean true into the text "true", which becomes the whole file
            // content.
            val exportDataJsonModelBuilder = Gson().toJson(true)
            if (exportDataJsonModelBuilder != null) {
                val exportRawDataFile = File(
                    getInternalFilePath(context) + BNR_FILE_PREFIX + CONNECTION_CLOUD_SYNC_STATUS_FILE_NAME
                )
                exportRawDataFile.writeText(exportDataJsonModelBuilder, StandardCharsets.UTF_8)
                BNRLog.i(
                    TAG,
                    "testFile: cloud sync status has been backed up successfully with value: $exportDataJsonModelBuilder"
                )

                return exportRawDataFile
            }
        } catch (e: Exception) {
            // Any failure, such as a missing directory, is logged and turned into a null result.
            BNRLog.e(TAG, "testFile: Exception occurs : $e")
        }
        return null
    }


}
