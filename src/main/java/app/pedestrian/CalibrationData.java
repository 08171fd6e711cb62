/*
 * Holds 20 speed-band scale factors, each defaulting to 1.0, plus a sample count, a distance and a
 * status. PedoEngine treats status 1 as new factors to apply and sets it to 2 once they are
 * applied.
 */
package app.pedestrian;

public class CalibrationData {
	
	public CalibrationData() {
		factors = new float[20];
		for (int i = 0; i < 20; i++) {
			factors[i] = 1.0f;
		}
		sampleCount = 0;
		distance = 0.0f;
	}
	
	public final int getSampleCount() {
		return sampleCount;
	}
	
	public final float getDistance() {
		return distance;
	}
	
	public final float[] getFactors() {
		return factors;
	}
	
	public final int getStatus() {
		return status;
	}
	
	public final void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}
	
	public final void setDistance(float distance) {
		this.distance = distance;
	}
	
	/**
	 * Stores a copy of the array, while getFactors hands out the live one.
	 */
	public final void setFactors(float[] factors) {
		this.factors = factors.clone();
	}
	
	public final void setStatus(int status) {
		this.status = status;
	}
	
	public int sampleCount;
	public float distance;
	public float[] factors;
	public int status = 2;
}
