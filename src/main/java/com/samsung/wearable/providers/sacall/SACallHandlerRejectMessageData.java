/*
 * Plain holder that pairs a phone number with a reject-message text, with both fields public and
 * mutable.
 */
package com.samsung.wearable.providers.sacall;

public class SACallHandlerRejectMessageData {
    public String mPhoneNumber;
    public String mRejectMessage;
}
