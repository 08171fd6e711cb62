/*
 * A mutable record of one one-second sample: GPS position and status, averaged pressure, and
 * pedometer speed, distance, steps, activity and frequency, with a copy constructor.
 */
package com.samsung.exercise.wearable;

class RawDataSet {
	long timeStamp = 0;
	double latitude = 0;
	double longitude = 0;
	float accuracy = 0;
	float altitude = 0;
	float speed = 0;

	float pressure = 0;

	float pedoSpeed = 0;
	float pedoDistance = 0;

	int gpsStatus = 0;
	long stepCount = 0;

	int activityType = 0;
	float pedoFrequency = 0;
	int pedoSequentialStepCount = 0;

	public RawDataSet() {

	}

	/**
	 * Copies every field, so a delivered snapshot stays fixed while the runner keeps updating its
	 * own record.
	 */
	public RawDataSet(RawDataSet rds) {
		this.timeStamp = rds.timeStamp;
		this.latitude = rds.latitude;
		this.longitude = rds.longitude;
		this.accuracy = rds.accuracy;
		this.altitude = rds.altitude;
		this.speed = rds.speed;

		this.pressure = rds.pressure;

		this.pedoSpeed = rds.pedoSpeed;
		this.pedoDistance = rds.pedoDistance;

		this.gpsStatus = rds.gpsStatus;
		this.stepCount = rds.stepCount;

		this.activityType = rds.activityType;
		this.pedoFrequency = rds.pedoFrequency;
		this.pedoSequentialStepCount = rds.pedoSequentialStepCount;

	}
}
