/*
 * Wraps a SoundRelayWMBody with a receiver code, a device value and a version. The constructor
 * picks the receiver code from the package name it is given, and the accessors only store and
 * return fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

/**
 * SoundRelayWearableMessage Model class
 *
 */


public class SoundRelayWearableMessage  {
    private Integer receiver;
    private Integer device;
    private Double version;
    private SoundRelayWMBody soundRelayWMBody;

    /**
     * packageName must not be null, because contains would throw. If it matches the first
     * substring, receiver is 2; otherwise, if it matches the second, receiver is 1. If it matches
     * neither, receiver stays null until setReceiver is called.
     */
    public SoundRelayWearableMessage(String packageName, Integer device, Double version, SoundRelayWMBody soundRelayWMBody) {
        if (packageName.contains("com.samsung.mobile.app.shealth.sound_relay")) {
            this.receiver = 2;
        } else if(packageName.contains("com.samsung.tizengear.app.shealth.sound_relay")){
            this.receiver = 1;
        }
        this.device = device;
        this.version = version;
        this.soundRelayWMBody = soundRelayWMBody;

    }
    public Integer getReceiver() {
        return receiver;
    }

    public void setReceiver(Integer receiver) {
        this.receiver = receiver;
    }

    public Double getVersion() {
        return version;
    }

    public void setVersion(Double version) {
        this.version = version;
    }

    public Integer getDevice() {
        return device;
    }

    public void setDevice(Integer device) {
        this.device = device;
    }

    public SoundRelayWMBody getSoundRelayWMBody() {
        return soundRelayWMBody;
    }

    public void setSoundRelayWMBody(SoundRelayWMBody soundRelayWMBody) {
        this.soundRelayWMBody = soundRelayWMBody;
    }
}
