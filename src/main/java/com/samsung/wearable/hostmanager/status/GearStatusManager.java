/*
 * Passes the device ID to StatusManager and adds no behaviour of its own.
 */
package com.samsung.wearable.hostmanager.status;

public class GearStatusManager extends StatusManager {
	
	public GearStatusManager(String deviceId) {
		super(deviceId);
	}
	
}
