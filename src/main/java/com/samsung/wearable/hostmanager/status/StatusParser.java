/*
 * Converts a device's status between a DeviceInfo object and an XML file. ParseDeviceStatusFromXML
 * reads a file into a DOM tree and copies each recognised element's text into deviceInfo. It turns
 * container elements such as connectivity, deviceFeature, security, notification and settings into
 * tag-to-text maps, and turns each app element into an AppInfo. SaveDeviceStatusToXML goes the
 * other way: it builds a DOM under a DeviceStatus/device root and writes it as indented UTF-8 into
 * an hmStatus folder under a files directory. Both methods catch and log their exceptions and
 * return nothing, so a caller sees a failure only as fields left unchanged or a file not written.
 */
package com.samsung.wearable.hostmanager.status;

import android.content.Context;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.aidl.AppInfo;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.utils.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only static methods and keeps no state between calls other than the constant log tag.
 */
public final class StatusParser {
    /**
     * The log tag is the simple class name, "StatusParser".
     */
    private static final String TAG = StatusParser.class.getSimpleName();

    /**
     * Fills deviceInfo in place from the XML file at fileName, using the path as given rather than
     * resolving it under the files directory as the save method does. A setter runs only when its
     * element is found, so any field missing from the file keeps the value deviceInfo already had.
     */
    public static void ParseDeviceStatusFromXML(final Context context, final DeviceInfo deviceInfo, String fileName) {
        Log.i(TAG, "ST::ParseDeviceStatusFromXML()");

        // A relative fileName resolves against the process working directory, not against the
        // app's files directory.
        final File file = new File(fileName);

        // Declared outside the try so the finally block can close it; it stays null if opening the
        // file fails.
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            // The whole document is parsed before any setter runs, so a missing file or malformed
            // XML throws here and leaves deviceInfo untouched. The null system ID gives relative
            // references in the document no base to resolve against.
            final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(in, null);

            if (null != doc) {
                {
                    // getElementsByTagName searches the whole document, so this takes the first
                    // deviceID in document order whatever its parent. item(0) is null when there
                    // is none, and the check then skips the setter; each scalar field below
                    // follows the same pattern.
                    final Node deviceIDNode = doc.getElementsByTagName("deviceID").item(0);
                    if(null != deviceIDNode)
                        deviceInfo.setDeviceID(deviceIDNode.getTextContent());
                }
                {
                    final Node deviceName = doc.getElementsByTagName("deviceName").item(0);
                    if(null != deviceName)
                        deviceInfo.setDeviceName(deviceName.getTextContent());
                }
                {
                    final Node devicePlatform = doc.getElementsByTagName("devicePlatform").item(0);
                    if(null != devicePlatform)
                        deviceInfo.setDevicePlatform(devicePlatform.getTextContent());
                }
                {
                    final Node devicePlatformVersion = doc.getElementsByTagName("devicePlatformVersion").item(0);
                    if(null != devicePlatformVersion)
                        deviceInfo.setDevicePlatformVersion(devicePlatformVersion.getTextContent());
                }
                {
                    final Node deviceType = doc.getElementsByTagName("deviceType").item(0);
                    if(null != deviceType)
                        deviceInfo.setDeviceType(deviceType.getTextContent());
                }
                {
                    final Node modelNumber = doc.getElementsByTagName("modelNumber").item(0);
                    if(null != modelNumber)
                        deviceInfo.setModelNumber(modelNumber.getTextContent());
                }
                {
                    final Node swversion = doc.getElementsByTagName("swVersion").item(0);
                    if(null != swversion)
                        deviceInfo.setSwVersion(swversion.getTextContent());
                }
                {
                    final Node salesCode = doc.getElementsByTagName("salesCode").item(0);
                    if(null != salesCode)
                        deviceInfo.setSalesCode(salesCode.getTextContent());
                }
                {
                    final Node countryCode = doc.getElementsByTagName("countryCode").item(0);
                    if(null != countryCode)
                        deviceInfo.setCountryCode(countryCode.getTextContent());
                }
                {
                    final Node serialnumber = doc.getElementsByTagName("serialNumber").item(0);
                    if(null != serialnumber)
                        deviceInfo.setSerialNumber(serialnumber.getTextContent());
                }
                {
                    final Node MCC = doc.getElementsByTagName("MCC").item(0);
                    if(null != MCC)
                        deviceInfo.setMCC(MCC.getTextContent());
                }
                {
                    final Node MNC = doc.getElementsByTagName("MNC").item(0);
                    if(null != MNC)
                        deviceInfo.setMNC(MNC.getTextContent());
                }
                {
                    // Container section: each element child becomes one map entry from its tag
                    // name to its text content. For example,
                    // <connectivity><wifi>on</wifi><bt>off</bt></connectivity> gives {wifi=on,
                    // bt=off}.
                    final Node connectivity = doc.getElementsByTagName("connectivity").item(0);
                    if(null != connectivity){

                        HashMap<String, String> connectivityHash = new HashMap<String, String>();
                        // This count includes the whitespace text nodes between child elements,
                        // not just the elements; getChildNodes is fetched again on each access
                        // below.
                        int childNo =  connectivity.getChildNodes().getLength();
                        for(int i = 0; i < childNo; i++){
                            if(null != connectivity.getChildNodes().item(i)){
                               String subTagName = connectivity.getChildNodes().item(i).getNodeName();
                               String subTagValue = connectivity.getChildNodes().item(i).getTextContent();
                               // Text children carry the node name "#text" and are dropped, which
                               // removes the indentation whitespace the save method writes.
                               // Comment nodes are not filtered and would be stored under
                               // "#comment".
                               if(!("#text").equals(subTagName)){
                                   // A repeated tag overwrites the earlier entry, so only the last
                                   // of several duplicates survives. getTextContent joins all
                                   // descendant text, so nested markup is flattened into one
                                   // string.
                                   connectivityHash.put(subTagName, subTagValue);
                               }
                            }
                        }
                        // This replaces any earlier connectivity map; when the element is absent
                        // the setter is not called at all.
                        deviceInfo.setConnectivity(connectivityHash);
                    }
                }

                {
                    // With no app elements the loop runs zero times, and an empty list is still
                    // stored, replacing any earlier list.
                    if(null != doc.getElementsByTagName("app")){
                        final ArrayList<AppInfo> applist = new ArrayList<AppInfo>();
                        // This matches app elements anywhere in the document, not only those under
                        // an apps element.
                        int appListSize = doc.getElementsByTagName("app").getLength();
                        for(int i  = 0;i < appListSize; i++){
                               final AppInfo newApp = new AppInfo();
                               final Element appElement = (Element) doc.getElementsByTagName("app").item(i);
                               // Lookups are limited to this app element but reach all its
                               // descendants, so each field takes the first match in document
                               // order within the app.
                               final Node name = appElement.getElementsByTagName("name").item(0);
                               if(null != name) newApp.setName(name.getTextContent());
                               final Node packageName = appElement.getElementsByTagName("packagename").item(0);
                               if(null != packageName) newApp.setPackageName(packageName.getTextContent());
                               final Node version = appElement.getElementsByTagName("version").item(0);
                               if(null != version) newApp.setVersion(version.getTextContent());
                               final Node preloaded = appElement.getElementsByTagName("preloaded").item(0);
                               if(null != preloaded) newApp.setPreloaded(preloaded.getTextContent());
                               final Node role = appElement.getElementsByTagName("role").item(0);
                               if(null != role) newApp.setRole(role.getTextContent());
                               final Node isAppWidget = appElement.getElementsByTagName("isAppWidget").item(0);
                               if(null != isAppWidget) newApp.setIsAppWidget(isAppWidget.getTextContent());
                               // Feature map shape: each tag name maps to an inner map that holds
                               // the tag's own text under the tag name itself, plus one entry per
                               // attribute. For example, <features><camera
                               // mode="front">yes</camera></features> becomes {camera={camera=yes,
                               // mode=front}}.
                               HashMap<String,HashMap<String, String>> featureHash = new HashMap<String,HashMap<String,String>>();
                               // Without a features element setFeatures is never called, so the
                               // AppInfo keeps whatever features it was created with.
                               if(null != appElement.getElementsByTagName("features").item(0)){
                                   NodeList featureslist = appElement.getElementsByTagName("features").item(0).getChildNodes();

                                   if(null != featureslist){
                                       int childNo =featureslist.getLength();
                                       for(int j = 0; j < childNo; j++){
                                           if(null != featureslist.item(j)){
                                               String subTagName = featureslist.item(j).getNodeName();
                                               if(!subTagName.equals("#text")){
                                                   String subTagValue = featureslist.item(j).getTextContent();
                                                   // A fresh inner map is made for each feature, and
                                                   // the text goes in first under the tag's own name.
                                                   HashMap<String, String> test = new HashMap<String, String>();
                                                   test.put(subTagName, subTagValue);
                                                   // attributes are stored alongside the feature value
                                                   if(featureslist.item(j).hasAttributes()){
                                                       final NamedNodeMap attributelist = featureslist.item(j).getAttributes();
                                                       int attrCnt = attributelist.getLength();
                                                       for(int k = 0; k < attrCnt; k++){
                                                           final Attr attribute = (Attr) attributelist.item(k);
                                                           if(null != attribute){
                                                               // Attributes are put after the text, so an attribute
                                                               // whose name equals the element's tag replaces the
                                                               // text entry.
                                                               test.put(attribute.getName(), attribute.getValue());
                                                               Log.d(TAG,"ST::hasAttribute::" + attribute.getName() + "::" + attribute.getValue());
                                                           }
                                                       }
                                                   }

                                                   // A repeated feature tag replaces the map stored for
                                                   // the earlier one.
                                                   featureHash.put(subTagName,test);
                                               }
                                           }
                                       }
                                       // This runs even when every child was whitespace; the app
                                       // then gets an empty feature map.
                                       newApp.setFeatures(featureHash);
                                   }
                               }
                               // Every app element yields an AppInfo, even one with none of the
                               // known children, so the list matches the document's app elements
                               // one for one.
                               applist.add(newApp);
                         }

                        // Apps are stored in document order.
                        deviceInfo.setAppInfoList(applist);
                    }
                }

                {
                    // Same tag-to-text flattening as connectivity; security, notification and
                    // settings below are read the same way into their own maps.
                    final Node deviceFeature = doc.getElementsByTagName("deviceFeature").item(0);
                    if(null != deviceFeature){

                        HashMap<String, String> deviceFeatureHash = new HashMap<String, String>();
                        int childNo =  deviceFeature.getChildNodes().getLength();
                        for(int i = 0; i < childNo; i++){
                            if(null != deviceFeature.getChildNodes().item(i)){
                               String subTagName = deviceFeature.getChildNodes().item(i).getNodeName();
                               String subTagValue = deviceFeature.getChildNodes().item(i).getTextContent();
                               if(!("#text").equals(subTagName)){
                                   deviceFeatureHash.put(subTagName, subTagValue);
                               }
                            }
                        }
                        deviceInfo.setDeviceFeature(deviceFeatureHash);
                    }
                }

                {
                    final Node security = doc.getElementsByTagName("security").item(0);
                    if(null != security){

                        HashMap<String, String> securityHash = new HashMap<String, String>();
                        int childNo =  security.getChildNodes().getLength();
                        for(int i = 0; i < childNo; i++){
                            if(null != security.getChildNodes().item(i)){
                               String subTagName = security.getChildNodes().item(i).getNodeName();
                               String subTagValue = security.getChildNodes().item(i).getTextContent();
                               if(!("#text").equals(subTagName)){
                                   securityHash.put(subTagName, subTagValue);
                               }
                            }
                        }
                        deviceInfo.setSecurity(securityHash);
                    }
                }

                {
                    final Node notification = doc.getElementsByTagName("notification").item(0);
                    if(null != notification){

                        HashMap<String, String> notificationHash = new HashMap<String, String>();
                        int childNo =  notification.getChildNodes().getLength();
                        for(int i = 0; i < childNo; i++){
                            if(null != notification.getChildNodes().item(i)){
                               String subTagName = notification.getChildNodes().item(i).getNodeName();
                               String subTagValue = notification.getChildNodes().item(i).getTextContent();
                               if(!("#text").equals(subTagName)){
                                   notificationHash.put(subTagName, subTagValue);
                               }
                            }
                        }
                        deviceInfo.setNotification(notificationHash);
                    }
                }

                {
                    final Node settings = doc.getElementsByTagName("settings").item(0);
                    if(null != settings){

                        HashMap<String, String> settingsHash = new HashMap<String, String>();
                        int childNo =  settings.getChildNodes().getLength();
                        for(int i = 0; i < childNo; i++){
                            if(null != settings.getChildNodes().item(i)){
                               String subTagName = settings.getChildNodes().item(i).getNodeName();
                               String subTagValue = settings.getChildNodes().item(i).getTextContent();
                               if(!("#text").equals(subTagName)){
                                   settingsHash.put(subTagName, subTagValue);
                               }
                            }
                        }
                        deviceInfo.setSettings(settingsHash);
                    }
                }

            }
        } catch (final RuntimeException e) {

            // Runtime failures such as a DOMException are logged and swallowed. Fields set before
            // the failure stay set, so deviceInfo can be left partly filled.
            Log.e(TAG, "ST::RuntimeException");

            e.printStackTrace();
        } catch (final Exception e) {

            // Checked failures land here: a missing file as FileNotFoundException, malformed XML
            // as a SAXException, and IO or parser setup errors. All of them occur before any
            // setter runs.
            Log.e(TAG, "ST::Exception");

            e.printStackTrace();
        } finally {
            // Closing the buffered stream also closes the FileInputStream it wraps; a failure
            // while closing is only printed.
            if (null != in) {
                try {
                    in.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes deviceinfo to <files dir>/hmStatus/<fileName>, creating the folder when needed. Null
     * text fields are left out, except MCC and MNC, which are always written. The connectivity,
     * deviceFeature, apps and per-app features containers are always written, even when empty.
     */
    public static void SaveDeviceStatusToXML(final Context context, final DeviceInfo deviceinfo, final String fileName) {
        Log.i(TAG, "ST::SaveDeviceStatusXMLfile()");

        FileOutputStream output = null;
        DocumentBuilderFactory dbf = null;
        DocumentBuilder docBuilder = null;
        try {
            dbf = DocumentBuilderFactory.newInstance();
            docBuilder = dbf.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            // Nesting is DeviceStatus, then device, then the fields. The parser finds fields by
            // tag name anywhere in the document, so reading them back does not depend on this
            // nesting.
            Node rootElement = doc.createElement("DeviceStatus");
            doc.appendChild(rootElement);

            Node deviceNode = doc.createElement("device");
            rootElement.appendChild(deviceNode);

            // Each element is created up front but attached only when its value is non-null. A
            // null field therefore produces no tag, and the parser later leaves that field
            // unchanged.
            Node deviceID = doc.createElement("deviceID");
            if(null != deviceinfo.getDeviceID()){
                deviceID.appendChild(doc.createTextNode(deviceinfo.getDeviceID()));
                deviceNode.appendChild(deviceID);
            }
            Node deviceName = doc.createElement("deviceName");
            if(null != deviceinfo.getDeviceName()){
                deviceName.appendChild( doc.createTextNode(deviceinfo.getDeviceName()));
                deviceNode.appendChild(deviceName);
            }
            Node devicePlatform = doc.createElement("devicePlatform");
            if(null != deviceinfo.getDevicePlatform()){
                devicePlatform.appendChild(doc.createTextNode(deviceinfo.getDevicePlatform()));
                deviceNode.appendChild(devicePlatform);
            }
            Node devicePlatformVersion = doc.createElement("devicePlatformVersion");
            if(null != deviceinfo.getDevicePlatformVersion() ){
                devicePlatformVersion.appendChild(doc.createTextNode(deviceinfo.getDevicePlatformVersion()));
                deviceNode.appendChild(devicePlatformVersion);
            }
            Node deviceType = doc.createElement("deviceType");
            if(null != deviceinfo.getDeviceType()){
                deviceType.appendChild(doc.createTextNode(deviceinfo.getDeviceType()));
                deviceNode.appendChild(deviceType);
            }
            Node modelNumber = doc.createElement("modelNumber");
            if(null != deviceinfo.getModelNumber()){
                modelNumber.appendChild(doc.createTextNode(deviceinfo.getModelNumber()));
                deviceNode.appendChild(modelNumber);
            }
            Node swVersion = doc.createElement("swVersion");
            if(null != deviceinfo.getSwVersion()){
                swVersion.appendChild(doc.createTextNode(deviceinfo.getSwVersion()));
                deviceNode.appendChild(swVersion);
            }
            Node salesCode = doc.createElement("salesCode");
            if(null != deviceinfo.getSalesCode()){
                salesCode.appendChild(doc.createTextNode(deviceinfo.getSalesCode()));
                deviceNode.appendChild(salesCode);
            }
            Node countryCode = doc.createElement("countryCode");
            if(null != deviceinfo.getCountryCode()){
                countryCode.appendChild(doc.createTextNode(deviceinfo.getCountryCode()));
                deviceNode.appendChild(countryCode);
            }
            // MCC is attached in both branches, giving an empty <MCC/> when the value is null;
            // getTextContent reads that back as the empty string rather than null.
            Node MCC = doc.createElement("MCC");
            if(null != deviceinfo.getMCC()){
                MCC.appendChild(doc.createTextNode(deviceinfo.getMCC()));
                deviceNode.appendChild(MCC);
            }
            else{
                deviceNode.appendChild(MCC);
            }
            Node MNC = doc.createElement("MNC");
            if(null != deviceinfo.getMNC()){
                MNC.appendChild(doc.createTextNode(deviceinfo.getMNC()));
                deviceNode.appendChild(MNC);
            }
            else{
                deviceNode.appendChild(MNC);
            }
            Node SDKVersion = doc.createElement("SDKVersion");
            final String SDKVe = deviceinfo.getSDKVersion();
            if(null != SDKVe){
                SDKVersion.appendChild(doc.createTextNode(SDKVe));
                deviceNode.appendChild(SDKVersion);
            }

            Node Resolution = doc.createElement("Resolution");
            final String resolution = deviceinfo.getResolution();
            if(null != resolution){
                Resolution.appendChild(doc.createTextNode(resolution));
                deviceNode.appendChild(Resolution);
            }

            // connectivity is attached before it is filled, so a null or empty map still yields an
            // empty element, which the parser turns into an empty map.
            Node connectivity = doc.createElement("connectivity");
            deviceNode.appendChild(connectivity);

            final HashMap<String,String> connectivityhash = deviceinfo.getConnectivity();

            if(null != connectivityhash && 0 != connectivityhash.size() ){
                for(final Map.Entry<String, String> entry : connectivityhash.entrySet()){
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    // Map keys become element names, so each key must be a valid XML name, or
                    // createElement throws a DOMException that is caught below. The output file is
                    // opened only after the whole tree is built, so in that case no file is
                    // written. Child order follows HashMap iteration, not insertion order.
                    final Node keyNode = doc.createElement(key);
                    keyNode.appendChild( doc.createTextNode(value));
                    connectivity.appendChild(keyNode);
                }
            }

            Node deviceFeature = doc.createElement("deviceFeature");
            deviceNode.appendChild(deviceFeature);

            final HashMap<String,String> deviceFeaturehash = deviceinfo.getDeviceFeature();
            if(null != deviceFeaturehash && 0 != deviceFeaturehash.size() ){
                for(final Map.Entry<String, String> entry : deviceFeaturehash.entrySet()){
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    final Node keyNode = doc.createElement(key);
                    keyNode.appendChild( doc.createTextNode(value));
                    deviceFeature.appendChild(keyNode);
                }
            }

            Node appslist = doc.createElement("apps");
            deviceNode.appendChild(appslist);

            // getAppInfoList is called again for each access, and apps are written in list order,
            // one app element each.
            final int appListSize = deviceinfo.getAppInfoList().size();
            for(int i = 0;i < appListSize; i++){

                Node appNode = doc.createElement("app");
                appslist.appendChild(appNode);

                final String name = deviceinfo.getAppInfoList().get(i).getName();
                if(null != name ){
                    Node nodename = doc.createElement("name");
                    nodename.appendChild( doc.createTextNode(name));
                    appNode.appendChild(nodename);
                }
                final String packageName = deviceinfo.getAppInfoList().get(i).getPackageName();
                if(null != packageName ){
                    Node nodepackageName = doc.createElement("packagename");
                    nodepackageName.appendChild( doc.createTextNode(packageName));
                    appNode.appendChild(nodepackageName);
                }
                final String version = deviceinfo.getAppInfoList().get(i).getVersion();
                if(null != version ){
                    Node nodeversion = doc.createElement("version");
                    nodeversion.appendChild( doc.createTextNode(version));
                    appNode.appendChild(nodeversion);
                }
                final String preloaded = deviceinfo.getAppInfoList().get(i).getPreloaded();
                if(null != preloaded ){
                    Node nodepreloaded = doc.createElement("preloaded");
                    nodepreloaded.appendChild( doc.createTextNode(preloaded));
                    appNode.appendChild(nodepreloaded);
                }
                final String role = deviceinfo.getAppInfoList().get(i).getRole();
                if(null != role ){
                    Node noderole = doc.createElement("role");
                    noderole.appendChild( doc.createTextNode(role));
                    appNode.appendChild(noderole);
                }

                // features is always attached, so an app with no features reads back with an empty
                // feature map rather than its default.
                Node features = doc.createElement("features");
                appNode.appendChild(features);

                final HashMap<String,HashMap<String, String>> featureshash = deviceinfo.getAppInfoList().get(i).getFeatures();

                if(null != featureshash && 0 != featureshash.size()){
                    for(final Map.Entry<String, HashMap<String, String>> entry : featureshash.entrySet() ){
                        final String key = entry.getKey();
                        final HashMap<String, String> featureAttrhash = entry.getValue();
                        // This reverses the parser's feature map shape: the entry keyed by the tag
                        // name becomes the element's text and the other entries become attributes.
                        // For example, {camera={camera=yes, mode=front}} gives <camera
                        // mode="front">yes</camera>.
                        final Element subNode = doc.createElement(key);

                        for(final Map.Entry<String, String> subEntry :  featureAttrhash.entrySet()){
                            Log.d(TAG,"ST::hasAttribute::" + subEntry.getKey() + "::" + key + "::" + subEntry.getValue());
                            // If the inner map has no entry under the tag name, the element gets
                            // attributes only and no text.
                            if(subEntry.getKey().equals(key)){
                                subNode.appendChild(doc.createTextNode(subEntry.getValue()));
                            }
                            else{
                                // setAttribute replaces any attribute with the same name, and
                                // attribute keys must also be valid XML names.
                                subNode.setAttribute(subEntry.getKey(), subEntry.getValue());
                            }
                        }
                        features.appendChild(subNode);
                    }
                }

            }


            // The default transformer copies the DOM unchanged to the output stream.
            final TransformerFactory transfac = TransformerFactory.newInstance();
            final Transformer trans = transfac.newTransformer();

            trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // Indenting adds whitespace text nodes between elements in the output; the parser's
            // "#text" filter discards them when reading.
            trans.setOutputProperty(OutputKeys.INDENT, "yes");

            final DOMSource source = new DOMSource(doc);

            // The folder sits in the files directory of the context returned by
            // FileEncryptionUtils.getEncryptionContext, so fileName is taken relative to that
            // directory's hmStatus folder.
            String dirPath = FileEncryptionUtils.getEncryptionContext(context).getFilesDir().getAbsolutePath() + File.separator + "hmStatus";
            Log.d(TAG, "ST::SaveDeviceStatusToXML dirPath = " + dirPath);
            File file = new File(dirPath + File.separator + fileName);
            if(file.getParentFile() != null) {
                // mkdirs returns false when the folder already exists as well as when creation
                // fails, so the result is only logged. A real failure shows up as a
                // FileNotFoundException when the stream is opened.
                boolean makeResult = file.getParentFile().mkdirs();
                Log.d(TAG, "ST::SaveDeviceStatusToXML::mkdirs result=" + makeResult);
            }

            // Opening the stream truncates any existing file. Because this happens after the tree
            // is built, earlier failures leave the old file intact, but a failure inside transform
            // can leave it empty or partial.
            output = new FileOutputStream(file);
            final StreamResult result = new StreamResult(output);

            trans.transform(source, result);
        } catch (final ParserConfigurationException e) {
            e.printStackTrace();

        } catch (final TransformerException e) {

            e.printStackTrace();
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Runtime failures land here, such as a DOMException from an invalid key or a
            // NullPointerException when getAppInfoList returns null; like the other catches, this
            // one only prints the stack trace.
            e.printStackTrace();
        } finally {
            // The stream is closed on both success and failure; it is null only when the failure
            // came before it was opened.
            if (null != output)
                try {
                    output.close();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
