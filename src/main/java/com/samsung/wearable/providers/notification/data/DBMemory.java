/*
 * Keeps notification records in an in-memory SQLite table and turns its rows into NotificationUnit
 * objects. Every query, insert, update and delete runs while holding one static, fair semaphore
 * permit, taken through getReadableLock or getWritableLock and given back with releaseLock in a
 * finally block. The permit is not reentrant, so methods that need a second lookup, such as
 * addNotification, deleteNotificationByWindowId and checkDuplicationNotification, run that lookup
 * before taking the permit or after returning it. Sequence ids come from a static counter that
 * wraps, and rows are read back by column position.
 */
package com.samsung.wearable.providers.notification.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.providers.notification.define.Constants;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.define.WearableManager;
import com.samsung.wearable.providers.notification.log.NSLog;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Each instance holds its own open database in mDb, while the permit and the id counter are static
 * and so shared by all instances.
 */
public class DBMemory extends SQLiteOpenHelper {

	/**
	 * Name of the only table; onUpgrade drops it by this name and every query, insert, update and
	 * delete targets it.
	 */
	private static final String MNT_SYNC = "NotiData";

	/**
	 * A single permit makes reads and writes mutually exclusive, not just writes; because it is
	 * static, separate DBMemory instances also wait on one another even though each has its own
	 * mDb.
	 */
	private static Semaphore providerDbLock = new Semaphore(1, true);// true: FIFO

	/**
	 * Last sequence id handed out; it starts at 0, so the first id is 1, and addNotification only
	 * advances it while holding the permit.
	 */
	private static int mKeyId = 0;

	/**
	 * Opened once in the constructor and left null if opening failed; the lock getters return it,
	 * so a null from them can also mean this field is null.
	 */
	private SQLiteDatabase mDb = null;

	private static final String TAG = "DBMemory";

	public DBMemory(Context context) {
		// A null database name makes SQLiteOpenHelper create an in-memory database, so its rows
		// last only as long as this connection stays open; the first open runs onCreate, and a
		// failure is only logged.
		super(context, null, null, DATABASE_VERSION);
		try {
			mDb = getWritableDatabase();
		} catch (Exception e) {
			NSLog.e(TAG, "Error in opening db in getWritableLock", e);
		}
	}

	/**
	 * Passing a higher value to the super constructor would make SQLiteOpenHelper call onUpgrade,
	 * which drops and recreates the table.
	 */
	private static final int DATABASE_VERSION = 1;

	@Override
	public void onCreate(SQLiteDatabase db) {
		NSLog.FUNC_BEGIN(TAG, "onCreate");
		// The columns and create statement come from DBTables, and createNotificationUnit relies
		// on the order of its select list.
		db.execSQL(DBTables.TABLE_NOTIFICATION.getCreateString());
		NSLog.FUNC_END(TAG, "onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		NSLog.FUNC_BEGIN(TAG, "onUpgrade");
		// Upgrades keep no data: the table is dropped and rebuilt from scratch.
		db.execSQL("DROP TABLE IF EXISTS " + MNT_SYNC);
		onCreate(db);
	}

	/**
	 * Closes the connection without taking the permit and does not reset mDb.
	 */
	public void releaseDb() {
		if (mDb != null) {
			mDb.close();
		}
	}

	/**
	 * Blocks until the single permit is free and returns the shared database. A null result means
	 * either the wait was interrupted, so no permit was taken, or mDb is null, so the permit is
	 * held; after a non-null result the caller must call releaseLock exactly once.
	 */
	public SQLiteDatabase getReadableLock() {
		try {
			providerDbLock.acquire();
		} catch (InterruptedException e) {
			NSLog.e(TAG, "Error in locking in getReadableLock", e);
			return null;
		}
		return this.mDb;
	}

	/**
	 * Takes the very same permit as getReadableLock, so the two names mark intent only and grant
	 * the same exclusive access.
	 */
	public SQLiteDatabase getWritableLock() {
		try {
			providerDbLock.acquire();
		} catch (InterruptedException e) {
			NSLog.e(TAG, "Error in locking in getWritableLock", e);
			return null;
		}
		return this.mDb;
	}

	/**
	 * Returns one permit; a call without a matching acquire would raise the count above one and
	 * let two callers in at once.
	 */
	public void releaseLock() {
		providerDbLock.release();
	}

	/**
	 * Collects the seqId of every row with this windowId. It returns an empty list both when
	 * nothing matches and when the database is unavailable, since the helper's null result falls
	 * into the else branch.
	 */
	public ArrayList<Integer> getAllSequenceIdOfSingleWindowId(String windowId) {
		ArrayList<NotificationUnit> notificationUnitList = getNotiRecordsForSameWindowId(windowId);
		ArrayList<Integer> sequenceIds = new ArrayList<Integer>();
		if (notificationUnitList != null && notificationUnitList.size() > 0) {
			for (NotificationUnit row : notificationUnitList) {
				sequenceIds.add(row.getSequenceNumber());
			}
		} else {
			NSHMLog.e(TAG, "getAllSequenceIdOfSingleWindowId", "notificationUnitList is null or no records");
		}
		return sequenceIds;
	}

	/*
	 * Returns the generated sequence id, or -1 if the DB is not available
	 */
	public int addNotification(NotificationUnit notificationUnit) {
		// The old row's sentToGear is read before taking the permit, because
		// getNotificationByWindowId takes the same non-reentrant permit and would block forever if
		// it were already held. The new row is added beside the old one and copies that flag, for
		// example 1 if the earlier row already reached the gear.
		NotificationUnit duplicateNotification = getNotificationByWindowId(notificationUnit.getWindowId());

		int sentToGear = 0;
		if (duplicateNotification != null)
			sentToGear = duplicateNotification.getIsSentToGear();

		SQLiteDatabase db = getWritableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in addNotification");
			// Only when mDb is null did getWritableLock acquire the permit before returning null,
			// so only in that case is it given back here.
			if (mDb == null)
				releaseLock();
			return -1;
		}

		// keyId starts from the current counter so it still holds a value if the block below
		// throws before assigning it.
		int keyId = mKeyId;
		try {
			mKeyId++;
			// Keeps ids in 1..262144: after 262144 comes 262145 % 262144 = 1, so 0 never recurs
			// and ids repeat after 262144 inserts.
			if (mKeyId > 262144) {
				mKeyId = mKeyId % 262144;
			}
			keyId = mKeyId;

			ContentValues values = new ContentValues();
			values.put("seqId", mKeyId);
			values.put("windowId", notificationUnit.getWindowId());
			values.put("applicationPackage", notificationUnit.getApplicationPackage());
			values.put("applicationUserId", notificationUnit.getNotificationUserId());
			values.put("line1", notificationUnit.getContentTitle());
			values.put("line2", notificationUnit.getContentText());
			values.put("notiId", notificationUnit.getNotificationId());
			values.put("notiTag", notificationUnit.getNotiTag());
			// No bundle data is stored; the column gets an empty string and createNotificationUnit
			// skips it when reading back.
			values.put("bundleBlob", "");
			// New rows start at status 0, which updateNotificationStatus treats specially when
			// status 1 first arrives.
			values.put("status", 0);
			values.put("time", notificationUnit.getNotiWhen());
			values.put("color", notificationUnit.getColor());
			values.put("sentToGear", sentToGear);
			values.put("replyActionId", notificationUnit.getReplyActionId());
			values.put("replyActionKey", notificationUnit.getReplyActionKey());
			values.put("appname", notificationUnit.getAppName());
			values.put("iconurl", notificationUnit.getAppIconURL());
			// Flags are stored as 0 or 1, and createNotificationUnit reads only the value 1 as
			// true.
			values.put("eligibleForSync", notificationUnit.isEligibleForSync() ? 1 : 0);
			values.put("appId", notificationUnit.getAppId());
			values.put("category", notificationUnit.getCategory());
			values.put("appIconNewlyAdded", notificationUnit.isAppIconNewlyAdded() ? 1 : 0);
			// The return value of insert is not checked and a thrown exception is only logged, so
			// in both cases the caller still receives the advanced id.
			db.insert(MNT_SYNC, null, values);
		} catch (Exception ex) {
			NSLog.e(TAG, "exception in addNotification()", ex);
		} finally {
			releaseLock();
		}

		NSLog.i(TAG, "addNotification() incremental ID:" + keyId);
		return keyId;
	}

	/**
	 * Looks up one row by seqId, the id that addNotification returns; the result is null when
	 * nothing matches, the row cannot be read, or the database is unavailable.
	 */
	public NotificationUnit getNotificationByDBID(int id) {
		NotificationUnit notificationUnit = null;
		SQLiteDatabase db = getReadableLock();
		if (db == null) {
			NSLog.e(TAG, "Error getting DB in getNotificationByDBID");
			if (mDb == null)
				releaseLock();
			return null;
		}

		Cursor cursor = null;
		try {
			cursor = db.query(MNT_SYNC, DBTables.TABLE_NOTIFICATION.getSelectString(), "seqId=?",
					new String[] { String.valueOf(id) }, null, null, null, null);

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				try {
					notificationUnit = createNotificationUnit(cursor);
				} catch (Exception ex) {
					NSLog.i(TAG, "DB Error");
				}
			}

		} catch (Exception ex) {
			NSLog.i(TAG, "exception in getNotificationByDBID()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}
		return notificationUnit;
	}

	/**
	 * Returns null only when the database is unavailable; otherwise a list that is empty when
	 * nothing matches or the query fails. The try-with-resources closes the cursor before the
	 * finally returns the permit.
	 */
	private ArrayList<NotificationUnit> getNotiRecordsForSameWindowId(String windowId) {
		ArrayList<NotificationUnit> notificationUnitList = new ArrayList<NotificationUnit>();
		SQLiteDatabase db = getReadableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in getNotiRecordsForSameWindowId");
			if (mDb == null)
				releaseLock();
			return null;
		}
		try (Cursor cursor = db.query(MNT_SYNC, DBTables.TABLE_NOTIFICATION.getSelectString(), "windowId=?", new String[] {
				String.valueOf(windowId) }, null, null, null, null)) {

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					notificationUnitList.add(createNotificationUnit(cursor));
				} while (cursor.moveToNext());
			} else
				NSHMLog.e(TAG, "getNotiRecordsForSameWindowId", "Cursor is empty");
		} catch (Exception ex) {
			NSLog.i(TAG, "exception in getNotiRecordsForSameWindowId()", ex);
		} finally {
			releaseLock();
		}
		NSHMLog.i(TAG, "getNotiRecordsForSameWindowId", "return size: " + notificationUnitList.size());
		return notificationUnitList;
	}

	/**
	 * When several rows share the windowId, which addNotification allows, only the first row the
	 * query returns is used.
	 */
	public NotificationUnit getNotificationByWindowId(String windowId) {
		NotificationUnit notificationUnit = null;

		SQLiteDatabase db = getReadableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in getNotificationByWindowId");
			if (mDb == null)
				releaseLock();
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query(MNT_SYNC, DBTables.TABLE_NOTIFICATION.getSelectString(), "windowId=?", new String[] {
					String.valueOf(windowId) }, null, null, null, null);

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				notificationUnit = createNotificationUnit(cursor);
			}

		} catch (Exception ex) {
			NSLog.i(TAG, "exception in getNotificationByWindowId()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}
		return notificationUnit;
	}

	/**
	 * Reads columns by position, so the select list from DBTables must match the order of the
	 * setters below: sequence number, notification id, tag, time, window id, package, user id,
	 * line1, line2, status, bundle, color, sentToGear, then the reply, app and category fields.
	 * Any read error is logged and yields null instead of a unit.
	 */
	private NotificationUnit createNotificationUnit(Cursor cursor) {
		try {
			NotificationUnit notiUnit = new NotificationUnit();
			int index = 0;
			notiUnit.setSequenceNumber(cursor.getInt(index++));
			notiUnit.setNotificationId(cursor.getInt(index++));
			notiUnit.setNotiTag(cursor.getString(index++));
			// The time is read as text and parsed; a null or non-numeric value throws and turns
			// the whole result into null.
			notiUnit.setNotiWhen(Long.parseLong(cursor.getString(index++)));
			notiUnit.setWindowId(cursor.getString(index++));
			notiUnit.setApplicationPackage(cursor.getString(index++));
			notiUnit.setNotificationUserId(cursor.getInt(index++));

			notiUnit.setLine1(cursor.getString(index++));
			notiUnit.setLine2(cursor.getString(index++));
			// content title and text come from the line1 and line2 columns
			notiUnit.setContentTitle(cursor.getString(7));
			notiUnit.setContentText(cursor.getString(8));

			// index is 9 at this point, so status is column 9 and the bundle column at 10 is the
			// one passed over next.
			notiUnit.setStatus(cursor.getInt(index++));

			index++; // skip the bundle blob

			notiUnit.setColor(cursor.getInt(index++));
			notiUnit.setIsSentToGear(cursor.getInt(index++));
			notiUnit.setReplyActionId(cursor.getInt(index++));
			notiUnit.setReplyActionKey(cursor.getString(index++));
			notiUnit.setAppName(cursor.getString(index++));
			notiUnit.setAppIconURL(cursor.getString(index++));

			notiUnit.setEligibleForSync((cursor.getInt(index++) == 1) ? true : false);

			notiUnit.setAppId(cursor.getInt(index++));
			notiUnit.setCategory(cursor.getString(index++));

			notiUnit.setAppIconNewlyAdded((cursor.getInt(index++) == 1) ? true : false);

			// Pending intents are not stored, so every unit built from a row has none.
			notiUnit.setPendingIntent(null);
			String replActionKey = notiUnit.getReplyActionKey();

			// A stored reply key is what turns quick responses on; a null or empty key leaves the
			// unit's default untouched.
			if (!TextUtils.isEmpty(replActionKey)) {
				notiUnit.setShowQuickResponses(true);
			}

			return notiUnit;
		} catch (Exception e) {
			NSLog.i(TAG, "exception in createNotificationUnit()", e);
		}

		return null;
	}

	/**
	 * Removes the reply action of each row with this seqId. It takes and returns the permit
	 * itself, so it must not be called while the permit is held, and the removal runs inside that
	 * hold.
	 */
	private void deleteReplyActionBySequenceNumber(int sequenceNumber) {
		SQLiteDatabase db = getWritableLock();
		if (db == null) {
			NSLog.e(TAG, "Error getting DB in deleteReplyActionBySequenceNumber");
			if (mDb == null)
				releaseLock();
			return;
		}

		Cursor cursor = null;
		try {
			cursor = db.query(MNT_SYNC, new String[] { "replyActionId" }, "seqId = ?", new String[] { String
					.valueOf(sequenceNumber) }, null, null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					int replyActionId = cursor.getInt(0);
					WearableManager.removeReplyAction(replyActionId);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			NSLog.e(TAG, "exception in deleteReplyActionBySequenceNumber()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}
	}

	public void deleteNotificationbySequenceNumber(int sequenceNumber) {
		// Runs first and on its own hold of the permit because it reads replyActionId from the
		// very row that the delete below removes; in the other order it would find nothing to
		// remove.
		deleteReplyActionBySequenceNumber(sequenceNumber); // delete associated
															// reply actions

		SQLiteDatabase db = getWritableLock();
		if (db == null) {
			NSLog.e(TAG, "Error getting DB in deleteNotificationbySequenceNumber");
			if (mDb == null)
				releaseLock();
			return;
		}

		int nDeleteCnt = 0;
		try {
			// nDeleteCnt stays 0 when no row had this seqId or the delete threw.
			nDeleteCnt = db.delete(MNT_SYNC, "seqId = ?", new String[] { String.valueOf(sequenceNumber) });
		} catch (Exception ex) {
			NSLog.e(TAG, "exception in deleteNotificationbySequenceNumber()", ex);
		} finally {
			releaseLock();
		}
		NSLog.i(TAG, "deleteNotificationbySequenceNumber sequenceNumber: " + sequenceNumber + ", deleteCount: "
				+ nDeleteCnt);
	}

	/*
	 * Deletes a particular notification that is associated with this windowID
	 * Returns its sentToGear value. Returns 0 if not found.
	 */
	public int deleteNotificationByWindowId(String windowId) {
		// A null or empty windowId returns 0 at once without touching the permit.
		if ((windowId == null) || (windowId.isEmpty())) {
			NSLog.e(TAG, "deleteNotificationByWindowId() windowId is empty");
			return 0;
		}

		// The row is read before taking the permit, for the same reentrancy reason as in
		// addNotification, so its sentToGear and replyActionId are still at hand after the delete.
		NotificationUnit notificationUnit = getNotificationByWindowId(windowId);
		int sentToGear = 0;
		int replyActionId = -1;
		if (notificationUnit != null) {
			sentToGear = notificationUnit.getIsSentToGear();
			replyActionId = notificationUnit.getReplyActionId();
		}

		SQLiteDatabase db = getWritableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in deleteNotificationByWindowId");
			if (mDb == null)
				releaseLock();
			return 0;
		}

		int ret = 0;
		try {
			ret = db.delete(MNT_SYNC, "windowId=?", new String[] { windowId });
		} catch (Exception ex) {
			NSLog.e(TAG, "exception in deleteNotificationByWindowId()", ex);
		} finally {
			releaseLock();
		}
		NSLog.i(TAG, "deleteNotificationByWindowId() - windowId: " + windowId + ",  deleteCount: " + ret);

		// Runs after the permit is returned; when no row was found it is passed -1.
		WearableManager.removeReplyAction(replyActionId);
		return sentToGear;
	}

	/**
	 * Purges rows in the given status whose sentToGear is 0, that is rows never marked as sent to
	 * the gear, and returns how many went.
	 */
	private int deleteSyncNotificationByStatus(int status) {
		SQLiteDatabase db = getWritableLock();
		int deleteCount = 0;
		if (db == null) {
			NSLog.e(TAG, "Error getting DB in deleteSyncNotificationByStatus");
			if (mDb == null)
				releaseLock();
			return 0;
		}

		try {
			deleteCount = db.delete(MNT_SYNC, "status =? AND sentToGear =?", new String[] {
					String.valueOf(status), "0" });
		} catch (Exception ex) {
			NSLog.e(TAG, "exception in deleteSyncNotificationByStatus()", ex);
		} finally {
			releaseLock();
		}
		NSLog.i(TAG, "deleteSyncNotificationByStatus status = " + status + ", deleteCount = " + deleteCount);
		return deleteCount;
	}

	/**
	 * Returns every row of the unit's package and user id, or an empty list when the database is
	 * unavailable or nothing matches.
	 */
	public List<NotificationUnit> getNotificationByPackageAndUser(NotificationUnit notiUnit) {
		List<NotificationUnit> notiRow = new ArrayList<NotificationUnit>();

		SQLiteDatabase db = getReadableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in getNotificationsLargerThan");
			if (mDb == null)
				releaseLock();
			return notiRow;
		}

		Cursor cursor = null;
		try {
			cursor = db.query(MNT_SYNC, DBTables.TABLE_NOTIFICATION.getSelectString(), "applicationPackage=? AND applicationUserId=?",
					new String[] { notiUnit.getApplicationPackage(), String.valueOf(notiUnit.getNotificationUserId()) },
					null, null, null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						notiRow.add(createNotificationUnit(cursor));
					} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			NSLog.i(TAG, "exception in getNotificationByPackageAndUser()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}

		NSLog.i(TAG, "getNotificationByPackageAndUser(), size = " + notiRow.size());

		return notiRow;
	}

	/**
	 * Returns rows in status 3 or 4, the two statuses for which updateNotificationStatus sets
	 * sentToGear, keeping only those eligible for sync whose seqId is not in sequenceNoList. The
	 * list is searched with contains, so each row costs a linear scan of it.
	 */
	public List<NotificationUnit> getSentNotificationsExcludingSequenceNumberList(ArrayList<Integer> sequenceNoList) {
		List<NotificationUnit> notiRow = new ArrayList<NotificationUnit>();

		SQLiteDatabase db = getReadableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in getNotificationsLargerThan");
			if (mDb == null)
				releaseLock();
			return notiRow;
		}

		Cursor cursor = null;
		try {
			cursor = db.query(MNT_SYNC, DBTables.TABLE_NOTIFICATION.getSelectString(), "status=? OR status=?", new String[] {
					String.valueOf(3), String.valueOf(4) },
					null, null, null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						NotificationUnit unit = createNotificationUnit(cursor);
					if (!sequenceNoList.contains(unit.getSequenceNumber()) && unit.isEligibleForSync())
						notiRow.add(unit);

					} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			NSLog.i(TAG, "exception in getSentNotificationsExcludingSequenceNumberList()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}

		NSLog.i(TAG, "getSentNotificationsExcludingSequenceNumberList(), size = " + notiRow.size());

		return notiRow;
	}

	public List<NotificationUnit> getNotificationsByStatus(int status) {
		List<NotificationUnit> notiRows = new ArrayList<NotificationUnit>();

		SQLiteDatabase db = getReadableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in getNotificationsLargerThan");
			if (mDb == null)
				releaseLock();
			return notiRows;
		}

		Cursor cursor = null;
		try {
			cursor = db.query(MNT_SYNC, DBTables.TABLE_NOTIFICATION.getSelectString(), "status=?", new String[] { String
					.valueOf(status) }, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						notiRows.add(createNotificationUnit(cursor));

					} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			NSLog.i(TAG, "exception in getNotificationsByStatus()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}

		NSLog.i(TAG, "getNotificationsByStatus() : status = " + Constants.NotificationSyncStatus.toString(status)
				+ " size = " + notiRows.size());

		return notiRows;
	}

	/**
	 * First purges rows of this status that never reached the gear, then maps seqId to windowId
	 * for the rows of that status that remain. For example, with rows 5 (status 1, sentToGear 0)
	 * and 6 (status 1, sentToGear 1), status 1 deletes row 5 and returns only 6. It returns null
	 * rather than an empty map when the database is unavailable.
	 */
	public HashMap<Integer, String> getSequencesByStatusForSync(int status) {
		deleteSyncNotificationByStatus(status);

		HashMap<Integer, String> sequences = new HashMap<Integer, String>();

		SQLiteDatabase db = getReadableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in getSequencesByStatusForSync");
			if (mDb == null)
				releaseLock();
			return null;
		}

		Cursor cursor = null;
		try {
			cursor = db.query(MNT_SYNC, new String[] { "seqId", "windowId" }, "status=?", new String[] { String
					.valueOf(status) }, null, null, null, null);

			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					do {
						int seqId = cursor.getInt(0);
					String windowId = cursor.getString(1);
					sequences.put(seqId, windowId);
					} while (cursor.moveToNext());
			}

		} catch (Exception ex) {
			NSLog.e(TAG, "exception in getSequencesByStatusForSync()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}
		return sequences;
	}

	/**
	 * Reading the current status and writing the new one share one hold of the permit, so no other
	 * method of this class can change the row in between. Returns the number of rows updated,
	 * which is 0 when seq_id matches no row.
	 */
	public int updateNotificationStatus(int seq_id, int new_status) {
		SQLiteDatabase db = getWritableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in updateNotificationStatus");
			if (mDb == null)
				releaseLock();
			return 0;
		}

		Cursor cursor = null;
		int ret = 0;
		try {
			cursor = db.query(MNT_SYNC, new String[] { "status" }, "seqId=?",
					new String[] { String.valueOf(seq_id) }, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				int nExistingStatus = cursor.getInt(0);
				// Status 1 is rewritten to 5 only over an initial 0: existing 0 with new 1 stores
				// 5, while existing 2 with new 1 stores 1. With no matching row, 1 also becomes 5,
				// though the update then touches nothing.
				if (nExistingStatus == 0 && (new_status == 1)) {
					new_status = 5;
				}
			} else {
				// no stored status yet
				if (new_status == 1)
					new_status = 5;
			}

			ContentValues value = new ContentValues();
			value.put("status", new_status);
			// Statuses 3 and 4 mark delivery; no method here ever sets sentToGear back to 0 on an
			// existing row.
			if ((new_status == 3) || (new_status == 4))
				value.put("sentToGear", 1);

			int uc = db.update(MNT_SYNC, value, "seqId = ?", new String[] { String.valueOf(seq_id) });

			ret = uc;
		} catch (Exception ex) {
			NSLog.e(TAG, "exception in updateNotificationStatus()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}
		NSLog.i(TAG, "[DB_Update] " + seq_id + " : " + Constants.NotificationSyncStatus.toString(new_status) + " : "
				+ ret);
		return ret;
	}

	/**
	 * True when a row with this seqId has status 3 or higher, which covers 3, 4 and 5 alike.
	 */
	public boolean getSentInfoExists(int seqNo) {
		SQLiteDatabase db = getReadableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in getSentInfoExists");
			if (mDb == null)
				releaseLock();
			return false;
		}

		boolean ret = false;
		Cursor cursor = null;
		try {

			cursor = db.query(MNT_SYNC, new String[] { "seqId" }, "seqId=? AND status>=?",
					new String[] { String.valueOf(seqNo), String.valueOf(3) }, null, null,
					null, null);

			if (cursor != null && cursor.getCount() > 0) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			NSLog.e(TAG, "error : " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseLock();
		}
		NSLog.i(TAG, " Notification table getSentInfoExists(" + seqNo + ", " + ret + ")");
		return ret;
	}

	/**
	 * Reports a duplicate only when a row matches windowId, package, title, text and time exactly
	 * and a second lookup still finds a row with that windowId.
	 */
	public boolean checkDuplicationNotification(NotificationUnit notificationUnit) {
		SQLiteDatabase db = getReadableLock();

		if (db == null) {
			NSLog.e(TAG, "Error getting DB in checkDuplicationNotification");
			if (mDb == null)
				releaseLock();
			return false;
		}

		NSLog.i(TAG, "checkDuplicationNotification(" + notificationUnit.getNotificationId() + ", "
				+ notificationUnit.getApplicationPackage() + ", " + notificationUnit.getNotiWhen() + ")");

		boolean ret = false;
		boolean released = false;
		Cursor cursor = null;
		try {
			cursor = db.query(MNT_SYNC, new String[] { "seqId" }, "windowId=? AND applicationPackage=? AND line1=? AND line2=? AND time=?",
					new String[] {
							notificationUnit.getWindowId(),
							notificationUnit.getApplicationPackage(),
							notificationUnit.getContentTitle(), notificationUnit.getContentText(),
							Long.toString(notificationUnit.getNotiWhen()) }, null, null, null, null);
			// Returned here, before getNotificationByWindowId, which takes the same permit and
			// would otherwise block for good.
			releaseLock();
			released = true;
			if (cursor.getCount() > 0) {
				if (getNotificationByWindowId(notificationUnit.getWindowId()) != null)
					ret = true;
			}
		} catch (Exception ex) {
			NSLog.i(TAG, "exception in checkDuplicationNotification()", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// a query that throws (such as a null title or text bound) has not given the permit back yet
			if (!released || db.isDbLockedByCurrentThread()) {
				releaseLock();
			}
		}

		return ret;
	}

	/**
	 * Dumps every row to pw, or to the warning log when pw is null. The local mDb shadows the
	 * field; the finally releases the permit when the local is non-null, or when the field is null
	 * because the permit was then taken before null came back. Only NullPointerException is
	 * caught, as when the lock call returned null.
	 */
	public void printRecords(PrintWriter pw) {
		SQLiteDatabase mDb;
		Cursor cursor = null;
		mDb = getReadableLock();

		try {
			cursor = mDb
					.query(MNT_SYNC, new String[] { "seqId", "windowId", "applicationUserId", "applicationPackage",
							"line1", "line2", "time", "status", "sentToGear", "replyActionId",
							"replyActionKey", "appId", "iconurl", "eligibleForSync" }, null, null, null, null, null, null);

			if (cursor != null) {
				if (pw != null)
					pw.println("\n[printRecords] Records cnt : " + cursor.getCount());
				else
					NSLog.w(TAG, "[printRecords] Records cnt = " + cursor.getCount());

				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {

						// The stored time is treated as milliseconds since the epoch and shown as
						// month-day clock time followed by the raw value.
						long time = cursor.getLong(6);
						Date ttime = new Date(time);
						DateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

						df.format(ttime);
						String lineInfo = new String("USR");
						// Titles and texts are printed only on eng builds; other builds show the
						// placeholder USR.
						if(Build.TYPE.equalsIgnoreCase("eng"))
							 lineInfo = "line1: " + cursor.getString(4) + " / line2: " + cursor.getString(5);
						
							String rowData = "seqNo: " + cursor.getInt(0) + " / winId: "
								+ cursor.getString(1) + " / userId: " + cursor.getInt(2) + " / pkg: "
								+ cursor.getString(3)
								+ " / " + lineInfo + " / time: "
								+ df.format(ttime) + " = " + cursor.getLong(6) + " / status: "
								+ Constants.NotificationSyncStatus.toString(cursor.getInt(7))
								+ " / sentToGear: " + cursor.getInt(8)
								+ " / replyActionId: " + cursor.getInt(9)
								+ " / replyActionKey: " + cursor.getString(10)
								+ " / appId: " + cursor.getInt(11)
								+ " / iconURL: " + cursor.getString(12)
								+ " / eligibleForSync: " + cursor.getInt(13);

						if (pw != null)
							pw.println("\n" + rowData);
						else
							NSLog.w(TAG, rowData);
					} while (cursor.moveToNext());
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();

			if (mDb != null || this.mDb == null)
				releaseLock();
		}
	}
}
