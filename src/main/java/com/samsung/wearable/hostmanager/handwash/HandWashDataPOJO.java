package com.samsung.wearable.hostmanager.handwash;

import com.samsung.wearable.hostmanager.aidl.HandWashData;

/**
 *
 * This class holds HandWashData to be saved in sharedpref using GSON.
 */
public class HandWashDataPOJO {

    //hand wash data
    private HandWashData handWashData;

    /* -GETTER/SETTER- */

    public HandWashData getHandWashData() {
        return handWashData;
    }

    /**
     * Gson omits null fields by default, so a null here is saved as a JSON object without this
     * field.
     */
    public void setHandWashData(HandWashData handWashData) {
        this.handWashData = handWashData;
    }
}
