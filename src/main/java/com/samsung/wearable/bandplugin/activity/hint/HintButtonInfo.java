/*
 * Describes one hint button: its title, and either an external Intent or a fragment class with a
 * Navigator.IntentHandler, plus fields used for analytics logging. Only the Intent constructor
 * sets isOutsideIntent to true; the others leave it false, and HintView uses it to choose between
 * starting the Intent and navigating to the fragment. There are two event ids, a String read by
 * getEventID and a long read by getEventId, and each constructor fills at most one of them.
 */
package com.samsung.wearable.bandplugin.activity.hint;

import android.content.Intent;

import com.samsung.wearable.bandplugin.activity.Navigator;

import java.util.HashMap;

public class HintButtonInfo {
    private String mTitle;
    private Class mFragmentClass;
    private Navigator.IntentHandler mIntentHandler;
    /**
     * Only the Intent constructor makes this true.
     */
    private Boolean isOutsideIntent = false;
    private Intent mOutsideIntent;
    /**
     * Defaults to empty so that constructors taking no link name leave HintView's isEmpty check
     * false, which skips link logging.
     */
    private String linkName = "";
    private String eventId = "";
    public String getEventID() { return eventId; }

    private String mScreenId;
    private long mEventId;
    private String mEventName;
    public String getScreenId() {
        return mScreenId;
    }
    public long getEventId() { return mEventId; }
    public String getEventName() {
        return mEventName;
    }

    public HintButtonInfo(String title, Intent intent, String linkName,String screenId, String eventId, String eventName) {
        this.mTitle = title;
        this.mOutsideIntent = intent;
        this.isOutsideIntent = true;
        this.linkName = linkName;
        this.mScreenId = screenId;
        this.eventId = eventId;
        this.mEventName = eventName;
    }

    public HintButtonInfo(String title, Class fragmentClass, Navigator.IntentHandler intentHandler) {
        this.mTitle = title;
        this.mFragmentClass = fragmentClass;
        this.mIntentHandler = intentHandler;
    }

    /**
     * Fragment variant that sets the long event id, which HintView logs when there is no link
     * name.
     */
    public HintButtonInfo(String title, Class fragmentClass, String screenId, long eventId, String eventName, Navigator.IntentHandler intentHandler) {
        this.mTitle = title;
        this.mFragmentClass = fragmentClass;
        this.mIntentHandler = intentHandler;
        this.mScreenId = screenId;
        this.mEventId = eventId;
        this.mEventName = eventName;
    }

    /**
     * Fragment variant with a link name and a String event id, logged together with the link map.
     */
    public HintButtonInfo(String title,String linkName, Class fragmentClass, String screenId, String eventId, String eventName, Navigator.IntentHandler intentHandler) {
        this.mTitle = title;
        this.mFragmentClass = fragmentClass;
        this.mIntentHandler = intentHandler;
        this.mScreenId = screenId;
        this.eventId = eventId;
        this.mEventName = eventName;
        this.linkName = linkName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getLinkName() { return linkName; }

    public Class getFragmentClass() {
        return mFragmentClass;
    }

    public Navigator.IntentHandler getIntentHandler() {
        return mIntentHandler;
    }

    public Intent getOutsideIntent() {
        return mOutsideIntent;
    }

    public Boolean getIsOutsideIntent() { return isOutsideIntent; }

    /**
     * Builds a new one-entry map each call, keyed "Related link" with the current link name as
     * value.
     */
    public HashMap<String, String> getLinkCutomDimention()
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("Related link", linkName);
        return map;
    }
}
