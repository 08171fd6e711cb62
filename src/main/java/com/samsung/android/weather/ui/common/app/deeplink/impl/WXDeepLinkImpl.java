/*
 * Holds deep-link parameters in a Param filled by the Builder's chained setters, and turns them
 * into an Intent for a given action. build() hands over the builder's own Param, not a copy, so
 * the link and the builder share state: later setter calls on that builder change links already
 * built. getIntent adds each extra only when its value is set, and treats zero or negative ints
 * and null or empty strings as unset.
 */
package com.samsung.android.weather.ui.common.app.deeplink.impl;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLink;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkBuilder;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkConstant;

public class WXDeepLinkImpl implements WXDeepLink {

    /**
     * The only reference to the parameters; every getter reads through it, so a null Param makes
     * the getters throw NullPointerException.
     */
    Param param;

    public WXDeepLinkImpl(Param p) {
        param = p;
    }

    public int getExternalFrom() {
        return param.externalFrom;
    }

    public int getFlag() {
        return param.flag;
    }

    @Override
    @SuppressLint("WrongConstant")
    public Intent getIntent(String action) {
        // Rejects a null or empty action before any intent is created, so callers cannot get an
        // intent without an action.
        if (action == null || action.isEmpty()) {
            throw new IllegalArgumentException("Action should not be empty.");
        }

        Intent intent = new Intent();
        intent.setAction(action);
        // The intent is new, so its flags are exactly the stored value; an unset flag leaves it
        // with 0.
        intent.setFlags(getFlag());

        if (getInternalFrom() > 0) {
            intent.putExtra("internalFrom", getInternalFrom());
        }

        // Example: a link built with only setKey("abc") and setExternalFrom(0) yields an intent
        // with the action, flags 0 and a single location_key extra.
        if (getExternalFrom() > 0) {
            intent.putExtra("externalFrom", getExternalFrom());
        }

        if (getKey() != null && !getKey().isEmpty()) {
            intent.putExtra("location_key", getKey());
        }

        if (getPackageName() != null && !getPackageName().isEmpty()) {
            intent.putExtra("package_name", getPackageName());
        }

        if (getWidgetId() > 0) {
            intent.putExtra("widget_id", getWidgetId());
        }

        return intent;
    }

    public int getInternalFrom() {
        return param.internalFrom;
    }

    public String getKey() {
        return param.key;
    }

    public String getPackageName() {
        return param.packageName;
    }

    public int getWidgetId() {
        return param.widgetId;
    }

    @Override
    public String toString() {
        // Only reachable when the link was constructed with a null Param; this gives an empty
        // string instead of throwing.
        if (param == null) {
            return "";
        } else {
            return "IntentExtra { "
                    + "key : " + param.key
                    + " internalFrom : " + param.internalFrom
                    + " externalFrom : " + param.externalFrom
                    + " flag : " + param.flag
                    + " packageName : " + param.packageName
                    + " widgetId : " + param.widgetId
                    + "}";
        }
    }

    public static class Builder implements WXDeepLinkBuilder {

        /**
         * Created once per builder and passed to every build() call, so two links built from one
         * builder share the same Param.
         */
        Param param = new Param();

        public Builder() {
        }

        @Override
        public Builder setExternalFrom(int externalFrom) {
            param.externalFrom = externalFrom;
            return this;
        }

        @Override
        public Builder setFlag(int flag) {
            param.flag = flag;
            return this;
        }

        @Override
        public Builder setInternalFrom(int internalFrom) {
            param.internalFrom = internalFrom;
            return this;
        }

        @Override
        public Builder setKey(String key) {
            param.key = key;
            return this;
        }

        @Override
        public Builder setPackageName(String packageName) {
            param.packageName = packageName;
            return this;
        }

        @Override
        public Builder setWidgetId(int widgetId) {
            param.widgetId = widgetId;
            return this;
        }

        @Override
        public WXDeepLink build() {
            return new WXDeepLinkImpl(param);
        }
    }

    /**
     * Plain holder with package-private fields, written by the Builder and read by the getters;
     * the ints default to 0, which getIntent treats as absent.
     */
    public static class Param {
        @WXDeepLinkConstant.Key
        String key;

        @WXDeepLinkConstant.From.Internal
        int internalFrom;

        @WXDeepLinkConstant.From.External
        int externalFrom;

        int flag;

        String packageName;

        int widgetId;
    }
}
