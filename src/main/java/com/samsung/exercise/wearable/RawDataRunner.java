/*
 * Collects GPS fixes, barometer pressure and accelerometer-driven pedometer output into one
 * RawDataSet and reports it to a Callback once a second. When a SimulationData folder holding
 * raw.txt exists in the app's external files directory, it replays that file instead. In live
 * mode, start creates a HandlerThread; the location listener, the sensor listener and
 * WorkerHandler all run on its looper and write into the shared mLastData, the pressure buffer and
 * the step counters. WorkerHandler runs three one-second message chains that reschedule
 * themselves: data delivery, GPS status and scale-factor reporting, each ending once isRunning is
 * false. stop must follow a non-simulation start, since the thread and handler exist only after
 * it.
 */
package com.samsung.exercise.wearable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sec.pedometer.Pedometer;
import com.sec.pedometer.StepInfo;
import com.sec.pedometer.UserInfo;

import java.io.File;

import app.pedestrian.DebugListener;
import app.pedestrian.LocationInfo;
import app.pedestrian.PedoEngine;
import app.pedestrian.PedometerState;

class RawDataRunner {
	/* Raw Data */
	private static final String simulationDirName = "SimulationData";
	private static final String simulationFileName = "raw.txt";

	/* Callback */
	private Callback mCallback = null;

	/* GPS */
	private LocationMonitorLog lml = null;
	private LocationManager lm = null;

	/* Pressure Sensor */
	private SensorManager sm = null;
	
	/* Handler & Thread */
	private HandlerThread mThread = null;
	private WorkerHandler mHandler = null;

	/* Pedometer */
	private Pedometer pedoLib = Pedometer.getInstance();

	/* Simulation Data */
	private RawDataSimulator rds;
	private File mSimulationFile = null;

	/* Raw Data Runner Object */
	private boolean isBarometerSupported = false;
	private boolean isPedometerSupported = false;
	private boolean useBarometer = false;
	private boolean usePedometer = false;
	private boolean isRunning = false;
	private boolean isGpsOn = false;
	private boolean existNewGpsFix = false;
	private boolean isSimulationSupported = false;

	/* Callback Timer */
	private static final int CALLBACK_TIME_MILLIS = 1000;
	/**
	 * While the provider is enabled, a GPS fix older than this many milliseconds sets the status
	 * to 0 on the next status tick.
	 */
	private static final int GPS_LOST_THRESHOLD = 3000;

	/* Pressure */
	private static final int PRESSURE_ARRAY_SIZE = 10;
	/**
	 * Number of pressure samples buffered since the last data tick; the worker averages and clears
	 * them each second.
	 */
	private int mPressureCount = 0;

	/* GPS */
	private Integer mGpsSignal = 0;
	/**
	 * Starts at 99, a value the status tick never assigns, so the first tick always differs and
	 * reports a status.
	 */
	private Integer mPrevGpsSignal = 99;

	/* Pedometer */
	private float[] mPressureArray = new float[PRESSURE_ARRAY_SIZE];
	private float mAcc[] = new float[3];
	private long mPrevGpsTime = 0;
	/**
	 * Timestamp in nanoseconds of the last accelerometer event; 0 marks that no event has arrived
	 * since start.
	 */
	private long mPrevAccTime = 0;
	/**
	 * Fractional milliseconds carried between accelerometer events so that truncation does not
	 * lose time; see onSensorChanged.
	 */
	private double mAccSpareValue = 0;
	private StepInfo mStepInfo = new StepInfo();

	/**
	 * Working record changed by the listeners and the worker; callers receive copies of it, not
	 * this instance.
	 */
	private RawDataSet mLastData = new RawDataSet();

	/* Message */
	private static final int MSG_GENERATE_DATA = 1;
	private static final int MSG_GPS_SIGNAL_NORMAL = 2;
	private static final int MSG_PEDO_SF_ARRAY = 3;

	/* Raw Data Flags */
	private boolean isGpsStatusCallbackNeeded = false;

	/* Pedometer Library */
	private Pedometer mPedoLib = Pedometer.getInstance();
	
	/* Raw Data Type */
	public static final int RAW_GPS 		= 0x00000001;
	public static final int RAW_BAROMETER 	= 0x00000002;
	public static final int RAW_PEDOMETER 	= 0x00000004;

	/* Pedometer Control */
	private PedoEngine mPdcManager = null;
	
	/**
	 * Milliseconds that must accumulate before a sample is handed to the step detector; with 20 ms
	 * sampling, every event reaches it.
	 */
	private static final int SAMPLING_TIME_THRESHOLD = 12;	//ms
	private static final int SF_ARRAY_SIZE = 20;
	private float[] mScaleFactorInfoArray = new float[SF_ARRAY_SIZE];
	private boolean isScaleFactorStatusCallbackNeeded = false;
	private boolean isScaleFactorUpdateStatusEnable = false;
	
	/**
	 * Start time, advanced by exactly 1000 ms per data tick, so delivered timestamps are the start
	 * plus whole seconds regardless of handler delay.
	 */
	private long mRdrInitialTime = 0l;
	private int mSamplingTime = 0;

	/* Simulation Callback */
	private RawDataSimulator.Callback mSimulCallback = new RawDataSimulator.Callback() {
		@Override
		public void onEOF() {
			// The simulator posts to the looper of the thread that built it, here the thread
			// running this runner's constructor.
			mCallback.onSimulationOff();
		}

		@Override
		public void onGetRawData(RawDataSet d) {
			lml.generalLog("Simulation Data changed");
			// Forwards a copy so the receiver does not share the simulator's instance.
			mCallback.onDataChanged(new RawDataSet(d));
		}
	};

	private DebugListener mPedoCalibrationListener = new DebugListener() {
		@Override
		public void updatePedoCalibrationSF(int SFModel, float SFModel2D3D,
				float[] LSM_SF) {
		}

		@Override
		public void updatePedoCalibrationSF(float[] pedoCalibrationSF) {
			lml.generalLog("got from PedoCalibration ScaleFactor info Array");
			
			// The clone keeps the stored array independent of the one passed in; the flag makes
			// the next scale-factor tick report it if updates are enabled.
			mScaleFactorInfoArray = pedoCalibrationSF.clone();
			isScaleFactorStatusCallbackNeeded = true;
			mHandler.sendMessage(mHandler.obtainMessage(MSG_PEDO_SF_ARRAY,mScaleFactorInfoArray));
		}

		@Override
		public void notifyDebugInfo(int num_steps, int frequency, double GT_Pressure_OffSet_in_md, double FT_Pressure_OffSet_in_md, double Movement_detection_Threshold_in_mg, double Still_detection_Threshold_in_mg,
        int Type_of_movement, double User_ST_Threshold_mg, double Threshold_Up_mg, double Threshold_Down_mg, int SF_Step_Leng_Model, float Scale_Factor, int User_Class, double Accel_X_in_mg, double Accel_Y_mg,
        double Accel_Z_mg, double Accel_Norm_mg, double Accel_Norm_LPF_mg, double Accel_Norm_HPF_mg, float Altitude_m, float User_Height_m) {
		}
	};

	/* LocationListener */
	private LocationListener mLocListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			isGpsOn = true;
			// Wall-clock time of this fix; the status tick compares it with GPS_LOST_THRESHOLD.
			mPrevGpsTime = System.currentTimeMillis();

			/* Update RawDataSet form Location */
			lml.generalLog("got from G");
			// Tells the next data tick to keep these coordinates instead of replacing them with
			// the no-fix values.
			existNewGpsFix = true;
			mLastData.latitude = location.getLatitude();
			mLastData.longitude = location.getLongitude();
			mLastData.accuracy = location.getAccuracy();
			mLastData.altitude = (float) location.getAltitude();
			mLastData.speed = location.getSpeed();
			
			// Fixes are also passed to the pedometer engine, but only while the pedometer is in
			// use.
			if(usePedometer){
				LocationInfo	mLocationInfo = new LocationInfo(); 
				mLocationInfo.setTimestamp(location.getTime());
				mLocationInfo.setLatitude(location.getLatitude());
				mLocationInfo.setLongitude(location.getLongitude());
				mLocationInfo.setAltitude(location.getAltitude());
				mLocationInfo.setAccuracy(location.getAccuracy());
				// The satellite count comes from the "satellites" extra; with no extras bundle it
				// is set to 0.
				if(location.getExtras()==null){
					mLocationInfo.setSatelliteCount(0);
				}else{
					mLocationInfo.setSatelliteCount(location.getExtras().getInt("satellites"));
				}
				mLocationInfo.setSpeed(location.getSpeed());
				mLocationInfo.setBearing(location.getBearing());
				mPdcManager.setUserConfig(mLocationInfo);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			// Only the GPS provider matters, and only while running; clearing the flag makes the
			// status tick report 4.
			if (provider.equals(LocationManager.GPS_PROVIDER)) {
				if (isRunning) {
					isGpsOn = false;
					mCallback.onGpsSettingOff();
				}
			}
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/* Sensor Listener */
	private SensorEventListener mSensorListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

				int samplingTime = 0;
				// The first event after start has no previous timestamp, so it assumes 20 ms, the
				// interval requested when the accelerometer is registered.
				if (mPrevAccTime == 0) {

					lml.generalLog(String.format("mPrevAcclTime=0"));

					mAccSpareValue = 0;
					samplingTime = 20;	//1/50 sec. down sampled sensor enable
					
				} else {
					// Event timestamps are in nanoseconds, so dividing by one million gives
					// milliseconds; the integer part is used now and the fraction is carried.
					double spareValue = (event.timestamp - mPrevAccTime) / 1000000.0f;
					samplingTime = (int) spareValue;
					mAccSpareValue += spareValue - samplingTime;
				}

				
				// Adds the carried fraction's whole milliseconds. Example: gaps of 20.4 ms carry
				// 0.4, then 0.8, then 1.2, so the third event counts 21 ms and the carry drops
				// back to 0.2.
				int eventSamplingTime = (int) (samplingTime + mAccSpareValue);

				
				mSamplingTime += eventSamplingTime;
				int samplingTimeInt = ((int)mAccSpareValue);
				mAccSpareValue -= (float)samplingTimeInt;
				mPrevAccTime = event.timestamp;

				mAcc[0] = event.values[0];
				mAcc[1] = event.values[1];
				mAcc[2] = event.values[2];

				// Steps are detected on the time elapsed since the last detector call, which
				// resets to 0 after each call whether or not a step was found.
				if(mSamplingTime >= SAMPLING_TIME_THRESHOLD){
					
					
					// On a detected step the library fills mStepInfo, and its fields go into a
					// PedometerState in the slots shown: step count in the timestamp, step length
					// in the slope and step speed in the altitude.
					if (pedoLib.DetectStep(mAcc, SensorManager.PRESSURE_STANDARD_ATMOSPHERE, mSamplingTime)) {
						pedoLib.GetStepInfo(mStepInfo);
						
						
						new PedometerState();
						PedometerState mState;
						mState = new PedometerState();
						
						mState.setTimestamp(mStepInfo.getStepCount());
						mState.setDistance(mStepInfo.getTotalStepLength());
						mState.setSlope(mStepInfo.getStepLength());
						mState.setAltitude(mStepInfo.getStepSpeed());
						mState.setMode(mStepInfo.getStepStatus());
						
						mPdcManager.processStep(mState);
	
						// Distance comes from the engine's processed state, and speed is its
						// altitude slot divided by 3.6; the other fields are copied straight from
						// the step info.
						mLastData.pedoDistance = (float) (mState.getDistance());
						mLastData.pedoSpeed = (float) (mState.getAltitude()/3.6f);
						mLastData.activityType = mStepInfo.getStepStatus();
						mLastData.pedoFrequency = mStepInfo.getStepFrequency();
						mLastData.stepCount = mStepInfo.getStepCount();
						
	
						mSamplingTime = 0;
					}
					
	
					// The sequential step count is read on every detector call, even when no step
					// was found.
					mLastData.pedoSequentialStepCount = mPedoLib.GetSequentialStep();
					mSamplingTime = 0;
					
				}

			} else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
				/* Sensor Scale:hPa (hecto Pascal) */
				mPressureArray[mPressureCount] = event.values[0];
				// Samples are in hPa; the count is held below the array size so the write index
				// stays in bounds, and extra samples within a second go to the last slot.
				mPressureCount++;

				if (mPressureCount > PRESSURE_ARRAY_SIZE - 1) {
					mPressureCount = PRESSURE_ARRAY_SIZE - 1;
				}
			}
		}
	};

	public RawDataRunner(Context context, Callback callback) {

		mCallback = callback;

		lml = LocationMonitorLog.getInstance();
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		sm = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
		// Support is judged only by whether a default sensor of each type exists.
		isBarometerSupported = sm.getDefaultSensor(Sensor.TYPE_PRESSURE) != null;
		isPedometerSupported = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;

		/* Pedometer Control */
		mPdcManager = new PedoEngine(context, mPedoCalibrationListener);
		
		// Simulation mode is decided once, here; when it is on, start only replays the file and no
		// sensors or GPS are used.
		if (isSimulationModeEnabled(context)) {
			prepareSimulation(context);
		}
	}

	/* Simulation */
	private File getExternalStorageDirectory(Context context) {
		return context.getExternalFilesDir("");
	}

	private File getSimulationDirectory(Context context) {
		// A folder under the app's external files directory whose presence turns on simulation.
		return new File(getExternalStorageDirectory(context) + File.separator + simulationDirName);
	}

	private boolean isSimulationModeEnabled(Context context) {
		return getSimulationDirectory(context).exists();
	}

	private void prepareSimulation(Context context) {
		mSimulationFile = new File(getSimulationDirectory(context) + File.separator + simulationFileName);
		// Without raw.txt the folder alone is not enough, and start falls back to live sensors.
		if (mSimulationFile.exists()) {
			isSimulationSupported = true;
			lml.generalLog("Simulation Initialized");
			rds = new RawDataSimulator(mSimulCallback);
		} else {
			isSimulationSupported = false;
			lml.generalLog("Simulation not initialized");
		}
	}

	public void flushGpsStatus() {
		if (isRunning) {
			// Forces the next status tick to report the status even if it has not changed; ignored
			// when not running.
			isGpsStatusCallbackNeeded = true;
		}
	}
	
	public void flushScaleFactorInfoStatus() {
		if (isRunning) {
			lml.generalLog("ScaleFactorInfoStatus is flushed!!");
			// Makes the next scale-factor tick report the stored array again, if updates are
			// enabled.
			isScaleFactorStatusCallbackNeeded = true;
		}
	}
	
	public boolean isBarometerSupported() {
		return isBarometerSupported;
	}

	public boolean isGpsOn() {
		// Queries the location service on each call, unlike the isGpsOn field, which the listener
		// updates.
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public boolean isPedometerSupported() {
		return isPedometerSupported;
	}
	
	/**
	 * start resets this to false, so it must be called after start for scale factors to reach
	 * onSFChanged.
	 */
	public void setScaleFactorUpdateEnabled(boolean isSetUpdate){
		if(isSetUpdate){
			lml.generalLog("setScaleFactorUpdate is Enabled!");
			isScaleFactorUpdateStatusEnable = true;
		}else{
			lml.generalLog("setScaleFactorUpdate is disabled!");
			isScaleFactorUpdateStatusEnable = false;
		}
	}

	/**
	 * Initializes Raw data Runner
	 *
	 *@param supportedRawDataType requested raw data types (RAW_* flags)
	 */
	@SuppressLint("MissingPermission")
	public void start(int supportedRawDataType, boolean useForceSupportFlag, float userHeight, float userWeight) {
		// Clears report requests left pending from an earlier run.
		isGpsStatusCallbackNeeded = false;
		isScaleFactorStatusCallbackNeeded = false;
		isScaleFactorUpdateStatusEnable = false;
	    

		lml.generalLog("isSimulationSupported =" + isSimulationSupported);
		if (isSimulationSupported) {
			rds.start(mSimulationFile);
			lml.generalLog("Simulation start!!");
		} else {
			mThread = new HandlerThread("LocationMonitor-RDR");
			mThread.start();

			// The listeners registered below and the three ticks all use this thread's looper, so
			// their updates to shared fields run one at a time.
			mHandler = new WorkerHandler(mThread.getLooper());

			existNewGpsFix = false;
			mPressureCount = 0;
			mPrevAccTime = 0;
			// Each run starts from a fresh record and empty counters, so values from a previous
			// run do not carry over.
			mLastData = new RawDataSet();

			useBarometer = isBarometerSupported;
			usePedometer = isPedometerSupported;

			mRdrInitialTime = System.currentTimeMillis();
			mSamplingTime = 0;
			
			// These are equality checks, not bit tests: with the force flag, a type of exactly
			// RAW_GPS, RAW_BAROMETER or RAW_GPS|RAW_PEDOMETER turns both sensors on regardless of
			// hardware; 7, all three flags, matches none and keeps the detected support.
			if ((useForceSupportFlag == true) && 
					((supportedRawDataType == RAW_GPS) || (supportedRawDataType == RAW_BAROMETER) || (supportedRawDataType == (RAW_GPS | RAW_PEDOMETER)) ) ){
						
						useBarometer = true; 
						usePedometer = true;
			} 
			
			// Example: a type of 3, RAW_GPS|RAW_BAROMETER, turns the pedometer off even on
			// hardware with an accelerometer, whatever the force flag.
			if(supportedRawDataType == (RAW_GPS | RAW_BAROMETER)){
				usePedometer = false;
			}

			/* GPS Initialize */
			isGpsOn = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// The initial status follows the tick's rules: 0 when the provider is on but no fix
			// has arrived yet, 4 when it is off.
			if (isGpsOn) {
				mLastData.gpsStatus = 0;
				mGpsSignal = 0;
				mPrevGpsSignal = 99;
			} else {
				mLastData.gpsStatus = 4;
				mGpsSignal = 4;
				mPrevGpsSignal = 99;
			}
			mPrevGpsTime = 0;
			// Zero minimum time and distance request every fix, delivered on the worker thread's
			// looper.
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocListener, mThread.getLooper());

			// Each of the three chains first fires one second after start and then reschedules
			// itself.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_GPS_SIGNAL_NORMAL), CALLBACK_TIME_MILLIS);

			/* Barometer Initialize */
			if (useBarometer) {
				Sensor p = sm.getDefaultSensor(Sensor.TYPE_PRESSURE);
				// The same listener handles both sensors and tells them apart by sensor type.
				sm.registerListener(mSensorListener, p, SensorManager.SENSOR_DELAY_FASTEST, mHandler);
			}

			/* Pedometer Initialize */
			if (usePedometer) {
				UserInfo userInfo = new UserInfo(userHeight, userWeight, 1);

				pedoLib.Init(userInfo);
				mPdcManager.setHeight(userHeight);
				mPdcManager.setGender(1);
				// The engine is reset before the accelerometer is registered, so the first samples
				// reach an engine that has just been reset.
				mPdcManager.reset();

				Sensor p = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				// 20000 microseconds is 50 Hz, the 20 ms interval that the first accelerometer
				// event assumes.
				int delayUs = 20000;
				sm.registerListener(mSensorListener, p, delayUs, mHandler);
			}

			// Scheduled even without the pedometer; it reports nothing unless new scale factors
			// arrive or a flush is requested.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_PEDO_SF_ARRAY),CALLBACK_TIME_MILLIS);
			mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_GENERATE_DATA), CALLBACK_TIME_MILLIS);
			isRunning = true;
		}

	}

	@SuppressLint("MissingPermission")
	public void stop() {
		if (!isSimulationSupported) {
			mHandler.removeMessages(MSG_GPS_SIGNAL_NORMAL);

			// Once this is false, a tick already running skips its rescheduling, so the chains end
			// even if a message is handled between the removals.
			isRunning = false;

			mHandler.removeMessages(MSG_PEDO_SF_ARRAY);
			mHandler.removeMessages(MSG_GENERATE_DATA);

			lm.removeUpdates(mLocListener);

			if (useBarometer || usePedometer) {
				// Unregistering the listener without naming a sensor removes both the pressure and
				// the accelerometer registrations.
				sm.unregisterListener(mSensorListener);

				if (usePedometer) {
					pedoLib.Finalize();
					
					mPdcManager.traceLog();
				}
			}

			mThread.quit();
		}
	}

	public class WorkerHandler extends Handler {

		public WorkerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			int key = msg.what;
			if (key == MSG_GENERATE_DATA) {
				// Example: started at T, the first tick stamps T+1000 and the second T+2000.
				mRdrInitialTime += CALLBACK_TIME_MILLIS;
				mLastData.timeStamp = mRdrInitialTime;

				if (isRunning) {
					// Rescheduled before the work, so the next tick's delay counts from the start
					// of this one.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_GENERATE_DATA), CALLBACK_TIME_MILLIS);
				}
				/* Replace Lat and Alt, when there is no newest value */
				if (existNewGpsFix) {
					// A new fix is used for one tick only, then cleared.
					existNewGpsFix = false;
				} else {
					// Without a new fix since the last tick, the coordinates become 200.0, outside
					// any valid latitude or longitude, and altitude and speed become 0.
					mLastData.latitude = 200.0;
					mLastData.longitude = 200.0;
					mLastData.altitude = 0f;
					mLastData.speed = 0f;
				}

				/* Average the pressure samples collected since the last tick */
				if (mPressureCount > 0) {
					// Averages the buffered samples; for example, 1000.0, 1000.2 and 1000.4 hPa
					// give 1000.2. With no samples, the previous pressure is kept.
					float mTempSum = 0f;
					float mTAltitude = 0f;
					for (int index = 0; index < mPressureCount; index++) {
						mTempSum += mPressureArray[index];
					}
					mTAltitude = mTempSum / mPressureCount;
					
					mLastData.pressure = mTAltitude;
					
					mPressureCount = 0;
				}
				if (isRunning) {
					// Delivers a copy, so the receiver's object is not changed by later ticks.
					mCallback.onDataChanged(new RawDataSet(mLastData));
				}
			} else if (key == MSG_GPS_SIGNAL_NORMAL) {
				if (isRunning) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_GPS_SIGNAL_NORMAL), CALLBACK_TIME_MILLIS);

					synchronized (mGpsSignal) {

						// Before any fix, mPrevGpsTime is 0, so the difference is huge and the
						// status stays 0; with fixes under 3000 ms apart it is 2, and with the
						// provider off it is 4.
						if (isGpsOn && (System.currentTimeMillis() - mPrevGpsTime > GPS_LOST_THRESHOLD)) {
							// No fix received recently.
							mLastData.gpsStatus = 0;
							mGpsSignal = 0;

						} else if (!isGpsOn) {
							mLastData.gpsStatus = 4;
							mGpsSignal = 4;
						} else {
							// GPS is normal.
							mLastData.gpsStatus = 2;
							mGpsSignal = 2;
						}

						// Reports only on a change or after flushGpsStatus, then clears the
						// request.
						if (!mGpsSignal.equals(mPrevGpsSignal) || isGpsStatusCallbackNeeded) {
							mCallback.onGpsStatusChanged(mGpsSignal);

							mPrevGpsSignal = mGpsSignal;
							isGpsStatusCallbackNeeded = false;
						}
					}
				}
			} else if (key == MSG_PEDO_SF_ARRAY) {
				if (isRunning) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_PEDO_SF_ARRAY), CALLBACK_TIME_MILLIS);

					// Both must hold: updates enabled through setScaleFactorUpdateEnabled, and a
					// new array or a flush pending.
					if (isScaleFactorUpdateStatusEnable && isScaleFactorStatusCallbackNeeded) {
						
						mCallback.onSFChanged(mScaleFactorInfoArray);
						isScaleFactorStatusCallbackNeeded = false;
					}
				}
			}
		}
	}

	/**
	 * In live mode these run on the worker thread; onSimulationOff and simulated onDataChanged run
	 * on the constructor thread's looper.
	 */
	public static interface Callback {
		/**
		 * This method is called when data is changed
		 *
		 * @param data new data
		 */
		void onDataChanged(RawDataSet data);

		/**
		 * This method is called when GPS signal status is changed.
		 *
		 * @param signal current signal state
		 */
		void onGpsStatusChanged(int signal);

		/**
		 * This method is called when users turn off GPS.
		 */
		void onGpsSettingOff();

		/** When simulation is end, this method is called. */
		void onSimulationOff();
		
		void onSFChanged(float[] SF);		
	}

}
