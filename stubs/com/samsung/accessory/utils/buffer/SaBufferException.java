// Stand-in for the accessory SDK's buffer error: a payload that does not fit its buffer.
package com.samsung.accessory.utils.buffer;

public class SaBufferException extends Exception {
    public SaBufferException(String message) {
        super(message);
    }
}
