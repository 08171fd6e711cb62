package com.samsung.wearable.hostmanager.searchable.parser

import android.content.Context
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchTipsItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchWearableMenuItem
import com.samsung.wearable.hostmanager.searchable.util.SearchDBUtil
import com.samsung.wearable.hostmanager.searchable.util.SearchLog
import com.samsung.wearable.hostmanager.searchable.util.Util
import java.io.File
import java.io.InputStream
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

object SearchDBXmlParser {
    private const val TAG = "SearchDBXmlParser"
    private const val XML_EXTENSION = ".xml"
    private const val SEARCHABLE_FOLDER = "searchable"
    private const val SEARCHABLE_MENU_XML = "searchable_menu.xml"

    /**
     * Parses the specified asset filename and all the menu items inside it and extracts xml values for each tag and
     * model into a class for each menu item.
     *
     * @param context the context used to open the assets
     * @param fromAsset asset name used to derive the filename along with .xml extension
     *
     * @return list of supported menu items from the asset file, or an empty list if the asset file cannot be parsed
     */
    fun parseMenuItems(context: Context, fromAsset: String): List<SearchWearableMenuItem> {
        SearchLog.iw(TAG, "parseMenuItems() -> enter fromAsset: $fromAsset")
        val menuItemList = arrayListOf<SearchWearableMenuItem>()
        // For example, fromAsset "settings" gives "searchable/settings.xml" relative to the assets
        // root.
        val fileName = "$SEARCHABLE_FOLDER${File.separator}$fromAsset$XML_EXTENSION"
        SearchLog.d(TAG, "parseMenuItems() fileName with full path: $fileName")

        // If the asset is missing or the XML is malformed, this catch is reached and the method
        // returns whatever was collected, usually an empty list.
        try {
            val inputStream: InputStream = context.assets.open(fileName)
            val documentBuilderFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val documentBuilder: DocumentBuilder = documentBuilderFactory.newDocumentBuilder()
            val document: Document = inputStream.use { documentBuilder.parse(it) }
            // Merges adjacent text nodes, so childNodes.item(0) in the readers below holds an
            // element's whole text rather than a fragment of it.
            document.documentElement.normalize()
            val itemList: NodeList = document.getElementsByTagName("item")
            SearchLog.iw(TAG, "parseMenuItems() itemList size: ${itemList.length}")

            // Iterate through each menu item and extract the details
            for (i in 0 until itemList.length) {
                // The per-item try keeps one malformed item, such as a missing tag or a
                // non-numeric int tag, from discarding the items already collected.
                try {
                    val itemNode: Node = itemList.item(i)
                    if (itemNode.nodeType == Node.ELEMENT_NODE) {
                        SearchLog.i(TAG, "parseMenuItems() element is ELEMENT_NODE type: $itemNode")
                        val menuItem: SearchWearableMenuItem =
                            parseXmlAndCreateSearchDBMenuItem(context, fromAsset, itemNode as Element)
                        // Items whose watch_support does not pass isMenuItemAvailable are only
                        // logged and left out of the result.
                        if (menuItem.menuItem.watchSupport) {
                            menuItemList.add(menuItem)
                        } else {
                            SearchLog.iw(
                                TAG, "parseMenuItems() menuItem: $menuItem is not supported on database" +
                                        " flavor: ${SearchDBUtil.getWatchDatabaseFlavorIntValue()}"
                            )
                        }
                    }
                } catch (e: Exception) {
                    SearchLog.ew(
                        TAG, "parseMenuItems() parsing error for menuItem: ${e.localizedMessage}"
                    )
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            SearchLog.ew(
                TAG, "parseMenuItems() error: ${e.localizedMessage}"
            )
            e.printStackTrace()
        }
        SearchLog.iw(TAG, "parseMenuItems() menuItemList size: ${menuItemList.size}")
        return menuItemList
    }

    /**
     * Parses the main root xml file, which tracks the version and has the list of assets that we need to load.
     *
     * @param context the context used to open the assets
     *
     * @return list of asset items
     */
    fun parseSearchableAssetList(context: Context): MutableList<String> {
        SearchLog.i(TAG, "parseSearchableAssetList() -> enter")
        val assetList = arrayListOf<String>()
        try {
            val inputStream: InputStream = context.assets.open(SEARCHABLE_MENU_XML)
            val documentBuilderFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val documentBuilder: DocumentBuilder = documentBuilderFactory.newDocumentBuilder()
            val document: Document = inputStream.use { documentBuilder.parse(it) }
            document.documentElement.normalize()
            // Asset names are returned in document order.
            val assetItems = document.getElementsByTagName("asset")
            SearchLog.iw(TAG, "parseSearchableAssetList() assetItems size: ${assetItems.length}")

            // Iterate through each asset item and extract the asset file name
            for (i in 0 until assetItems.length) {
                try {
                    val element: Node = assetItems.item(i)
                    // The first child is the asset name text. An empty <asset/> has no child and
                    // is skipped, and the text is added untrimmed.
                    val node: Node? = element.childNodes.item(0)
                    if (node != null) {
                        SearchLog.d(
                            TAG, "parseSearchableAssetList() node item is not null added new item: ${node.nodeValue}"
                        )
                        assetList.add(node.nodeValue)
                    }
                } catch (e: Exception) {
                    SearchLog.ew(TAG, "parseSearchableAssetList() parsing error on childNodes: ${e.localizedMessage}")
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            SearchLog.ew(TAG, "parseSearchableAssetList() error: ${e.localizedMessage}")
            e.printStackTrace()
        }
        SearchLog.d(TAG, "parseSearchableAssetList() assetList values: $assetList")
        SearchLog.iw(TAG, "parseSearchableAssetList() assetList size: ${assetList.size}")
        return assetList
    }

    /**
     * Parses the main root xml file, which tracks the version and has the list of assets that we need to load.
     *
     * @param context the context used to open the assets
     *
     * @return string value for the version on root xml file
     */
    fun parseSearchableVersion(context: Context): String {
        return try {
            // Each call opens and parses the root file again; it shares nothing with
            // parseSearchableAssetList.
            val inputStream: InputStream = context.assets.open(SEARCHABLE_MENU_XML)
            val documentBuilderFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val documentBuilder: DocumentBuilder = documentBuilderFactory.newDocumentBuilder()
            val document: Document = inputStream.use { documentBuilder.parse(it) }
            document.documentElement.normalize()
            // getAttribute returns "" when the attribute is absent, so callers get "" both for a
            // missing version and for a parse failure.
            val version = document.documentElement.getAttribute("version").toString()
            SearchLog.iw(TAG, "parseSearchableVersion() version number: $version")
            version
        } catch (e: Exception) {
            SearchLog.ew(TAG, "parseSearchableVersion() error: ${e.localizedMessage}")
            e.printStackTrace()
            // On failure this returns the same "" as a missing version attribute, so the two cases
            // cannot be told apart by the caller.
            val version = ""
            SearchLog.iw(TAG, "parseSearchableVersion() version number: $version")
            version
        }
    }

    /**
     * Parses the specified asset filename and returns the version on that respective xml file is put as attribute.
     *
     * @param context the context used to open the assets
     * @param fromAsset asset name used to derive the filename along with .xml extension
     *
     * @return string value for the version on that asset xml file
     */
    fun parseAssetVersion(context: Context, fromAsset: String): String {
        SearchLog.iw(TAG, "parseAssetVersion() -> enter fromAsset: $fromAsset")
        val fileName = "$SEARCHABLE_FOLDER${File.separator}$fromAsset$XML_EXTENSION"
        SearchLog.d(TAG, "parseAssetVersion() fileName with full path: $fileName")
        var version = ""
        try {
            val inputStream: InputStream = context.assets.open(fileName)
            val documentBuilderFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val documentBuilder: DocumentBuilder = documentBuilderFactory.newDocumentBuilder()
            val document: Document = inputStream.use { documentBuilder.parse(it) }
            document.documentElement.normalize()
            version = document.documentElement.getAttribute("version").toString()
            SearchLog.iw(TAG, "parseAssetVersion() version number: $version")
        } catch (e: Exception) {
            SearchLog.ew(TAG, "parseAssetVersion() error: ${e.localizedMessage}")
            e.printStackTrace()
            SearchLog.iw(TAG, "parseAssetVersion() version number: $version")
        }
        // This runs even when parsing failed, so "" is stored as the version in that case.
        Util.saveAssetXMLVersionInPref(context, fromAsset, version)
        return version
    }

    /**
     * Extracts an element value from the given XML element node.
     *
     * @param itemNode the XML element representing a tag
     * @param tag the tag name whose value needs to be extracted
     *
     * @return extracted element value, or an empty string if the tag has no child node
     */
    private fun getElementValue(itemNode: Element, tag: String): String {
        // Throws if the tag is missing, since item(0) is then null. parseMenuItems catches this
        // per item, so a missing tag drops the item while an empty tag yields "". The search
        // covers descendants at any depth and takes the first match in document order.
        val node: Node? = itemNode.getElementsByTagName(tag).item(0).childNodes.item(0)
        // The text is returned untrimmed, so whitespace or line breaks inside the tag become part
        // of the value or resource name.
        return if (node == null) "" else node.nodeValue
    }

    /**
     * Parses the menu item of specified asset filename and builds the menu item from xml elements and creates an object
     * and returns it.
     *
     * @param context the context used to resolve resources
     * @param fromAsset asset name used to derive the filename along with .xml extension
     * @param itemNode menu item element where xml tags are located
     *
     * @return menu item object parsed from each tag within the item itemNode of the xml file
     */
    private fun parseXmlAndCreateSearchDBMenuItem(
        context: Context, fromAsset: String, itemNode: Element
    ): SearchWearableMenuItem {
        val title: String = parseXmlValueAndConvertToString(context, itemNode, "title")
        val subtitle: String = parseXmlValueAndConvertToString(context, itemNode, "subtitle")
        val path: String = parseXmlValueAndConvertToString(context, itemNode, "path")
        val depth: String = parseXmlValueAndConvertToString(context, itemNode, "depth")
        val fragment: String = parseXmlValueAndConvertToString(context, itemNode, "fragment")
        val iconPath: String = parseXmlValueAndConvertToString(context, itemNode, "icon_path")
        val watchSupport: Boolean = SearchDBUtil.isMenuItemAvailable(
            parseXmlValueAndConvertToInt(itemNode, "watch_support")
        )
        val menuType: Int = parseXmlValueAndConvertToInt(itemNode, "menu_type")
        val menuId: Int = parseXmlValueAndConvertToInt(itemNode, "menu_id")
        val state: Int = parseXmlValueAndConvertToInt(itemNode, "state")
        val clickId: String = parseXmlValueAndConvertToString(context, itemNode, "click_id")
        val controlState: Int = parseXmlValueAndConvertToInt(itemNode, "control_state")
        // "0" is the stored value whenever control_state is not 2.
        var controlValue = "0"
        if (controlState == 2) {
            // control_value is read only for control_state 2, otherwise it stays "0"
            controlValue = parseXmlValueAndConvertToString(context, itemNode, "control_value")
        }
        // Tags are resolved before the item is built so they can be handed to the tips or settings
        // wrapper below.
        val tagValues = parseXmlSuggestionTags(context, itemNode)
        val menuItem = SearchSettingsAndTipsCommonItem(
            0, fromAsset, "", title, subtitle, path,
            depth, fragment, watchSupport, iconPath, menuType, menuId, state, clickId,
            controlState, controlValue
        )
        // The header is set after construction because getParentNameForItem takes the built item.
        menuItem.headerName = SearchDBUtil.getParentNameForItem(context, menuItem)
        SearchLog.d(TAG, "parseXmlAndCreateSearchDBMenuItem() menuItem: $menuItem")
        val dbSearchItem: SearchWearableMenuItem =
            if (fromAsset == "tips_and_user_manual") {
                SearchTipsItem(menuItem, tagValues)
            } else {
                SearchSettingsItem(menuItem, tagValues)
            }
        SearchLog.iw(
            TAG, "parseXmlAndCreateSearchDBMenuItem() menuItem: $dbSearchItem"
        )
        return dbSearchItem
    }

    /**
     * Reads the suggestion_tags value and resolves either each '#'-delimited tag or the single tag to its localized
     * string.
     *
     * @param context the context used to resolve resources
     * @param itemNode menu item element where xml tags are located
     *
     * @return Returns the list of searchable keywords for display purpose
     */
    private fun parseXmlSuggestionTags(context: Context, itemNode: Element): MutableList<String> {
        val tags: String = getElementValue(itemNode, "suggestion_tags")
        val suggestionKeywords: MutableList<String> = mutableListOf()
        // An empty suggestion_tags element gives an empty list, but a missing one throws inside
        // getElementValue.
        if (tags.isNotEmpty()) {
            if (tags.contains("#")) {
                // Each segment is looked up as a resource name, including empty segments from a
                // doubled or trailing '#'. For example, "a##b" yields three lookups: "a", "" and
                // "b".
                for (tagName in (tags.split("#") as MutableList<String>).toTypedArray()) {
                    val tagNamePrefix = context.getString(SearchDBUtil.getStringIdentifier(context, tagName))
                    SearchLog.d(TAG, "parseXmlSuggestionTags() contains # and tagName: $tagNamePrefix")
                    suggestionKeywords.add(tagNamePrefix)
                }
            } else {
                val tagName = context.getString(SearchDBUtil.getStringIdentifier(context, tags))
                SearchLog.d(TAG, "parseXmlSuggestionTags() tagName: $tagName")
                suggestionKeywords.add(tagName)
            }
        }
        SearchLog.d(
            TAG, "parseXmlSuggestionTags() tagValues size: " +
                    "${suggestionKeywords.size}, tagValues: $suggestionKeywords"
        )
        return suggestionKeywords
    }

    /**
     * Helper method used for parsing the value of a certain tag and converting it to an int.
     *
     * @param itemNode menu item element where xml tags are located
     * @param elementTag value tag for which the value is extracted
     *
     * @return the xml value associated with the tag converted to int
     */
    private fun parseXmlValueAndConvertToInt(itemNode: Element, elementTag: String): Int {
        val xmlValue: String = getElementValue(itemNode, elementTag)
        SearchLog.d(TAG, "parseXmlValueAndConvertToInt() xmlValue: $xmlValue")
        // Throws NumberFormatException for empty or non-numeric text such as "" or " 1". The item
        // is then skipped by the per-item catch in parseMenuItems.
        return xmlValue.toInt()
    }

    /**
     * Helper method used for parsing the value of a certain tag and converting it to a string, resolving localized
     * resources where the tag is not a raw value tag.
     *
     * @param context the context used to resolve resources
     * @param itemNode menu item element where xml tags are located
     * @param elementTag value tag for which the string is extracted
     *
     * @return the xml value associated with the tag converted to string
     */
    private fun parseXmlValueAndConvertToString(context: Context, itemNode: Element, elementTag: String): String {
        val xmlValue: String = getElementValue(itemNode, elementTag)
        SearchLog.d(TAG, "parseXmlValueAndConvertToString() XmlValue: $xmlValue, elementTag: $elementTag")
        // Only "path" and the raw-value tags listed below skip resource resolution. Every other
        // tag name, including title and subtitle, is resolved as a localized resource.
        return when (elementTag) {
            "path" -> {
                if (xmlValue.isNotEmpty()) {
                    val path = SearchDBUtil.buildPathStringFromXmlValue(context, xmlValue)
                    SearchLog.d(TAG, "parseXmlValueAndConvertToString() path: $path")
                    path
                } else {
                    ""
                }
            }

            "depth", "fragment", "icon_path", "click_id", "control_value" -> {
                if (xmlValue.isNotEmpty()) {
                    xmlValue
                } else {
                    ""
                }
            }

            else -> {
                if (xmlValue.isNotEmpty()) {
                    val pluralResourceId = SearchDBUtil.getPluralStringIdentifier(context, xmlValue)
                    // The plural lookup runs before any delimiter check, so a value that resolves
                    // to a plurals resource is never split on '*', '+', '$' or '#'.
                    if (pluralResourceId > 0) {
                        // Handle plurals using the plurals resource
                        val quantity = SearchDBUtil.getQuantityValue(xmlValue)
                        // The quantity is passed twice: once to pick the plural form and once as
                        // the format argument.
                        context.resources.getQuantityString(pluralResourceId, quantity, quantity)
                    } else {
                        // The delimiters are tested in the order '*', '+', '$', '#'. A value
                        // holding several delimiters, for example "a*b+c", goes only to the first
                        // matching handler, here the star one.
                        if (xmlValue.contains("*")) {
                            // Handle star-separated string
                            SearchDBUtil.buildStringUsingStarDelimiter(context, xmlValue)
                        } else if (xmlValue.contains("+")) {
                            // Handle plus-separated string
                            SearchDBUtil.buildStringUsingPlusDelimiter(context, xmlValue)
                        } else if (xmlValue.contains("$")) {
                            // Handle dollar-separated string
                            SearchDBUtil.buildStringUsingDollarDelimiter(context, xmlValue)
                        } else if (xmlValue.contains("#")) {
                            // Handle hashtag-separated string
                            SearchDBUtil.buildStringUsingHashDelimiter(context, xmlValue)
                        } else {
                            // Any other value is treated as a single string resource name.
                            context.getString(SearchDBUtil.getStringIdentifier(context, xmlValue))
                        }
                    }
                } else {
                    ""
                }
            }
        }
    }
}
