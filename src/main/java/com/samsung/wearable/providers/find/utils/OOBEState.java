/*
 * Four int constants, 0 through 3, naming OOBE states in increasing order.
 */
package com.samsung.wearable.providers.find.utils;

public interface OOBEState {
    int OOBE_NOT_CALLED = 0;
    int OOBE_CALLED = 1;
    int OOBE_RSP_CAME = 2;
    int OOBE_COMPLETED = 3;
}
