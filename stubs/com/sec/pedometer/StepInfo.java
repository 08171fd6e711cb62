// Stand-in for the vendor pedometer library's step record, filled by Pedometer.GetStepInfo.
package com.sec.pedometer;

public class StepInfo {
    int stepCount;
    float totalStepLength;
    float stepLength;
    float stepSpeed;
    int stepStatus;
    float stepFrequency;

    public int getStepCount() { return stepCount; }
    public float getTotalStepLength() { return totalStepLength; }
    public float getStepLength() { return stepLength; }
    public float getStepSpeed() { return stepSpeed; }
    /** 0 standing, 1 walking, 2 running. */
    public int getStepStatus() { return stepStatus; }
    public float getStepFrequency() { return stepFrequency; }
}
