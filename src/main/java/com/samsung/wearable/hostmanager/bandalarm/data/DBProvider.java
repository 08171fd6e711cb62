/*
 * Stores band alarms for one peer device in a single-table SQLite database and converts rows to
 * and from BandAlarm objects. Callers get an instance through getInstance, which caches one helper
 * per peer device for normal use and builds a fresh, separately named database for resource use.
 * Each public method opens the writable database through getWritableLock, runs one query, update,
 * replace or delete, and closes it in a finally block, so no connection is held between calls.
 * One-time alarms (repeat value 0) also carry a date and a millisecond epoch. getAllBandAlarms
 * uses that epoch to switch off one-time alarms whose time has passed before it reads the list.
 */
package com.samsung.wearable.hostmanager.bandalarm.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.bandalarm.util.BandAlarmUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class DBProvider extends SQLiteOpenHelper {

	// ********* Public Inner Classes ******** //

	public static class TABLE_BAND_ALARM {

		/**
		 * Column names and schema of the only table; every query below refers to columns through
		 * these constants.
		 */
		public static final String TABLE_NAME = "BandAlarm";

		/**
		 * Declared INTEGER PRIMARY KEY, so a replace with an existing id overwrites that row
		 * instead of adding a second one.
		 */
		public static final String KEY_ALARM_ID = "alarmId";

		public static final String KEY_ALARM_TIME_HR = "alarmTimeHr";

		public static final String KEY_ALARM_TIME_MIN = "alarmTimeMin";

		/**
		 * Holds BandAlarm.getRepeatVal; 0 marks a one-time alarm, and only then are the date
		 * columns and epoch meaningful.
		 */
		public static final String KEY_ALARM_REPEAT_DAYS = "alarmRepeatDays";

		public static final String KEY_ALARM_ACTIVE = "alarmActive";

		public static final String KEY_ALARM_DATE_DAY = "alarmDateDay";

		public static final String KEY_ALARM_DATE_MONTH = "alarmDateMonth";

		public static final String KEY_ALARM_DATE_YEAR = "alarmDateYear";

		/**
		 * Milliseconds of a one-time alarm's date and minute, or -1 for repeating alarms, as
		 * computed by updateAlarmToInputDb.
		 */
		public static final String KEY_EPOCH_TIME = "epochTime";

		public static String getCreateString() {
			StringBuffer bufSlpElem = new StringBuffer("");

			// IF NOT EXISTS makes a repeated onCreate harmless when the table is already there.
			bufSlpElem
					.append("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(")
					.append(KEY_ALARM_ID + " INTEGER PRIMARY KEY, ")
					.append(KEY_ALARM_TIME_HR + " INTEGER, ")
					.append(KEY_ALARM_TIME_MIN + " INTEGER, ")
					.append(KEY_ALARM_REPEAT_DAYS + " INTEGER, ")
					.append(KEY_ALARM_ACTIVE + " INTEGER, ")
					.append(KEY_ALARM_DATE_DAY + " INTEGER, ")
					.append(KEY_ALARM_DATE_MONTH + " INTEGER, ")
					.append(KEY_ALARM_DATE_YEAR + " INTEGER, ")
					.append(KEY_EPOCH_TIME + " REAL")
					.append(")");

			return bufSlpElem.toString();
		}

		public static String[] getSelectString() {
			return new String[] { KEY_ALARM_ID, KEY_ALARM_TIME_HR,
					KEY_ALARM_TIME_MIN, KEY_ALARM_REPEAT_DAYS, KEY_ALARM_ACTIVE,
					KEY_ALARM_DATE_DAY, KEY_ALARM_DATE_MONTH, KEY_ALARM_DATE_YEAR,
					KEY_EPOCH_TIME };
		}
	}

	// ********* Private Constants ******** //

	private static final String DATABASE_NAME = "_bandAlarm.db";

	// ********* Duplicate check results ******** //
	public static final int DUPLICATE_FOUND_AND_ON = -1;
	/**
	 * Both results are negative, so they cannot be mistaken for an alarm id; ids handed out by
	 * getNewAlarmId run from 1 to 21.
	 */
	public static final int DUPLICATE_NOT_FOUND = -2;

	// ********* Private Variables ******** //
	private String TAG = "DBProvider";

	// ********* Private Static Table ******** //
	private static HashMap<String, DBProvider> mInstanceTable = new HashMap<String, DBProvider>();

	// ********* Public Method ******** //

	public static synchronized DBProvider getInstance(String appName, String peerDevice,
			Context context, boolean isResourceProvider) {
		// Normal providers are cached by peer device alone, so a later call with the same peer
		// device but a different app name gets the first instance and its database name. The map
		// is only touched inside this synchronized method.
		if (!isResourceProvider) {
			DBProvider rtn = mInstanceTable.get(peerDevice);
			if (rtn == null) {
				rtn = new DBProvider (appName, peerDevice, context, "");
				mInstanceTable.put(peerDevice, rtn);
			}
			return rtn;
		}
		// Resource providers are never cached: each call builds a new helper over the
		// "res_"-prefixed database and tags its log lines "RES_DBProvider".
		DBProvider provider = new DBProvider (appName, peerDevice, context, "res_");
		provider.addPrefixTag("RES_");
		return provider ;
	}

	public static String getBandAlarmDBName(String appName, String peerDevice) {
		// Example: appName "app" and peerDevice "dev" give "app_dev_bandAlarm.db"; a resource
		// provider opens "res_app_dev_bandAlarm.db".
		StringBuffer buf = new StringBuffer("");
		buf.append(appName).
		append("_").
		append(peerDevice).
		append(DATABASE_NAME);
		return buf.toString();
	}

	// ********* Private Constructor ******** //

	private DBProvider (String appName, String peerDevice, Context context, String prefix) {
		super(context, prefix + getBandAlarmDBName(appName, peerDevice), null, 1);
	}

	private void addPrefixTag (String prefix) {
		// TAG is an instance field, so the prefix changes only this instance's logging.
		TAG = prefix + TAG;
	}

	// ********* android.SQLiteOpenHelper Methods ******** //
	@Override
	public void onCreate(SQLiteDatabase db) {
		BALog.FUNC_BEGIN(TAG, "onCreate");
		db.execSQL(TABLE_BAND_ALARM.getCreateString());
		BALog.FUNC_END(TAG, "onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		BALog.i(TAG, "onUpgrade() " + oldVersion + " -> " + newVersion);
		// Any version change drops the table and recreates it empty, so stored alarms are lost on
		// upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BAND_ALARM.TABLE_NAME);
		onCreate(db);
	}

	// ********* Private methods to lock/unlock db ******** //

	private SQLiteDatabase getWritableLock () {
		SQLiteDatabase dbLock = null;
		try {
			// A failure to open is logged and turned into null; each caller checks for null and
			// then only logs, returning its default result.
			dbLock = getWritableDatabase();
		} catch (Exception e) {
			BALog.e (TAG, "Error in opening db in getWritableLock");
			dbLock = null;
		}

		return dbLock;
	}

	private void releaseLock (SQLiteDatabase dbLock) {
		if (dbLock != null) {
			dbLock.close();
		}
	}

	/**
	 * Reads the row at the cursor's current position, so the caller must already have moved it
	 * onto a row.
	 */
	private BandAlarm createBandAlarm (Cursor cursor) {
		BandAlarm bandAlarm = null;

		try {
			bandAlarm = new BandAlarm();
			bandAlarm.setAlarmId(cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_ID)));
			bandAlarm.setAlarmTimeHr(cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_TIME_HR)));
			bandAlarm.setAlarmTimeMin(cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_TIME_MIN)));
			int alarmBins = cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_REPEAT_DAYS));
			bandAlarm.setRepeatValWithDays(alarmBins);

			// Date columns are copied only for one-time alarms; a repeating alarm keeps whatever
			// date a new BandAlarm starts with.
			if (alarmBins == 0) {
				bandAlarm.setAlarmDateDay(cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_DATE_DAY)));
				bandAlarm.setAlarmDateMonth(cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_DATE_MONTH)));
				bandAlarm.setAlarmDateYear(cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_DATE_YEAR)));
			}

			// Only the stored value 1 reads as active; 0 or any other number reads as inactive.
			boolean active = cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_ACTIVE)) == 1 ? true : false;
			bandAlarm.setAlarmActive(active);

		} catch (Exception e) {
			// An exception partway through still returns the object with the fields set so far, so
			// callers cannot tell a partial read from a full one.
			BALog.e(TAG,
					"createNotificationApp() - error : " + e.toString());
			Log.e(TAG, e.getMessage(), e);
		}

		return bandAlarm;
	}

	private long updateAlarmToInputDb(BandAlarm bandAlarm) {
		long epochTime = -1L;
		// Runs first so that getRepeatVal here, and the repeat value insertOrUpdate stores later,
		// are read after this call.
		BandAlarmUtil.updateRepeatValAsperDaysSelected (bandAlarm);
		if (bandAlarm.getRepeatVal() == 0) {
			Calendar cal = new GregorianCalendar();
			// Stored months are 1-based while Calendar months are 0-based, so a stored month 3
			// becomes index 2 (March). The device's default time zone applies.
			cal.set(bandAlarm.getAlarmDateYear(),
					bandAlarm.getAlarmDateMonth() - 1,
					bandAlarm.getAlarmDateDay(),
					bandAlarm.getAlarmTimeHr(),
					bandAlarm.getAlarmTimeMin());
			// Zeroing seconds and milliseconds makes the epoch the exact start of the alarm
			// minute, matching the truncated clock in getAllBandAlarms.
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			epochTime = cal.getTimeInMillis();
		}
		return epochTime;
	}

	// ********* Public Alarm Modification Methods ******** //

	public ArrayList<BandAlarm> getAllBandAlarms () {
		BALog.FUNC_BEGIN(TAG, "getAllBandAlarms");

		ArrayList<BandAlarm> samsungAppList = new ArrayList<BandAlarm>();

		SQLiteDatabase dbLock = null;
		Cursor cursor = null;

		try {
			dbLock = getWritableLock();

			if (dbLock != null) {

				// VERY IMPORTANT
				// we check for all alarms, if some non-repeating alarms are old (with epoch
				// already elapsed), then we disable it.

				Calendar cal = new GregorianCalendar();
				// The clock is truncated to the minute, so an alarm set for the current minute has
				// an epoch equal to this value, is not less than it, and stays active.
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				Long currentTimeMillis = cal.getTimeInMillis();
				ContentValues values = new ContentValues();
				values.put(TABLE_BAND_ALARM.KEY_ALARM_ACTIVE,
						0);
				// Requiring repeat value 0 keeps repeating alarms, whose epoch is -1, out of the
				// update. The time is bound as text, but the column's REAL affinity makes SQLite
				// compare it numerically.
				int updateCount = dbLock.update(TABLE_BAND_ALARM.TABLE_NAME,
						values,
						TABLE_BAND_ALARM.KEY_ALARM_REPEAT_DAYS + " =? AND " +
								TABLE_BAND_ALARM.KEY_EPOCH_TIME + " <?",
								new String[] { String.valueOf(0),
						String.valueOf (currentTimeMillis) });
				BALog.i(TAG, "getAllBandAlarms() - turned off alarm count: "
						+ updateCount);

				// Rows come back sorted by hour, then minute; alarms at the same time have no
				// defined order among themselves.
				cursor = dbLock.query(TABLE_BAND_ALARM.TABLE_NAME, null,
						null, null, null, null, TABLE_BAND_ALARM.KEY_ALARM_TIME_HR + " ASC, " +
								TABLE_BAND_ALARM.KEY_ALARM_TIME_MIN + " ASC");
				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							BandAlarm bandAlarm = createBandAlarm (cursor);
							if (bandAlarm != null) {
								samsungAppList.add(bandAlarm);
								BALog.i(TAG, "getAllBandAlarms() - adding alarm: "
										+ bandAlarm.toString());
							}
						} while (cursor.moveToNext());
					}
				}
				
				BALog.i(TAG, "returning list of size: " + samsungAppList.size());
			} else {
				BALog.e(TAG, "Error getting DB in getAllBandAlarms");
			}
		} catch (Exception e) {
			BALog.e(TAG, "getAllBandAlarms() - error: " + e.toString());
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock(dbLock);
		}

		// Returns an empty list, never null, when the table is empty or any step fails.
		return samsungAppList;
	}

	public void deleteAlarm(int alarmId) {
		BALog.i(TAG, "onDeleteAck(alarmId: " + alarmId + ")");

		SQLiteDatabase dbLock = null;
		try {
			dbLock = getWritableLock();
			if (dbLock != null) {
				// An id with no row deletes nothing and logs a count of 0.
				int delCount = dbLock.delete(TABLE_BAND_ALARM.TABLE_NAME,
						TABLE_BAND_ALARM.KEY_ALARM_ID + "=?",
						new String[] { String.valueOf(alarmId) });
				BALog.i(TAG, "onDeleteAck() - delete count: " + delCount);
			} else {
				BALog.e(TAG, "Error getting DB in onDeleteAck");
			}
		} catch (Exception e) {
			BALog.e(TAG, "onDeleteAck() - error: " + e.toString());
			Log.e(TAG, e.getMessage(), e);
		} finally {
			releaseLock(dbLock);
		}
	}

	public void insertOrUpdate (BandAlarm bandAlarm) {
		BALog.FUNC_BEGIN(TAG, "addAlarm");
		BALog.i(TAG, bandAlarm.toString());
		// The epoch is computed before the database is opened; if opening fails, nothing is
		// stored.
		long epochTime = updateAlarmToInputDb(bandAlarm);
		SQLiteDatabase dbLock = null;
		try {
			dbLock = getWritableLock();

			if (dbLock != null) {
				ContentValues values = new ContentValues();
				values.put(TABLE_BAND_ALARM.KEY_ALARM_ID,
						bandAlarm.getAlarmId());
				values.put(TABLE_BAND_ALARM.KEY_ALARM_TIME_HR,
						bandAlarm.getAlarmTimeHr());
				values.put(TABLE_BAND_ALARM.KEY_ALARM_TIME_MIN,
						bandAlarm.getAlarmTimeMin());
				values.put(TABLE_BAND_ALARM.KEY_ALARM_REPEAT_DAYS,
						bandAlarm.getRepeatVal());
				values.put(TABLE_BAND_ALARM.KEY_ALARM_ACTIVE, 
						bandAlarm.isAlarmActive() ? 1 : 0);
				values.put(TABLE_BAND_ALARM.KEY_ALARM_DATE_DAY,
						bandAlarm.getAlarmDateDay());
				values.put(TABLE_BAND_ALARM.KEY_ALARM_DATE_MONTH,
						bandAlarm.getAlarmDateMonth());
				values.put(TABLE_BAND_ALARM.KEY_ALARM_DATE_YEAR,
						bandAlarm.getAlarmDateYear());
				values.put(TABLE_BAND_ALARM.KEY_EPOCH_TIME,
						epochTime);

				// replace deletes any row with the same alarm id and inserts these values, so one
				// call both adds and edits; the caller supplies the id, for example from
				// getNewAlarmId.
				long rowId = dbLock.replace(TABLE_BAND_ALARM.TABLE_NAME,
						null, values);
				BALog.i(TAG, "addAlarm() - rowId: " + rowId);
			} else {
				BALog.e(TAG, "Error getting DB in addAlarm");
			}
		} catch (Exception e) {
			BALog.e(TAG, "addAlarm() - error: " + e.toString());
			Log.e(TAG, e.getMessage(), e);
		} finally {
			releaseLock(dbLock);
		}
	}

	public void resetAllData() {
		BALog.FUNC_BEGIN(TAG, "resetAllData");

		SQLiteDatabase dbLock = null;
		try {
			dbLock = getWritableLock();
			if (dbLock != null) {
				// Passing "1" as the where clause deletes every row and still reports how many
				// were removed.
				int count = dbLock.delete(TABLE_BAND_ALARM.TABLE_NAME, "1",
						null);
				BALog.i(TAG, "resetAllData() - delete count: " + count);
			} else {
				BALog.e(TAG, "Error getting DB in resetAllData");
			}
		} catch (Exception e) {
			BALog.e(TAG, "resetAllData() - error: " + e.toString());
			Log.e(TAG, e.getMessage(), e);
		} finally {
			releaseLock(dbLock);
		}
	}

	public int getNewAlarmId() {
		SQLiteDatabase dbLock = null;
		Cursor cursor = null;
		// Stays 1 when the database cannot be opened or the table is empty.
		int alarmId = 1;

		try {

			dbLock = getWritableLock();

			if (dbLock != null) {
				cursor = dbLock.query(TABLE_BAND_ALARM.TABLE_NAME,
						new String[] { TABLE_BAND_ALARM.KEY_ALARM_ID }, null, null, null, null, null);

				// Index 0 is never used; slots 1 to 20 record which ids are taken, and stored ids
				// outside that range are ignored.
				boolean[] alarmIdPresent = new boolean[21];
				for (int i = 1; i < 21; i++) {
					alarmIdPresent[i] = false;
				}

				// Example: stored ids 1, 2 and 4 mark those slots, so the search below stops at
				// slot 3 and returns 3.
				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							int id = cursor.getInt(0);
							if (id > 0 && id < 21) {
								alarmIdPresent[id] = true;
							}
						} while (cursor.moveToNext());
					}
				}

				// first unused id; when all 20 are taken the index overflows and 21 is returned
				while (alarmIdPresent[alarmId]) {
					alarmId++;
				}
			} else {
				BALog.e(TAG, "Error getting DB in getNewAlarmId");
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			releaseLock(dbLock);
			if (cursor != null) {
				cursor.close();
			}
		}
		return alarmId;
	}

	/***
	 * Looks for an alarm with the same time and repeat days as the given one.
	 * 
	 * @param bandAlarm - the new set alarm
	 * @return DUPLICATE_FOUND_AND_ON if the duplicate is active, the duplicate's alarm id
	 *         if it is not active, DUPLICATE_NOT_FOUND otherwise.
	 */
	public int checkForDuplicate (BandAlarm bandAlarm) {

		// Errors and a database that cannot be opened both leave this at DUPLICATE_NOT_FOUND.
		int duplicateId = DUPLICATE_NOT_FOUND;

		BALog.i (TAG, "ckecking duplicate for: " + bandAlarm.toString());

		SQLiteDatabase dbLock = null;
		Cursor cursor = null; 

		try {
			dbLock = getWritableLock ();

			if (dbLock != null) {

				// Matches on hour, minute and repeat value only. Dates are not compared, so two
				// one-time alarms at the same time on different days count as duplicates. An alarm
				// already stored also matches its own row.
				cursor = dbLock.query(TABLE_BAND_ALARM.TABLE_NAME, new String[] { TABLE_BAND_ALARM.KEY_ALARM_ID, TABLE_BAND_ALARM.KEY_ALARM_ACTIVE },
						TABLE_BAND_ALARM.KEY_ALARM_TIME_HR + "=? AND " + TABLE_BAND_ALARM.KEY_ALARM_TIME_MIN + "=? AND " + 
								TABLE_BAND_ALARM.KEY_ALARM_REPEAT_DAYS + "=?",
								new String[]{String.valueOf(bandAlarm.getAlarmTimeHr()), 
								String.valueOf(bandAlarm.getAlarmTimeMin()),
								String.valueOf(bandAlarm.getRepeatVal())}, null, null, null);

				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						// Only the first matching row is examined, even when several match.
						duplicateId = cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_ID));
						boolean duplicateActive = cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_ACTIVE)) == 1 ? true : false;
						BALog.i (TAG, "checkForDuplicate() - found same alarm, alarmId: " +
								duplicateId +
								", isActive: " + duplicateActive);
						if (duplicateActive) {
							duplicateId = DUPLICATE_FOUND_AND_ON;
						}
					}
				}
			} else {
				BALog.e (TAG, "Error getting DB in checkForDuplicate");
			}
		} catch (Exception e) {
			duplicateId = DUPLICATE_NOT_FOUND;
			BALog.e (TAG, "checkForDuplicate() - error: " + e.toString());
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock (dbLock);
		}
		return duplicateId;
	}

	public void dismissAlarm(int alarmId) {
		BALog.i(TAG, "dismissAlarm(alarmId: " + alarmId + ")");

		SQLiteDatabase dbLock = null;
		try {
			dbLock = getWritableLock();
			if (dbLock != null) {
				ContentValues values = new ContentValues();
				values.put(TABLE_BAND_ALARM.KEY_ALARM_ACTIVE,
						0);
				// Only the active flag is cleared; the row and its other columns remain.
				int updateCount = dbLock.update(TABLE_BAND_ALARM.TABLE_NAME,
						values,
						TABLE_BAND_ALARM.KEY_ALARM_ID + "=?",
						new String[] { String.valueOf(alarmId) });
				BALog.i(TAG, "dismissAlarm() - update count: " + updateCount);
			} else {
				BALog.e(TAG, "Error getting DB in dismissAlarm");
			}
		} catch (Exception e) {
			BALog.e(TAG, "error : " + e.toString());
			// Unlike the other public methods, this one logs and rethrows, so database errors
			// reach the caller; the finally block still closes the database.
			throw e;
		} finally {
			releaseLock(dbLock);
		}
	}

	public BandAlarm getBandAlarmByAlarmId (int alarmId) {

		BALog.i (TAG, "getBandAlarmByAlarmId(alarmId: " + alarmId + ")");

		SQLiteDatabase dbLock = null;
		Cursor cursor = null;

		// Returned as null when no row has this id, the database cannot be opened, or reading
		// fails.
		BandAlarm rtnBandAlarm = null;

		try {

			dbLock = getWritableLock ();

			if (dbLock != null) {

				cursor = dbLock.query(TABLE_BAND_ALARM.TABLE_NAME,
						null,
						TABLE_BAND_ALARM.KEY_ALARM_ID + "=?",
						new String[]{String.valueOf(alarmId)}, null, null, null);

				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						// The id is the primary key, so at most one row can match.
						rtnBandAlarm = createBandAlarm (cursor);
					}					
				}
				if (rtnBandAlarm != null) {
					BALog.i (TAG, "getBandAlarmByAlarmId(alarmId: " + alarmId + "): " + rtnBandAlarm.toString());
				}
			} else {
				BALog.e (TAG, "Error getting DB in getAllBandAlarms");
			}

		} catch (Exception e) {
			BALog.e(TAG, "getAllBandAlarms() - error: " + e.toString());
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock(dbLock);
		}

		return rtnBandAlarm;
	}
	
	public BandAlarm getDuplicateAlarmInUpdate (BandAlarm bandAlarm) {
		
		BALog.i (TAG, "ckecking duplicate for: " + bandAlarm.toString());

		SQLiteDatabase dbLock = null;
		Cursor cursor = null;
		BandAlarm rtnAlarm = null;
		
		try {
			
			dbLock = getWritableLock ();

			if (dbLock != null) {

				// Uses the same match rule as checkForDuplicate, but the loop skips the row whose
				// id equals the given alarm's, so an edited alarm whose time is unchanged does not
				// find itself.
				cursor = dbLock.query(TABLE_BAND_ALARM.TABLE_NAME, new String[] { TABLE_BAND_ALARM.KEY_ALARM_ID, TABLE_BAND_ALARM.KEY_ALARM_ACTIVE },
						TABLE_BAND_ALARM.KEY_ALARM_TIME_HR + "=? AND " + TABLE_BAND_ALARM.KEY_ALARM_TIME_MIN + "=? AND " + 
								TABLE_BAND_ALARM.KEY_ALARM_REPEAT_DAYS + "=?",
								new String[]{String.valueOf(bandAlarm.getAlarmTimeHr()), 
								String.valueOf(bandAlarm.getAlarmTimeMin()),
								String.valueOf(bandAlarm.getRepeatVal())}, null, null, null);

				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							int alarmId = cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_ID));
							boolean duplicateActive = cursor.getInt(cursor.getColumnIndex(TABLE_BAND_ALARM.KEY_ALARM_ACTIVE)) == 1 ? true : false;
							if (alarmId != bandAlarm.getAlarmId()) {
								// The result carries only the id and active flag of the first
								// other match; its time and repeat fields are not filled in.
								rtnAlarm = new BandAlarm();
								rtnAlarm.setAlarmId(alarmId);
								rtnAlarm.setAlarmActive(duplicateActive);
								break;
							}
						} while (cursor.moveToNext());
					}
				}
			} else {
				BALog.e (TAG, "Error getting DB in checkForDuplicate");
			}
		} catch (Exception e) {
			BALog.e (TAG, "getDuplicateAlarmInUpdate() - error: " + e.toString());
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock (dbLock);
		}
		
		// null means no other alarm shares the time and repeat value, or the lookup failed.
		return rtnAlarm;
	}

}
