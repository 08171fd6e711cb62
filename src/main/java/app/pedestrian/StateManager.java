/*
 * Forwards reporter callbacks to the current StepContext when it is the matching type, a
 * StepLengthEstimator or a StepLengthCompensator, and drops them otherwise. The current state is
 * static, so every instance shares it and each constructor replaces it.
 */
package app.pedestrian;

public class StateManager implements StepReporter{
	
	public static StepContext currentState = null;
	
	public StateManager(StepContext state) {
		currentState = state;
	}

	@Override
	public final void reportOutput(StepEvent evt) {
		if (currentState instanceof StepLengthEstimator) {
			((StepLengthEstimator) currentState).setEstimationState(evt);
		}
	}
	
	@Override
	public final void reportProgress(float value, int binID) {
		if (currentState instanceof StepLengthCompensator) {
			((StepLengthCompensator) currentState).setStepFactorAndBin(value, binID);
		}
	}
	
	@Override
	public final void reportAverage(double average) {
		if (currentState instanceof StepLengthEstimator) {
			((StepLengthEstimator) currentState).setStepLength(average);
		}
	}
	
	/**
	 * The new state is initialized before it becomes current and starts receiving callbacks.
	 */
	@Override
	public final void setState(StepContext state) {
		state.initialize();
		currentState = state;
		Logger2.info("State Changed = " + state.getState());
	}
	
	@Override
	public final void reportStepStatus(int status) {
		if (currentState instanceof StepLengthEstimator) {
			((StepLengthEstimator) currentState).setMode(status);
		} else if (currentState instanceof StepLengthCompensator) {
			((StepLengthCompensator) currentState).setMode(status);
		}
	}
	
	/**
	 * Calls update with all nulls on whatever state is current, so a state must have been set
	 * first.
	 */
	@Override
	public final void reportCompleted() {
		currentState.update(null, null, null, null);
	}
	
	@Override
	public final StepContext getState() {
		return currentState;
	}

	/**
	 * Passes the code to the compensator as its sensitivity level.
	 */
	@Override
	public void reportErrorCode(int code) {
		if (currentState instanceof StepLengthCompensator) {
			((StepLengthCompensator) currentState).setSensitivityLevel(code);
		}
	}

	@Override
	public void reportEvent(CalibrationData data) {
		if (currentState instanceof StepLengthCompensator) {
			((StepLengthCompensator) currentState).setFilterState(data);
		}
	}
}
