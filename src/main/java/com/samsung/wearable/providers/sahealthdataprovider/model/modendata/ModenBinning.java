/*
 * Holds two integers, sleep and pedometer. Neither has an @SerializedName, so Gson maps each from
 * a JSON key equal to its field name.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

public class ModenBinning {
    private Integer sleep;
    private Integer pedometer;

    public Integer getSleep() {
        return sleep;
    }

    public void setSleep(Integer sleep) {
        this.sleep = sleep;
    }

    public Integer getPedometer() {
        return pedometer;
    }

    public void setPedometer(Integer pedometer) {
        this.pedometer = pedometer;
    }
}
