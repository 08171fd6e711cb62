/*
 * Loads and saves a list of band face items as JSON using Gson. readBandFaceListJSON reads a file
 * from device storage. When that file is missing, it copies a default list into place, either from
 * the locale-specific asset or from the installed watchface folder, and then reads it again. When
 * parsing fails, it parses the locale asset directly and writes nothing. writeToJSON deletes the
 * target file and writes the serialized list in its place.
 */
package com.samsung.wearable.bandplugin.watchface.parser

import android.content.Context
import com.google.gson.Gson
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceLists
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException

class BandFaceListParser(c: Context) {

     private val TAG = "BandFaceListParser"
     private var parent: Context = c

     /**
      * The flag chooses the copy source, either the bundled locale asset or the installed
      * watchface folder, and the copied file is then read through readBandFaceListJSON.
      */
     private fun errorCaseHandle(isInstallBandFace: Boolean, context: Context, categoryFileFullPath: String): ArrayList<BandFaceItem> {
          // If it cannot be parsed due to an error, copy the default BandFaceList.json for the current language
          if (!isInstallBandFace) {
               val pathName = getCurrentLanguageAssetPathForJson(context)
               BandFaceCategorySharedUtil.copyAssetToDeviceFolderPath(context, pathName, categoryFileFullPath)
          } else {
               // copy BandFaceList.json from the installed watchface
               SharedFileUtil.copyFile(BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForJson(context), categoryFileFullPath)
          }
          return readBandFaceListJSON(context, categoryFileFullPath, isInstallBandFace)
     }

     private fun getCategoryList(context: Context, fileName: String): BandFaceLists {
          val gson = Gson()
          val test = loadJSONFromAsset(context, fileName)
          BFLOG.d(TAG, "test: $test")
          return gson.fromJson<BandFaceLists>(test, BandFaceLists::class.java)
     }

     private fun getCurrentLanguageAssetPathForJson(context: Context): String {
          // The path is relative to the assets root; for example, a locale string of "en" would
          // give "watchface/category/en/BandFaceList.json".
          val path = "watchface/category/" + BandFaceSharedUtil.getStringLocaleForJson(context) + "/BandFaceList.json"
          BFLOG.d(TAG, "path: $path")
          return path
     }

     /**
      * Reads the whole asset as UTF-8 text, which is the default for Kotlin's bufferedReader, and
      * returns null if the asset cannot be opened.
      */
     private fun loadJSONFromAsset(context: Context, fileName: String): String? {
          val json: String?
          try {
               json = context.assets.open(fileName).bufferedReader().use { it.readText() }
          } catch (e: IOException) {
               BFLOG.d(TAG, e.toString())
               return null
          }

          return json
     }

     fun readBandFaceListJSON(context: Context, categoryFileFullPath: String, isInstallBandFace: Boolean): ArrayList<BandFaceItem> {
          BFLOG.i(TAG, "readCategoryListXML() - filePath : $categoryFileFullPath")
          val file = File(categoryFileFullPath)

          try {
               if (!file.exists()) {
                    BFLOG.d(TAG, "Error:File not found")
                    return errorCaseHandle(isInstallBandFace, context, categoryFileFullPath)
               }

               val test = FileInputStream(file).bufferedReader().use { it.readText() }
               // An empty file makes fromJson return null, so the property access on the next line
               // throws and control reaches the generic catch below.
               val classObject = Gson().fromJson(test, BandFaceLists::class.java)
               // A JSON object without the list field yields an empty list instead of null.
               return classObject.bandFaceLists ?: ArrayList()
          } catch (e: FileNotFoundException) {
               BFLOG.d(TAG, "Error: " + e.message + " isInstallBandFace: " + isInstallBandFace)
               return errorCaseHandle(isInstallBandFace, context, categoryFileFullPath)
          } catch (e: Exception) {
               BFLOG.d(TAG, "Error: " + e.message)
               // Malformed content falls back to the bundled locale asset, but the unreadable file
               // is left on disk as it is.
               val itemList = getCategoryList(context, getCurrentLanguageAssetPathForJson(context)).bandFaceLists ?: ArrayList()
               BFLOG.d(TAG, "Item List $itemList")
               return itemList
          }

     }

     /**
      * filePath and fileName are joined directly, so filePath must end with a path separator. A
      * null list is passed on to BandFaceLists as it is.
      */
     fun writeToJSON(categoryLists: ArrayList<BandFaceItem>?, filePath: String, fileName: String) {
          BFLOG.d(TAG, "writeToJSON() to Path: $filePath")

          val gson = Gson()
          val bandFaceListsData = BandFaceLists(categoryLists)

          val file = File(filePath + fileName)

          if (file.exists()) {
               SharedFileUtil.deleteFile(filePath + fileName)
          }

          BFLOG.d(TAG, "Path: $filePath")
          try {
               BufferedWriter(FileWriter(file)).use { writer -> writer.write(gson.toJson(bandFaceListsData)) }
          } catch (e: Exception) {
               BFLOG.d(TAG, "error " + e.message)
          }

     }
}
