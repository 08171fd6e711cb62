/*
 * Carries one cycle-note record for Gson: a free-text note under the note key, plus the inherited
 * record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleNote extends CommonTrackerData {

    @SerializedName("note")
    private String mNote;

    public String getNote() {
        return mNote;
    }

    public void setNote(String mNote) {
        this.mNote = mNote;
    }
}
