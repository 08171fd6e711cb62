/*
 * Parses an XML file into a flat list of every element, and builds the path of a per-device
 * preferences file.
 */
package com.samsung.wearable.hostmanager.sos.helper.bnr

import android.content.Context
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import java.io.File
import java.io.FileNotFoundException
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.NodeList

class SOSBnrHelper {

    companion object {
        private const val TAG = "SOSBnrHelper"
    }

    fun getNodeListFromXmlFile(file: String): NodeList {
        sosI("[SOSBnrHelper] getNodeListFromXmlFile: filePath [$file]")

        val xmlFile = File(file)

        if (!xmlFile.exists()) {
            // A missing file is reported before parsing, so it is never wrapped as UnknownError
            // below.
            throw FileNotFoundException("File not found at [$xmlFile]")
        }

        try {
            val dbFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val dBuilder: DocumentBuilder = dbFactory.newDocumentBuilder()
            val doc: Document = dBuilder.parse(xmlFile)
            // Merges adjacent text nodes so each element's text arrives as a single node.
            doc.documentElement.normalize()
            // The "*" wildcard matches every element in document order, the root included.
            return doc.getElementsByTagName("*")
        } catch (e: Exception) {
            // Any parser failure becomes an UnknownError that carries only the original message.
            throw UnknownError("Unknown error occurs ${e.message}")
        }
    }

    fun getSOSPreferenceFileLocation(context: Context, deviceId: String): File {
        sosI2("[SOSBnrHelper] getSOSPreferenceFileLocation device id: [$deviceId]")

        // For a deviceId of abc the path is the data directory plus
        // /shared_prefs/sos_shared_pref_abc.xml. The file is not checked for existence.
        val path = context.applicationInfo.dataDir + "/shared_prefs/sos_shared_pref_${deviceId}.xml"
        sosI("[SOSBnrHelper] [getSOSPreferenceFileLocation] path: [$path]")

        return File(path)
    }
}
