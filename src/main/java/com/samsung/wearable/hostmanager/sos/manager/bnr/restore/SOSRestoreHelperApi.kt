/*
 * Base for SOS restore helpers that read a shared-preferences style XML file whose element nodes
 * carry name and value attributes. getElementNodesAsList loads the file once into a list of
 * elements, and each getter scans that list for one key. A getter falls back to a fixed default
 * when its key is missing or the file could not be read. Subclasses implement startRestore to
 * combine the getters.
 */
package com.samsung.wearable.hostmanager.sos.manager.bnr.restore

import android.content.Context
import com.google.gson.Gson
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.helper.bnr.SOSBnrHelper
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import java.io.File

abstract class SOSRestoreHelperApi(private val context: Context) {


    /**
     * Function scan the value according to name
     */
    private fun scanValue(nodeList: List<Node>, searchKey: String): String? {
        // Returns the value attribute of the first node whose name attribute equals searchKey; a
        // node missing either attribute throws inside the try and is skipped.
        for (node in nodeList) {
            try {
                if (node.attributes.getNamedItem(typeName).nodeValue == searchKey) {
                    return node.attributes.getNamedItem(typeValue).nodeValue
                }
            } catch (e: Exception) {
            }
        }
        return null
    }


    fun getElementNodesAsList(filePath: String): List<Node> {
        return try {
            val nodeList: NodeList = SOSBnrHelper().getNodeListFromXmlFile(filePath)
            val nodeArrayList = ArrayList<Node>()
            // Only element nodes are kept, so text and whitespace nodes between them never reach
            // the getters.
            for (count in 0 until nodeList.length) {
                val tempNode: Node = nodeList.item(count)
                if (tempNode.nodeType == Node.ELEMENT_NODE) {
                    nodeArrayList.add(tempNode)
                }
            }
            nodeArrayList
        } catch (e: java.lang.Exception) {
            sosE("[SOSRestoreHelperApi] getElementNodesAsList: problem occurs")
            e.printStackTrace()
            // Any load or parse failure gives an empty list, which makes every getter return its
            // default.
            emptyList()
        }
    }


    /**
     * Function returns the sendSos Status
     */
    fun getSendSosStatus(nodeList: List<Node>): Boolean {
        val tempSendSos: String? = scanValue(nodeList, "sos_send_sos_status")
        // toBoolean is true only for a case-insensitive true, so any other stored text counts as
        // false.
        return tempSendSos?.toBoolean() ?: false
    }

    /**
     * Function returns the SendSos count down Status
     */
    fun getSendSosesCountDownStatus(nodeList: List<Node>): Boolean {
        val tempSendSosCountDown: String? = scanValue(
            nodeList,
            "sos_ss_count_down_status"
        )
        return tempSendSosCountDown?.toBoolean() ?: true // check for null and send default value true
    }

    /**
     * Function returns fall detection status
     */
    fun getFallDetectionStatus(nodeList: List<Node>): Boolean {
        val tempSendSosCountDown = scanValue(nodeList, "sos_fall_detection_status")
        return tempSendSosCountDown?.toBoolean() ?: false
    }

    /**
     * Function returns fall detection sensitivity status
     */
    fun getFallDetectionSensitivityStatus(nodeList: List<Node>): Int {
        val tempSendSosCountDown = scanValue(nodeList, "pref_sos_when_to_df_settings")
        // A missing key gives 2; a present value that is not a whole number throws
        // NumberFormatException to the caller.
        return tempSendSosCountDown?.toInt() ?: 2
    }

    fun getSosContactList(nodeList: List<Node>): List<SOSContact> {

        for (node in nodeList) {
            try {
                if (node.attributes.getNamedItem(typeName).nodeValue == "sos_emergency_contacts") {
                    // Contacts are stored as a JSON array in the element's text, not in a value
                    // attribute.
                    val nodeValue: String = node.textContent
                    val contactList: List<SOSContact?> = if (nodeValue.isNotEmpty()) Gson().fromJson(nodeValue, Array<SOSContact>::class.java).toList() else emptyList()

                    val filteredContactList: MutableList<SOSContact> = mutableListOf()
                    for (contact: SOSContact? in contactList) {
                        // Null array entries are skipped, and a contact is dropped when
                        // getUpdatedDataFromContact returns null.
                        val updatedContact = SOSUtils().getUpdatedDataFromContact(context, contact ?: continue)

                        if (updatedContact != null) {
                            filteredContactList.add(updatedContact)
                        }
                    }
                    // The first node named sos_emergency_contacts decides the result; a JSON parse
                    // error is caught and the scan moves on to later nodes.
                    return filteredContactList
                }
            } catch (e: Exception) {
            }
        }
        return emptyList()
    }

    abstract fun startRestore(inputFile: File)


    companion object {
        private const val TAG = "SOSRestoreHelperApi"
        private const val typeName = "name"
        private const val typeValue = "value"
    }

}
