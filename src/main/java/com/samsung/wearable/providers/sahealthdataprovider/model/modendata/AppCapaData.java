/*
 * Builds an application capability payload for Gson. The class has setters but no getters, so it
 * is filled in and then serialized. Manufacturer and sender start with fixed strings, and
 * health_connectivity starts as an object whose support flag is true. No setter can change those
 * three, so they are always written.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class AppCapaData {
    @SerializedName("application_manufacturer")
    private String applicationManufacturer = "Example Devices Inc";
    @SerializedName("application_name")
    private String applicationName;
    /**
     * A primitive int, so it serializes as 0 when it is never set.
     */
    @SerializedName("application_type")
    private int applicationType;
    @SerializedName("capability_type")
    private String capabilityType;
    @SerializedName("health_connectivity")
    private AppCapaConnectivity healthConnectivity = new AppCapaConnectivity();
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("receiver")
    private String receiver;
    @SerializedName("sender")
    private String sender = "wearable_manager";

    public void setApplicationName(String name) {
        this.applicationName = name;
    }

    public void setApplicationType(int type) {
        this.applicationType = type;
    }

    public void setCapabilityType(String type) {
        this.capabilityType = type;
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }

    public void setReceiver(String name) {
        this.receiver = name;
    }
}
