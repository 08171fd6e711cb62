/*
 * Reads and writes quick panel data as XML files under folders supplied by QuickPanelUtils. The
 * base list comes from base_quickpanellist.xml, where every item element holds AppName and AppID
 * children. The global items are stored in quickpanelitemlist.xml as one JSON array in the text of
 * an items element under a quickpaneldata root. storeQuickPanelItems writes the layout that
 * getQuickPanelItems reads back, using the two tag fields. No state is kept between calls, and
 * each method opens and closes its own stream.
 */
package com.samsung.wearable.providers.quickpanel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelBaseItem
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.wearable.hostmanager.utils.QuickPanelUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * This class manages the storage of quick panel items and base items to storage.
 */
class QuickPanelDataStorageManager {
    private val QUICK_PANEL_DATA_TAG = "quickpaneldata"
    /**
     * Both reading and writing use this tag, so renaming it stops files already on disk from
     * loading.
     */
    private val QUICK_PANEL_ITEMS_TAG = "items"

    /**
     * Gets quick panel item base list from xml.
     *
     * @return list of base quick panel items
     */
    fun getQuickPanelBaseList() : ArrayList<QuickPanelBaseItem>? {
        // Items are appended as they are parsed, so a throw midway returns the items added before
        // it rather than null.
        val quickPanelBaseList = ArrayList<QuickPanelBaseItem>()
        var bufferedInputStream: BufferedInputStream? = null
        val qpBaseListFile = File(QuickPanelUtils.getQuickPanelDataFolderPath()+ "base_quickpanellist.xml")

        QPLog.i(TAG, "getQuickPanelBaseList()", "qpBaseListFile : ${qpBaseListFile.absolutePath}")
        try {
            bufferedInputStream = BufferedInputStream(FileInputStream(qpBaseListFile))
            val dbf = DocumentBuilderFactory.newInstance()
            val db = dbf.newDocumentBuilder()
            val doc = db.parse(bufferedInputStream)

            if (doc != null) {
                val nodeList = doc.getElementsByTagName("item")
                QPLog.i(TAG, "getQuickPanelBaseList()", "nodelist size = " + nodeList.length)
                for (i in 0 until nodeList.length) {
                    // Each item needs AppName and AppID children; if one is missing, item(0) is
                    // null, the access throws, and the catch below ends the loop.
                    val node = nodeList.item(i) as Element
                    val appName = node.getElementsByTagName("AppName").item(0).textContent
                    val appId = node.getElementsByTagName("AppID").item(0).textContent
                    // Example: an item with AppName Clock and AppID clock.app becomes
                    // QuickPanelBaseItem("clock.app", "Clock"); the constructor takes the id
                    // first.
                    quickPanelBaseList.add(QuickPanelBaseItem(appId, appName))
                }
            } else {
                QPLog.i(TAG, "getQuickPanelBaseList()", "doc is null")
            }
        } catch (e: Exception) {
            QPLog.e(TAG, e.message)
            e.printStackTrace()
        } finally {
            // The stream is null only when opening the file threw, for example when the file is
            // missing; that case is logged here.
            bufferedInputStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    QPLog.e(TAG, "IOException: ${e.message}")
                }
            } ?: QPLog.i(TAG, "BufferedInputStream is null!!")
        }
        QPLog.i(TAG, "getQuickPanelBaseList()", "quickPanelBaseList=$quickPanelBaseList")
        return quickPanelBaseList
    }

    /**
     * Parse quick panel items json from file, deserialize json back
     * to global quick panel items and retrieve the same from persistent storage
     *
     * @return list of global quick panel items, or null if none could be read
     */
    fun getQuickPanelItems() : ArrayList<QuickPanelGlobalItem>? {
        QPLog.i(TAG, "getQuickPanelItems()")
        var bufferedInputStream: BufferedInputStream? = null
        // Built from the same helper and file name as storeQuickPanelItems, so this reads what
        // that method wrote.
        val qpItemsListFilePath = QuickPanelUtils.getQuickPanelDataFolderPathWithDeviceID()+ "quickpanelitemlist.xml"
        var qpItems: ArrayList<QuickPanelGlobalItem>? = null
        try {
            val xmlFile = File(qpItemsListFilePath)

            // A missing file is not an error: the method returns null without throwing.
            if (xmlFile.exists()) {
                bufferedInputStream = BufferedInputStream(FileInputStream(xmlFile))
                val dbf = DocumentBuilderFactory.newInstance()
                val db = dbf.newDocumentBuilder()
                val doc = db.parse(bufferedInputStream)
                val nodeList = doc.getElementsByTagName(QUICK_PANEL_ITEMS_TAG)

                if (nodeList != null) {
                    // Only the first items element is read; its text is the whole JSON array.
                    val node = nodeList.item(0)
                    val qpItemsJsonString = node.textContent
                    val gson = Gson()
                    // The TypeToken keeps the ArrayList<QuickPanelGlobalItem> element type, so
                    // Gson builds QuickPanelGlobalItem objects instead of generic maps; an empty
                    // JSON array gives an empty list, not null.
                    qpItems = gson.fromJson(qpItemsJsonString, object : TypeToken<ArrayList<QuickPanelGlobalItem>>() {}.type)
                } else {
                    QPLog.i(TAG, "getQuickPanelItems()", "items tag null")
                    qpItems = null
                }
            } else {
                QPLog.i(TAG, "getQuickPanelItems()",  "QP data file does not exist")
                qpItems = null
            }
        } catch (e: Exception) {
            // Any parse or JSON failure leaves qpItems at null, so callers cannot tell a bad file
            // from a missing one.
            QPLog.e(TAG, "getQuickPanelItems() exception:${e.message}")
            e.printStackTrace()
        } finally {
            bufferedInputStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    QPLog.e(TAG,  "getQuickPanelItems() IOException in closing InputStream.")
                }
            }
        }
        QPLog.i(TAG, "getQuickPanelItems()", "qpItems=$qpItems")
        return qpItems
    }

    /**
     * Serialize global quick panel items to json and store the json
     * in an xml file in persistent storage
     *
     * @return true if the items are stored, false otherwise.
     */
    fun storeQuickPanelItems(qpItems : ArrayList<QuickPanelGlobalItem>?) : Boolean {
        QPLog.i(TAG, "storeQuickPanelItems()", "qpItems=$qpItems")
        // Null and empty lists both return false and leave any file on disk untouched.
        qpItems?.let{
            if (qpItems.size > 0) {
                val data: File = File(QuickPanelUtils.getQuickPanelDataFolderPath())
                val qpItemsListFilePath = QuickPanelUtils.getQuickPanelDataFolderPathWithDeviceID()+ "quickpanelitemlist.xml"
                try {
                    if (!data.exists()) {
                        data.mkdirs()
                    }
                    val qpItemsListFile : File = File(qpItemsListFilePath)

                    /*
                    delete previous xml if it exists
                    */
                    if (qpItemsListFile.exists()) {
                        // The old file is removed before the new document is written, so if the
                        // write below throws, the method returns false and no item file remains.
                        val deleteSuccess: Boolean = qpItemsListFile.delete()
                        QPLog.i(TAG, "storeQuickPanelItems()", "previous QP data file delete result = $deleteSuccess")
                    }
                    val gson = Gson()

                    /*
                    create json string from quick panel items list
                     */
                    val qpItemsJson = gson.toJson(qpItems)

                    // For a list of two items, qpItemsJson is a JSON array of two objects, which
                    // becomes the text of the items element.
                    if (qpItemsJson?.isNotEmpty()==true) {

                        /*
                        create the new xml and store the json string in the new xml for quick panel items
                         */
                        val doc: Document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
                        val qpDataRootElement: Element = doc.createElement(QUICK_PANEL_DATA_TAG)
                        doc.appendChild(qpDataRootElement)
                        val itemsNode: Element = doc.createElement(QUICK_PANEL_ITEMS_TAG)
                        // Setting textContent lets the transformer escape characters such as < and
                        // & in the JSON, and getQuickPanelItems gets the raw JSON back from
                        // textContent.
                        itemsNode.textContent = qpItemsJson
                        qpDataRootElement.appendChild(itemsNode)
                        var tran: Transformer = TransformerFactory.newInstance().newTransformer()
                        tran.transform(DOMSource(doc), StreamResult(qpItemsListFile))
                        return true
                    } else {
                        QPLog.i(TAG, "storeQuickPanelItems()", "qpItemsJson null or empty")
                        return false
                    }
                } catch (e: Exception) {
                    // Failures in folder creation, XML building or writing are logged and reported
                    // as false.
                    QPLog.i(TAG, "storeQuickPanelItems()", "exception:" + e.message)
                    e.printStackTrace()
                    return false
                }
            } else
                return false

        }?: run {
            return false
        }
    }

    companion object {
        /**
         * As in the other companions, this resolves to the companion object's class name.
         */
        private val TAG = QuickPanelDataStorageManager.javaClass.name
    }
}
