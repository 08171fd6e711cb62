/*
 * Holds one snapshot of exercise tracking values as public mutable fields with no checks: time,
 * position, distances and times split by incline, altitude, speed, pace, calories, steps, cadence
 * and status flags. The no-argument constructor sets every field to zero or false, and the copy
 * constructor duplicates another snapshot field by field. Every field is a primitive, so a copy
 * shares no state with its source and later changes to either one leave the other unchanged.
 * LocationMonitorLog.resultLog reads many of these fields to build its log line.
 */
package com.samsung.exercise.wearable;

public class LocationMonitorResult {
    public long timeStamp;
    /**
     * resultLog writes only whether this differs from 200.0, and it does not write longitude at
     * all.
     */
    public double latitude;
    public double longitude;
    /**
     * This is separate from the accuracy argument that resultLog also takes, and both appear in
     * its line.
     */
    public float accuracy;
    public float totalDistance;
    public float inclineDistance;
    public float declineDistance;
    public float flatDistance;
    public long inclineTime;
    public long declineTime;
    public long flatTime;
    public long durationTime;
    public long movingTime;
    public float altitude;
    public float maxAltitude;
    public float minAltitude;
    public float speed;
    public float maxSpeed;
    public float averageSpeed;
    public float pace;
    public float maxPace;
    public float averagePace;
    public float consumedCalorie;
    /**
     * resultLog does not read this field; it logs the basePressure value it is given as an
     * argument.
     */
    public float basePressure;
    public int stepCount;
    public int gpsStatus;
    /**
     * resultLog writes none of the restartData fields.
     */
    public int restartData1;
    public int restartData2;

    public float restartData3;
    public float restartData4;
    public float restartData5;
    public float restartData6;

    public float restartData7;
    public float restartData8;

    //Auto Pause
    public boolean isAutoPaused;
    /**
     * resultLog writes both this flag and isAutoPaused.
     */
    public boolean triggered;
    public float stepCadence;
    public float maxStepCadence;
    public float averageStepCadence;

    public float slope;

    public boolean GpsFixed;
    public boolean UserMoved;

    /**
     * Java already gives these defaults, but the explicit list has to stay in step with the field
     * list and the copy constructor whenever a field is added.
     */
    public LocationMonitorResult() {
        this.timeStamp = 0;
        this.latitude = 0;
        this.longitude = 0;
        this.accuracy = 0;
        this.totalDistance = 0;
        this.inclineDistance = 0;
        this.declineDistance = 0;
        this.flatDistance = 0;
        this.inclineTime = 0;
        this.declineTime = 0;
        this.flatTime = 0;
        this.durationTime = 0;
        this.movingTime = 0;
        this.altitude = 0;
        this.maxAltitude = 0;
        this.minAltitude = 0;
        this.speed = 0;
        this.maxSpeed = 0;
        this.averageSpeed = 0;
        this.pace = 0;
        this.maxPace = 0;
        this.averagePace = 0;
        this.consumedCalorie = 0;
        this.basePressure = 0;
        this.stepCount = 0;
        this.gpsStatus = 0;
        this.restartData1 = 0;
        this.restartData2 = 0;

        this.restartData3 = 0;
        this.restartData4 = 0;
        this.restartData5 = 0;
        this.restartData6 = 0;

        this.restartData7 = 0;
        this.restartData8 = 0;

        this.isAutoPaused = false;
        this.triggered = false;
        this.stepCadence = 0;
        this.maxStepCadence = 0;
        this.averageStepCadence = 0;

        this.slope = 0;

        this.GpsFixed = false;
        this.UserMoved = false;
    }

    /**
     * Passing null throws NullPointerException on the first field read. A field left out here
     * keeps its default in the copy instead of taking the source's value.
     */
    public LocationMonitorResult(LocationMonitorResult object) {
        this.timeStamp = object.timeStamp;
        this.latitude = object.latitude;
        this.longitude = object.longitude;
        this.accuracy = object.accuracy;
        this.totalDistance = object.totalDistance;
        this.inclineDistance = object.inclineDistance;
        this.declineDistance = object.declineDistance;
        this.flatDistance = object.flatDistance;
        this.inclineTime = object.inclineTime;
        this.declineTime = object.declineTime;
        this.flatTime = object.flatTime;
        this.durationTime = object.durationTime;
        this.movingTime = object.movingTime;
        this.altitude = object.altitude;
        this.maxAltitude = object.maxAltitude;
        this.minAltitude = object.minAltitude;
        this.speed = object.speed;
        this.maxSpeed = object.maxSpeed;
        this.averageSpeed = object.averageSpeed;
        this.pace = object.pace;
        this.maxPace = object.maxPace;
        this.averagePace = object.averagePace;
        this.consumedCalorie = object.consumedCalorie;
        this.basePressure = object.basePressure;
        this.stepCount = object.stepCount;
        this.gpsStatus = object.gpsStatus;
        this.restartData1 = object.restartData1;
        this.restartData2 = object.restartData2;

        this.restartData3 = object.restartData3;
        this.restartData4 = object.restartData4;
        this.restartData5 = object.restartData5;
        this.restartData6 = object.restartData6;

        this.restartData7 = object.restartData7;
        this.restartData8 = object.restartData8;

        this.isAutoPaused = object.isAutoPaused;
        this.triggered = object.triggered;
        this.stepCadence = object.stepCadence;
        this.maxStepCadence = object.maxStepCadence;
        this.averageStepCadence = object.averageStepCadence;

        this.slope = object.slope;

        this.GpsFixed = object.GpsFixed;
        this.UserMoved = object.UserMoved;
    }
}
