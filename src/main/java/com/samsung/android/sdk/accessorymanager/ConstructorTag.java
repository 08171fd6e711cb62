package com.samsung.android.sdk.accessorymanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The accessory-manager configuration reader ("CMxmlreader"): gives the app's accessory services
 * XML, which the application's meta-data AccessoryServicesLocation names (as /res/xml/NAME.xml),
 * as text bytes for the accessory framework. Throws a RuntimeException when the app has none.
 */
public class ConstructorTag {
    static final String META_DATA_LOCATION = "AccessoryServicesLocation";

    private static ConstructorTag sInstance;
    private final Context mContext;

    private ConstructorTag(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ConstructorTag getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new ConstructorTag(context);
        }
        return sInstance;
    }

    public byte[] getXmlBytes() {
        int resId = findXmlResource();
        try (XmlResourceParser parser = mContext.getResources().getXml(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, StandardCharsets.UTF_8.name());
            serializer.startDocument(StandardCharsets.UTF_8.name(), null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    serializer.startTag(null, parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        serializer.attribute(null, parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    serializer.endTag(null, parser.getName());
                } else if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
                    serializer.text(parser.getText());
                }
            }
            serializer.endDocument();
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("accessory services XML can't be read", e);
        }
    }

    private int findXmlResource() {
        String location = null;
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            location = metaData != null ? metaData.getString(META_DATA_LOCATION) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // handled below as a missing location
        }
        if (location == null) {
            throw new RuntimeException("no " + META_DATA_LOCATION + " meta-data");
        }
        String name = location.substring(location.lastIndexOf('/') + 1);
        if (name.endsWith(".xml")) {
            name = name.substring(0, name.length() - 4);
        }
        int resId = mContext.getResources().getIdentifier(name, "xml", mContext.getPackageName());
        if (resId == 0) {
            throw new RuntimeException("no XML resource " + location);
        }
        return resId;
    }
}
