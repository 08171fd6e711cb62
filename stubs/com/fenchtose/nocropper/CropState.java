// Stand-in for the nocropper library's answer to a crop request.
package com.fenchtose.nocropper;

public enum CropState {
    STARTED,
    FAILURE_GESTURE_IN_PROCESS
}
