/*
 * Turns pedometer states into walking distance and manages the scale-factor calibration. Step and
 * calibration events arrive from the StepDetector, StepLengthEstimator and StepLengthCompensator
 * singletons through the StepListener methods. processStep scales each step by a factor chosen
 * from its speed band, and computeDistance accumulates the total. Factors, gender and height are
 * kept in shared preferences as comma-separated byte strings. Each calibration change is pushed to
 * the PositionTracker, saved and published to the DebugListener, and reset reloads the stored
 * factors and clears the session.
 */
package app.pedestrian;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Timer;
import java.util.TimerTask;

public class PedoEngine implements StepListener{

	public final Context context;
	public final DebugListener callback;

	public final PositionTracker calibrationStore;
	public CalibrationData calibration = new CalibrationData();
	public PedometerState previousInfo = new PedometerState();
	public double previousDistance;
	public double totalDistance;
	/**
	 * onReport forwards nothing while this is 0, the value the constructor sets.
	 */
	public int status;
	public Timer timer = new Timer();
	public TimerTask timerTask = null;

	public PedoEngine(Context context, DebugListener callback) {

		this.context = context;
		this.callback = callback;
		
		StepDetector.getInstance().addListener(this);
		StepLengthEstimator.getInstance().addListener(this);
		StepLengthCompensator.getInstance().addListener(this);
		
		// Must be created before resetSession runs, because resetSession initializes it.
		calibrationStore = new PositionTracker();
		
		resetSession();
		status = 0;
		calibration = new CalibrationData();
	}

	@Override
	public final void onReport(ProcessingStep.StepResult evt) {
		if (status == 0) return;

		if (evt == null) {
			Logger2.error("info is null");
			return;
		}

		callback.notifyDebugInfo(evt.getTimestamp(), evt.getStepStatus(), evt.walkingFrequency, evt.stepCount,
		                         evt.stepLength, evt.pedometerDistance, evt.gpsDistance, evt.gpsSpeed,
		                         evt.gpsAccuracy, evt.usedSatellites, evt.bearing, evt.bearingDiff,
		                         evt.latitude, evt.longitude, evt.altitude, evt.distanceDiff1Sec,
		                         evt.distanceDiff2Sec, evt.distanceDiff4Sec, evt.durationTime,
		                         evt.measurementTime, evt.errorCode);
	}

	@Override
	public final void onEvent(CalibrationData data) {
		updateCalibration(data);
	}

	public final void traceLog() {
		Logger2.trace();
	}

	public final void reset() {
		Logger2.debug(getVersion());
		Logger2.trace();
		loadCalibration();
		resetSession();
	}

	/**
	 * Scales the change in the state's distance since the last call by the factor for its speed
	 * band, adds the result to totalDistance and returns the new total. resetSession zeroes both
	 * running values.
	 */
	public final double computeDistance(PedometerState state) {
		double stepLength = 0.0;
		double currentTotalDistance;
		double currentDistance = state.getDistance();
		double diffDistance = currentDistance - previousDistance;
		double speed = state.getAltitude() / (state.getSlope() * 3.6);
		float[] factor = calibration.getFactors();

		int index;
		// Mode 4 maps speeds from 2.1 to 4.4 onto factors 7 to 18. At 3.0: 30 - 21 = 9, 9 * 0.5 =
		// 4.5, truncated to 4, plus 7 gives index 11.
		if (state.getMode() == 4) {
			if (speed < 2.1f) {
				speed = 2.1f;
			} else if ( speed > 4.4f) {
				speed = 4.4f;
			}
			speed = speed * 10.0f - 21;  //(speed - 2.1) * 10.0f
			//normalize speed
			index = (int) ((speed > 0 ? speed : speed - 0.5) * 0.5) + 7;

			if (index < 7) {
				index = 7;
			} else if (index >= 19) {
				index = 18;
			}
		} else {
			// Other modes map speeds from 1.5 to 2.8 onto factors 0 to 6. At 2.0: 20 - 15 = 5, 5 *
			// 0.5 = 2.5, truncated to 2. Neither branch picks index 19.
			if (speed < 1.5) {
				speed = 1.5f;
			} else if ( speed > 2.8f) {
				speed = 2.8f;
			}
			speed = speed * 10.0f - 15;  //(speed - 1.5) * 10.0f

			index = (int) ((speed > 0 ? speed : speed - 0.5) * 0.5);
			if (index < 0) {
				index = 0;
			} else if (index >= 7) {
				index = 6;
			}
		}
		stepLength = factor[index] * diffDistance;
		
		currentTotalDistance = totalDistance + stepLength;
		totalDistance = currentTotalDistance;
		previousDistance = currentDistance;

		return currentTotalDistance;
	}

	public final String getVersion() {
		return "16100600";
	}

	/**
	 * Clears the step history and running totals so the next processStep and computeDistance start
	 * from zero; the factors are left as they are.
	 */
	public final void resetSession() {
		Logger2.trace();
		previousInfo = new PedometerState();
		previousDistance = 0;
		totalDistance = 0;
		calibrationStore.initialize();
	}

	/**
	 * Factors are read before they are passed to the tracker and published, so both see the stored
	 * values; when nothing is stored, the current factors are used.
	 */
	public final void loadCalibration() {
		Logger2.trace();
		loadFactors();
		calibrationStore.setFilterState(calibration);
		publishCalibration();
	}

	/**
	 * Expects 80 values, four big-endian bytes per factor holding the factor times 1000. For
	 * example, 0, 0, 3, -24 decodes to 1000, which gives 1.0. Loaded factors get status 1.
	 */
	public final void loadFactors() {
		SharedPreferences pref = context.getSharedPreferences(PedoConstants.prefsName, Context.MODE_PRIVATE);
		String value = pref.getString(PedoConstants.sfKey, "");
		if (!value.equals("") && !value.isEmpty()) {

			byte[] sfs = ByteCodec.stringToBytes(value);
			float v;
			float[] factors = new float[20];
			for (int i = 0, j = 0; i < 20; i++, j += 4) {
				v = (float) (((sfs[j] & 0xff) << 24) + ((sfs[j + 1] & 0xff) << 16) + ((sfs[j + 2] & 0xff) << 8) + (sfs[j + 3] & 0xff))
						/ 1000;
				factors[i] = v;
			}

			calibration.setFactors(factors);
			calibration.setStatus(1);
		} else {
			Logger2.info("sf is null");
		}
	}

	public void resetCalibration() {
		
		Logger2.trace();

		// A fresh object has every factor at 1.0; status 1 makes updateCalibration take them, save
		// them and publish them.
		calibration = new CalibrationData();
		calibration.setStatus(1);
		updateCalibration(calibration);
	}

	/**
	 * With status 1, the incoming factors, sample count and distance are copied in. Any other
	 * status keeps the current values but still pushes, saves and publishes them. The status is
	 * then set to 2, so a later call with this same object copies nothing.
	 */
	public final void updateCalibration(CalibrationData calibration) {
		if (calibration == null) {
			Logger2.error(ErrorCode.ERROR_CONTEXT_NULL_EXCEPTION.getMessage());
			return;
		}

		if (calibration.getStatus() == 1) {
			Logger2.debug("sf is updated");
			this.calibration.setFactors(calibration.getFactors().clone());
			this.calibration.setSampleCount(calibration.getSampleCount());
			this.calibration.setDistance(calibration.getDistance());
		}
		calibrationStore.setFilterState(this.calibration);
		saveFactors();
		publishCalibration();
		this.calibration.setStatus(2);
	}

	/**
	 * Each factor is multiplied by 1000 and truncated, so precision stops at three decimals:
	 * 1.2345 is stored as 1234 and reloads as 1.234.
	 */
	public final void saveFactors() {
		SharedPreferences pref = context.getSharedPreferences(PedoConstants.prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		byte[] result = new byte[20 * 4];
		float[] factors = calibration.getFactors();
		for (int i = 0, j = 0; i < 20; i++, j += 4) {
			byte[] value = ByteCodec.intToBytes((int) (factors[i] * 1000), 4);
			System.arraycopy(value, 0, result, j, 4);
		}
		String key = PedoConstants.sfKey;
		String value = ByteCodec.bytesToString(result);
		
		Logger2.info("pref = " + key + ", " + value);
		ed.putString(key, value);
		ed.commit();
	}

	/**
	 * Stores gender as gender * 9 - 36 in four bytes and decodes it by adding 36 and dividing by
	 * 9; gender 1 is written as "-1, -1, -1, -27,". An unchanged value returns early, while a
	 * changed one also resets the factors to 1.0.
	 */
	public final void setGender(int gender) {
		SharedPreferences pref = context.getSharedPreferences(PedoConstants.prefsName, Context.MODE_PRIVATE);
		int gd = 0;
		String value = pref.getString(PedoConstants.genderKey, "");
		if (!value.equals("") && !value.isEmpty()) {
			byte[] result = ByteCodec.stringToBytes(value);
			// The four bytes reassemble into a signed int, so an encoded -27 comes back as -27
			// before the offset is added.
			gd = (((result[0] & 0xff) << 24) + ((result[1] & 0xff) << 16) + ((result[2] & 0xff) << 8) + (result[3] & 0xff) + PedoConstants.encodeOffset)
					/ PedoConstants.encodeScale;
			if (gender == gd) {
				Logger2.debug("gender is not modified");
				return;
			}
		}

		SharedPreferences.Editor ed = pref.edit();
		byte[] result = ByteCodec.intToBytes((gender * PedoConstants.encodeScale - PedoConstants.encodeOffset), 4);
		String key = PedoConstants.genderKey;
		value = ByteCodec.bytesToString(result);
		
		Logger2.info("pref = " + key + ", " + value);
		ed.putString(key, value);
		ed.commit();

		resetCalibration();

	}

	/**
	 * Uses the same encoding on the height truncated to int, so 170 is stored as 1494. Only the
	 * integer part is compared, so 170.4 after 170 counts as unchanged.
	 */
	public final void setHeight(double height) {
		SharedPreferences pref = context.getSharedPreferences(PedoConstants.prefsName, Context.MODE_PRIVATE);
		double hg = 0;
		String value = pref.getString(PedoConstants.heightKey, "");
		if (!value.equals("") && !value.isEmpty()) {
			byte[] result = ByteCodec.stringToBytes(value);
			hg = (((result[0] & 0xff) << 24) + ((result[1] & 0xff) << 16) + ((result[2] & 0xff) << 8) + (result[3] & 0xff) + PedoConstants.encodeOffset)
					/ PedoConstants.encodeScale;
			if ((int) height == hg) {
				Logger2.debug("height is not modified");
				return;
			}
		}

		SharedPreferences.Editor ed = pref.edit();
		byte[] result = ByteCodec.intToBytes((int)height * PedoConstants.encodeScale - PedoConstants.encodeOffset, 4);
		String key = PedoConstants.heightKey;
		value = ByteCodec.bytesToString(result);
		
		Logger2.info("pref = " + key + ", " + value);
		ed.putString(key, value);
		ed.commit();

		resetCalibration();

	}

	public final void setUserConfig(LocationInfo gpsData) {
		calibrationStore.processGpsFix(gpsData);
	}

	/**
	 * Step distance is the time since the previous state times its slope, scaled by the factor for
	 * its speed band and added to the previous state's distance.
	 */
	public final void processStep(PedometerState state) {
		double stepLength = 0.0;
		double diffDistance = (state.getTimestamp() - previousInfo.getTimestamp()) * state.getSlope();
		double speed = state.getAltitude() / (state.getSlope() * 3.6);
		float[] factor = calibration.getFactors();
		int index;

		if (state.getMode() == 4) {
			if (speed < 2.1) {
				speed = 2.1;
			} else if ( speed > 4.4) {
				speed = 4.4;
			}
			speed = speed * 10.0f - 21;  //(speed - 2.1) * 10.0f
			//normalize speed
			index = (int) ((speed > 0 ? speed : speed - 0.5) * 0.5) + 7;

			if (index < 7) {
				index = 7;
			} else if (index >= 19) {
				index = 18;
			}
		} else {
			if (speed < 1.5) {
				speed = 1.5;
			} else if ( speed > 2.8) {
				speed = 2.8;
			}
			speed = speed * 10.0f - 15;  //(speed - 1.5) * 10.0f

			index = (int) ((speed > 0 ? speed : speed - 0.5) * 0.5);
			if (index < 0) {
				index = 0;
			} else if (index >= 7) {
				index = 6;
			}
		}
		stepLength = factor[index] * diffDistance;

		state.setDistance(previousInfo.getDistance() + stepLength);

		// The tracker and previousInfo see this sum before computeDistance rescales it. Cloning
		// before the final setDistance keeps that sum as the base for the next step, while the
		// caller's state ends up holding computeDistance's total.
		calibrationStore.processPedometer(state);
		previousInfo = state.clone();
		state.setDistance(computeDistance(state));
	}

	/**
	 * Reads factors 0 to 2 for the log line, so the array needs at least three entries.
	 */
	public final void publishCalibration() {
		Logger2.info(Integer.toString(calibration.getSampleCount()) 
				+ ", " + Float.toString(calibration.getDistance()) 
				+ ", " + Float.toString(calibration.getFactors()[0])
				+ ", " + Float.toString(calibration.getFactors()[1]) 
				+ ", " + Float.toString(calibration.getFactors()[2]));

		callback.updatePedoCalibrationSF(calibration.getSampleCount(), calibration.getDistance(), calibration.getFactors());
		callback.updatePedoCalibrationSF(calibration.getFactors());
	}
}
