package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import serialization.ConstructorTag;
import serialization.FieldKey;

public class TwcMetadata {

    /**
     * Typed as Object, so any value can land here; callers must check its type before using it.
     */
    @FieldKey("next")
    @ConstructorTag
    private Object next;

    public Object getNext() {
        return next;
    }

    public void setNext(Object next) {
        this.next = next;
    }

}
