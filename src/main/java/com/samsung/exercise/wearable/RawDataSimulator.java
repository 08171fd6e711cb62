package com.samsung.exercise.wearable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Simulates raw data by replaying a comma-separated raw file line by line.
 * The first line of the file is skipped; the first column of each line is
 * its timestamp, used to pace the replay.
 */
class RawDataSimulator {
	private Callback mCallback = null;
	private static final String TAG = "SimulationData";

	private static final int MSG_RAW_DATA = 1;
	private static final int MSG_EOF = 2;

	/**
	 * Callback class. Give a call of callback methods
	 */
	public static interface Callback {
		/**
		 * A new data set has been parsed from the raw file.
		 *
		 * @param d parsed data set
		 */
		void onGetRawData(RawDataSet d);

		/**
		 * Replay has finished.
		 */
		void onEOF();
	}

	private volatile boolean mRunning = false;


	/**
	 * A second start while a replay runs is ignored. mRunning is cleared in the reader's finally
	 * block.
	 */
	public synchronized void start(File rawFile) {
		if (mRunning) {
			return;
		}

		mRunning = true;
		new Thread(new Simulator(rawFile)).start();
	}

	/**
	 * @param callback callback class
	 */
	public RawDataSimulator(Callback callback) {
		mCallback = callback;
	}

	/**
	 * Delivers parsed data on the looper of the thread that created this simulator.
	 */

	private Handler mHandler = new Handler(Looper.myLooper()) {

		@Override
		public void handleMessage(Message message) {
			if (message.what == MSG_EOF) {
				mCallback.onEOF();
				return;
			}

			RawDataSet	mRawDataSet;
			// The columns are read by fixed position, 0 through 12, and column 10 is skipped. A
			// line with fewer columns, or a non-numeric field, throws on this handler's thread.
			String[] data = ((String) message.obj).split(",");


			if (message.what == MSG_RAW_DATA) {
				mRawDataSet = new RawDataSet();
				mRawDataSet.timeStamp = Long.parseLong(data[0]);
				mRawDataSet.latitude = Double.parseDouble(data[1]);
				mRawDataSet.longitude = Double.parseDouble(data[2]);
				mRawDataSet.accuracy = Float.parseFloat(data[3]);
				mRawDataSet.altitude = Float.parseFloat(data[4]);
				mRawDataSet.speed = Float.parseFloat(data[5]);
				mRawDataSet.pressure = Float.parseFloat(data[6]);
				mRawDataSet.pedoSpeed = Float.parseFloat(data[7]);
				mRawDataSet.pedoDistance = Float.parseFloat(data[8]);
				mRawDataSet.stepCount = Long.parseLong(data[9]);
				mRawDataSet.pedoFrequency = Float.parseFloat(data[11]);
				mRawDataSet.pedoSequentialStepCount = Integer.parseInt(data[12]);
				
				mCallback.onGetRawData(mRawDataSet);
			}
		}
	};

	/* Simulation Task Runnable */
	public class Simulator implements Runnable {
		private File mRawFile;

		public Simulator(File file) {
			mRawFile = file;
		}

		@Override
		public void run() {
			BufferedReader rawDataReader = null;
			try {
				rawDataReader = new BufferedReader(new FileReader(mRawFile));

				// The first line is a header and is discarded.
				rawDataReader.readLine();
				String curLine = rawDataReader.readLine();
				String nextLine = null;

				// If there is no data line, or it is blank, nothing is sent apart from EOF.
				while (curLine != null && !curLine.isEmpty()) {

					if (nextLine != null) {
						curLine = nextLine;
					}

					String[] curData = curLine.split(",");

					mHandler.sendMessage(mHandler.obtainMessage(MSG_RAW_DATA, curLine));

					nextLine = rawDataReader.readLine();
					if (nextLine == null || nextLine.isEmpty()) {
						break;
					}

					// The pause is the column 0 difference in milliseconds, e.g. 1000 then 2500
					// sleeps 1500 ms. Timestamps must not decrease, because a negative gap makes
					// sleep throw.
					Thread.sleep(Long.parseLong(nextLine.split(",")[0]) - Long.parseLong(curData[0]));
				}

				rawDataReader.close();

			} catch (FileNotFoundException e) {
				Log.e(TAG, "Failed to read raw file: " + e.getMessage());
			} catch (IOException e) {
				Log.e(TAG, "Failed to read raw file: " + e.getMessage());
			} catch (InterruptedException e) {
				Log.e(TAG, "Failed to read raw file: " + e.getMessage());
			} finally {
				if (rawDataReader != null) {
					try {
						rawDataReader.close();
					} catch (IOException e) {
						Log.e(TAG, "Failed to close raw file: " + e.getMessage());
					}
				}

				// EOF is sent even after an error, so each run ends with exactly one onEOF.
				mHandler.sendMessage(mHandler.obtainMessage(MSG_EOF));
				mRunning = false;
			}
		}
	}
}
