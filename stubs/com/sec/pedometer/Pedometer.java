// Stand-in for the vendor's native pedometer library: counts steps as peaks of the acceleration
// magnitude, with a step length taken from the user's height.
package com.sec.pedometer;

public final class Pedometer {
    private static final float GRAVITY = 9.81f;
    private static final float PEAK = GRAVITY + 1.5f;
    private static final float VALLEY = GRAVITY + 0.5f;
    private static final int MIN_STEP_MS = 250;
    private static final int PAUSE_MS = 2000;
    private static final Pedometer INSTANCE = new Pedometer();

    private float stepLength = 0.7f;
    private boolean armed = true;
    private long timeMs;
    private long lastStepMs = -1;
    private int sequentialSteps;
    private final StepInfo info = new StepInfo();

    private Pedometer() {
    }

    public static Pedometer getInstance() {
        return INSTANCE;
    }

    public synchronized void Init(UserInfo user) {
        Finalize();
        if (user.height > 0) {
            stepLength = user.height * 0.415f / 100f;
        }
    }

    /** Takes one accelerometer sample after samplingTime ms; true when it ends a step. */
    public synchronized boolean DetectStep(float[] acc, float pressure, int samplingTime) {
        timeMs += samplingTime;
        float magnitude = (float) Math.sqrt(acc[0] * acc[0] + acc[1] * acc[1] + acc[2] * acc[2]);
        if (magnitude < VALLEY) {
            armed = true;
        }
        if (lastStepMs >= 0 && timeMs - lastStepMs > PAUSE_MS) {
            sequentialSteps = 0;
            info.stepStatus = 0;
            info.stepFrequency = 0;
            info.stepSpeed = 0;
        }
        if (!armed || magnitude < PEAK || (lastStepMs >= 0 && timeMs - lastStepMs < MIN_STEP_MS)) {
            return false;
        }
        armed = false;
        if (lastStepMs >= 0 && sequentialSteps > 0) {
            info.stepFrequency = 1000f / (timeMs - lastStepMs);
        }
        lastStepMs = timeMs;
        sequentialSteps++;
        info.stepCount++;
        info.stepLength = stepLength;
        info.totalStepLength += stepLength;
        info.stepSpeed = stepLength * info.stepFrequency;
        info.stepStatus = info.stepFrequency > 2.5f ? 2 : 1;
        return true;
    }

    public synchronized void GetStepInfo(StepInfo out) {
        out.stepCount = info.stepCount;
        out.totalStepLength = info.totalStepLength;
        out.stepLength = info.stepLength;
        out.stepSpeed = info.stepSpeed;
        out.stepStatus = info.stepStatus;
        out.stepFrequency = info.stepFrequency;
    }

    public synchronized int GetSequentialStep() {
        return sequentialSteps;
    }

    public synchronized void Finalize() {
        armed = true;
        timeMs = 0;
        lastStepMs = -1;
        sequentialSteps = 0;
        resetInfo();
    }

    private void resetInfo() {
        info.stepCount = 0;
        info.totalStepLength = 0;
        info.stepLength = 0;
        info.stepSpeed = 0;
        info.stepStatus = 0;
        info.stepFrequency = 0;
    }
}
