/*
 * Collects descriptor fields from pull-parser events into one DdInfo. onStartTag raises the flag
 * matching an element name, onText appends trimmed text to the field of the first raised flag, and
 * onEndTag lowers that flag. Events must arrive in document order for text to land in the right
 * field. Names match case-sensitively, and unknown names are ignored. getInfo returns the same
 * accumulated object each time, and nothing here resets it or the flags.
 */
package app.dm.wbxml;

import org.xmlpull.v1.XmlPullParser;

public class DdParser {
    /**
     * One flag per recognised element, true between its start and end tag.
     */
    public boolean inDdVersion = false;
    public boolean inName = false;
    public boolean inType = false;
    public boolean inDescription = false;
    public boolean inObjectUri = false;
    public boolean inSize = false;
    public boolean inInstallNotifyUri = false;
    public boolean inInstallParam = false;
    public boolean inVendor = false;
    public boolean inNextUrl = false;
    public boolean inInfoUrl = false;
    public boolean inIconUri = false;

    /**
     * Filled in place across the whole parse; this class only appends to its fields.
     */
    public DdInfo currentInfo = new DdInfo();

    public void onEndTag(String tag) {
        if ("DDVersion".equals(tag)) {
            inDdVersion = false;
        } else if ("name".equals(tag)) {
            inName = false;
        } else if ("type".equals(tag)) {
            inType = false;
        } else if ("description".equals(tag)) {
            inDescription = false;
        } else if ("objectURI".equals(tag)) {
            inObjectUri = false;
        } else if ("size".equals(tag)) {
            inSize = false;
        } else if ("installNotifyURI".equals(tag)) {
            inInstallNotifyUri = false;
        } else if ("installParam".equals(tag)) {
            inInstallParam = false;
        } else if ("vendor".equals(tag)) {
            inVendor = false;
        } else if ("nextURL".equals(tag)) {
            inNextUrl = false;
        } else if ("infoURL".equals(tag)) {
            inInfoUrl = false;
        } else if ("iconURI".equals(tag)) {
            inIconUri = false;
        }
    }

    public void onStartTag(String attr) {
        if ("DDVersion".equals(attr)) {
            inDdVersion = true;
        } else if ("name".equals(attr)) {
            inName = true;
        } else if ("type".equals(attr)) {
            inType = true;
        } else if ("description".equals(attr)) {
            inDescription = true;
        } else if ("objectURI".equals(attr)) {
            inObjectUri = true;
        } else if ("size".equals(attr)) {
            inSize = true;
        } else if ("installNotifyURI".equals(attr)) {
            inInstallNotifyUri = true;
        } else if ("installParam".equals(attr)) {
            inInstallParam = true;
        } else if ("vendor".equals(attr)) {
            inVendor = true;
        } else if ("nextURL".equals(attr)) {
            inNextUrl = true;
        } else if ("infoURL".equals(attr)) {
            inInfoUrl = true;
        } else if ("iconURI".equals(attr)) {
            inIconUri = true;
        }
    }

    /**
     * Flags are tested in a fixed order, so if two are raised at once, such as a name inside a
     * description, the text goes to the earlier-tested name field. Text split over several events
     * is concatenated, and each piece is trimmed first, so whitespace at piece edges is dropped.
     */
    public void onText(XmlPullParser xmlPullParser) {
        if (inDdVersion) {
            currentInfo.ddVersion += xmlPullParser.getText().trim();
        } else if (inName) {
            currentInfo.name += xmlPullParser.getText().trim();
        } else if (inType) {
            currentInfo.type += xmlPullParser.getText().trim();
        } else if (inDescription) {
            currentInfo.description += xmlPullParser.getText().trim();
        } else if (inObjectUri) {
            currentInfo.objectUri += xmlPullParser.getText().trim();
        } else if (inSize) {
            currentInfo.size += xmlPullParser.getText().trim();
        } else if (inInstallNotifyUri) {
            currentInfo.installNotifyUri += xmlPullParser.getText().trim();
        } else if (inInstallParam) {
            currentInfo.installParam += xmlPullParser.getText().trim();
        } else if (inVendor) {
            currentInfo.vendor += xmlPullParser.getText().trim();
        } else if (inNextUrl) {
            currentInfo.nextUrl += xmlPullParser.getText().trim();
        } else if (inInfoUrl) {
            currentInfo.infoUrl += xmlPullParser.getText().trim();
        } else if (inIconUri) {
            currentInfo.iconUri += xmlPullParser.getText().trim();
        }
    }

    /**
     * Returns the live object, not a copy, so later events keep changing it.
     */
    public DdInfo getInfo() {
        return currentInfo;
    }
}
