/*
 * Extends DeviceInfo with one method that fills this object from another DeviceInfo by passing
 * every value its getters return to setStatus in a single call. requestGetHostStatus uses it to
 * populate the status it returns.
 */
package com.samsung.wearable.hostmanager.status;

import com.samsung.wearable.hostmanager.aidl.DeviceInfo;

public class HostStatus extends DeviceInfo {
	
	
	public void setHostStatus(DeviceInfo wstatus) {
		this.setStatus(wstatus.getDeviceID(), wstatus.getDeviceName(), wstatus.getDevicePlatform(), 
				wstatus.getDevicePlatformVersion(), wstatus.getDeviceType(), wstatus.getModelNumber(), 
				wstatus.getSwVersion(), wstatus.getSalesCode(), wstatus.getCountryCode(), wstatus.getSerialNumber(), 
				wstatus.getMCC(), wstatus.getMNC(), wstatus.getHostManagerVersion(), wstatus.getSDKVersion(), 
				wstatus.getResolution(), wstatus.getConnectivity(), wstatus.getAppInfoList(), wstatus.getDeviceFeature(),
				wstatus.getSecurity(), wstatus.getNotification(), wstatus.getSettings());
	}	



}
