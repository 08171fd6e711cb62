/*
 * Checked exception that carries only the detail message handed to Exception's constructor.
 */
package com.samsung.wearable.hostmanager.exception;

public class DeviceNotSupportedException extends Exception {


	private static final long serialVersionUID = 1L;

	public DeviceNotSupportedException(String detailMessage) {
		super(detailMessage);
	}
}
