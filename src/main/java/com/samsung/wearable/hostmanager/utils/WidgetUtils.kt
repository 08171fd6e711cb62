/*
 * Builds paths under the app's private files directory for the connected wearable's widget data,
 * and loads the base widget list XML into MyWidgetsSetup objects. Each path is made from a model
 * identifier, a Bluetooth address and the N_WIDGET_DATA_FOLDER name. getBaseWidgetList reads from
 * getWidgetsDataFolderPath, which takes the model from the "bnr_deviceinfo" preferences and the
 * last connected address. getFilesForBNR and getWidgetsImagePath instead use BandInfoManager's
 * model number and the currently connected address, so the two kinds of path can differ. Apart
 * from constants, the members share no state and can be called in any order.
 */
package com.samsung.wearable.hostmanager.utils

import android.content.Context
import android.content.SharedPreferences
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.widgets.WidgetsLog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.SAXException

class WidgetUtils {

    companion object {

        private val TAG = "WidgetUtils"

        val N_WIDGET_DATA_FOLDER: String = "n_widgets_data"

        val N_WIDGET_ASSET_FILENAME: String = "widgets/n_widgets_data.zip"

        val XML_BASE_WIDGETLIST = "base_widgetlist.xml"

        val VERSION = "version"

        val localWidgetVesrion = "1.9"

        val BADGE_STATUS = "badgeStatus"

        val TILES_BADGE_PREF_NAME = "tileBadgeStatusPref"

        /**
         * Turns each item element of base_widgetlist.xml into a MyWidgetsSetup, in document order.
         * A missing file or any caught read or parse error is logged, and the method returns an
         * empty list instead of throwing.
         */
        fun getBaseWidgetList(): java.util.ArrayList<MyWidgetsSetup> {
            // The folder path already ends with a separator, so the file name is appended
            // directly.
            val xmlFilePath: File = File("${getWidgetsDataFolderPath()}$XML_BASE_WIDGETLIST")

            WidgetsLog.i(TAG, "getBaseWidgetList :: ${xmlFilePath.absolutePath}")

            val baseWidgetList: java.util.ArrayList<MyWidgetsSetup> = java.util.ArrayList()

            val factory = DocumentBuilderFactory.newInstance()
            var doc: Document? = null

            var inputStream: BufferedInputStream? = null

            try {
                // The stream is opened inside the try so that a missing file lands in the
                // FileNotFoundException branch; the finally block closes it whether or not parsing
                // succeeded.
                inputStream = BufferedInputStream(FileInputStream(xmlFilePath))
                val builder = factory.newDocumentBuilder()
                doc = builder.parse(inputStream)
            } catch (e: ParserConfigurationException) {
                e.message?.let { WidgetsLog.i(TAG, it) }
            } catch (e: FileNotFoundException) {
                e.message?.let { WidgetsLog.i(TAG, it) }
            } catch (e: IOException) {
                e.message?.let { WidgetsLog.i(TAG, it) }
            } catch (e: SAXException) {
                e.message?.let { WidgetsLog.i(TAG, it) }
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.message?.let { WidgetsLog.i(TAG, it) }
                }
            }

            // doc is still null here only when one of the caught exceptions was thrown before
            // parse returned.
            if (doc == null) {
                WidgetsLog.i(TAG, "getBaseWidgetList :: doc is null")
                return baseWidgetList
            }


            // getElementsByTagName matches descendants at any depth, not just direct children of
            // the root.
            val nodeList: NodeList = doc.getElementsByTagName("item")

            WidgetsLog.i(TAG, "nodelist size = ${nodeList.length}")

            for (temp in 0 until nodeList.length) {
                val itemValue: Element = nodeList.item(temp) as Element

                // Every item must contain all six child tags. item(0) returns null for a missing
                // tag, and reading textContent on it then throws.
                val widgetName: String? = itemValue.getElementsByTagName("WidgetName").item(0).textContent
                val appName: String? = itemValue.getElementsByTagName("AppName").item(0).textContent
                val packageName: String? = itemValue.getElementsByTagName("PackageName").item(0).textContent
                val className: String? = itemValue.getElementsByTagName("ClassName").item(0).textContent
                val imageFileName: String? = itemValue.getElementsByTagName("ImageFileName").item(0).textContent
                val maxCountString: String? = itemValue.getElementsByTagName("MaxCount").item(0).textContent


                WidgetsLog.i(TAG, "widget name: $widgetName appName: $appName maxCountString: $maxCountString")


                // The MaxCount text "5" gives 5, and the literal text "null" gives -1. Text that
                // is not a number makes toInt throw NumberFormatException, which is not caught
                // here.
                val maxCount: Int = if(maxCountString != null && !maxCountString.equals("null")) {
                     maxCountString.toInt()
                }else{
                    -1
                }

                baseWidgetList.add(
                    MyWidgetsSetup(
                        widgetName, appName, packageName, className,
                        imageFileName, maxCount
                    )
                )

            }
            return baseWidgetList
        }

        /**
         * Returns a one-element list holding the widget order file's path. Because the prefix
         * already ends in model_device_, model M and address D give
         * filesDir/M/D/n_widgets_data/M_D_widgetlistOrder.xml.
         */
        fun getFilesForBNR(): java.util.ArrayList<String> {

            WidgetsLog.i(TAG, "getFilesForBNR")
            val hostOrderDBPath: String

            hostOrderDBPath = getWidgetsDataFolderPathWithDeviceID() + "widgetlistOrder.xml"

            val arrayList: java.util.ArrayList<String> = java.util.ArrayList()
            arrayList.add(hostOrderDBPath)

            WidgetsLog.i(TAG, "db path: $arrayList")

            return arrayList

        }

        /**
         * Prefixes filename with model number and device id only when both are non-null; otherwise
         * filename comes back unchanged. Model X, id Y and "pref" give "X_Y_pref".
         */
        fun getSharedPrefFileNameWithDeviceId(deviceId: String?, filename: String, ): String {

            WidgetsLog.i(TAG,"getSharedPrefFileNameWithDeviceId()  deviceId : $deviceId")
            var file_name: String = filename

            val infoManager = BandInfoManager.getInstance()
            val modelNumber: String? = infoManager.getModelNumber(deviceId)
            if (deviceId != null && modelNumber != null) {
                file_name = "${modelNumber}_${deviceId}_$filename"
            }

            WidgetsLog.i(TAG,"getSharedPrefFileNameWithDeviceId() Pref filename : $file_name")

            return file_name
        }

        /**
         * Returns N_WIDGET_ASSET_FILENAME whatever device type the host manager reports.
         */
        fun getWidgetsAssetFilename(): String {

            val interuHostManager = IUHostManager.getInstance()

            interuHostManager.getConnectedDeviceTypeInt()

                WidgetsLog.i(TAG, "getWidgetsAssetFilename() in Fit 3 Plugin :: $N_WIDGET_ASSET_FILENAME")
                return N_WIDGET_ASSET_FILENAME
        }

        /**
         * Returns filesDir/<MODEL>/<address>/n_widgets_data/ with a trailing separator. MODEL
         * comes from the "bnr_deviceinfo" preferences and the address is the last connected one. A
         * null part is written into the path as the text "null".
         */
        fun getWidgetsDataFolderPath(): String {
            val wearableConnectionMgr = HMApplication.getWearableConnectionMgr()
            val deviceId: String? = wearableConnectionMgr.getLastConnectedBtAddress()

            val mContext = HMApplication.getAppContext()
            val settings: SharedPreferences =
                mContext.getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE)
            val modelName: String? = settings.getString("MODEL", null)

            val interuHostManager = IUHostManager.getInstance()
            // The device type is only written to the log below; it does not affect the path.
            val inputDeviceType = interuHostManager.getConnectedDeviceTypeInt()

            WidgetsLog.i(
                TAG,
                "getWidgetsDataFolderPath In Fit3 Plugin :" + modelName + " deviceId :" + deviceId + "  modelNumber  :" + inputDeviceType + " Path :: " + HMApplication.getAppContext().filesDir.toString() + File.separator + modelName + File.separator + deviceId + File.separator + N_WIDGET_DATA_FOLDER + File.separator
            )

            val dataFolderPath =
                (HMApplication.getAppContext().filesDir.toString() + File.separator + modelName + File.separator + deviceId + File.separator + N_WIDGET_DATA_FOLDER + File.separator)

            return dataFolderPath

        }

        /**
         * Unlike getWidgetsDataFolderPath, this uses the currently connected address and
         * BandInfoManager's model number. It ends with the prefix "<model>_<address>_" rather than
         * a separator, so callers append a bare file name.
         */
        fun getWidgetsDataFolderPathWithDeviceID(): String {

            val wearableConnectionMgr = HMApplication .getWearableConnectionMgr()
            val deviceId: String? = wearableConnectionMgr.connectedBTAddress

            val modelNumber: String? = BandInfoManager.getInstance().getModelNumber(deviceId)
            val interuHostManager = IUHostManager.getInstance()
            val inputDeviceType = interuHostManager.getConnectedDeviceTypeInt()


            WidgetsLog.i(TAG,"getWidgetsDataFolderPathWithDeviceID :" +modelNumber+" deviceId :"+deviceId+"  modelNumber  :"+inputDeviceType)

            val dataFolderPath =
                (HMApplication.getAppContext().filesDir.toString()+ File.separator +modelNumber+ File.separator +deviceId+ File.separator+N_WIDGET_DATA_FOLDER+File.separator + modelNumber+"_"+deviceId+"_")


            return dataFolderPath

        }

        /**
         * Finds an image in the connected device's widget data folder, looking first in a
         * language_country subfolder for the default locale and otherwise in the "en" subfolder.
         * The returned File is not checked for existence after the fallback.
         */
        fun getWidgetsImagePath(imgFileName: String): File {

            val wearableConnectionMgr = HMApplication.getWearableConnectionMgr()
            val deviceId: String? = wearableConnectionMgr.getConnectedBTAddress()

            val modelNumber: String? = BandInfoManager.getInstance().getModelNumber(deviceId)
            val interuHostManager = IUHostManager.getInstance()
            val inputDeviceType = interuHostManager.getConnectedDeviceTypeInt()

            WidgetsLog.i(TAG,"getWidgetsImagePath :" +modelNumber+" deviceId :"+deviceId+"  modelNumber  :"+inputDeviceType)

            val dataFolderPath =
                (HMApplication.getAppContext().filesDir.toString()+ File.separator +modelNumber+ File.separator +deviceId+ File.separator+N_WIDGET_DATA_FOLDER+File.separator)

            WidgetsLog.i(TAG,"getWidgetsImagePath In Fit3 Plugin :" +modelNumber+" deviceId :"+deviceId+"  modelNumber  :"+inputDeviceType +" Path :: "+dataFolderPath)

            // A default locale of English/US gives "en_US". A locale with no country gives "en_",
            // which names a folder that is looked up as is.
            val localeCode = Locale.getDefault().language + "_" + Locale.getDefault().country
            val localePath = dataFolderPath + localeCode
            val localeFolder = File(localePath)
            WidgetsLog.i(TAG, "localeCode : $localeCode  localePath : $localePath  file exits ${localeFolder.exists()}")
            var widgetImgFile: File
            // Fall back to the English images when the locale folder or the image in it is missing
            if (localeFolder.exists()) {
                widgetImgFile = File(localePath + File.separator + imgFileName)
                // The locale folder exists but lacks this image, so the English copy is used
                // instead.
                if (!widgetImgFile.exists()) {
                    widgetImgFile = File(dataFolderPath + "en" + File.separator + imgFileName)
                }
            } else {
                widgetImgFile = File(dataFolderPath + "en" + File.separator + imgFileName)
            }
            WidgetsLog.i(TAG,"imageFile path : ${widgetImgFile.absolutePath}")
            return widgetImgFile
        }


    }


}
