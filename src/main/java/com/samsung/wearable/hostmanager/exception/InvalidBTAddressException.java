/*
 * Checked exception whose only state is the detail message given at construction.
 */
package com.samsung.wearable.hostmanager.exception;

public class InvalidBTAddressException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public InvalidBTAddressException(String detailMessage) {
		super(detailMessage);
	}

}
