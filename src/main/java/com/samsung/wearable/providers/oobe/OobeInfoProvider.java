/*
 * Exposes the stored details of one band through a content provider query, choosing the band by
 * the last segment of the query URI. query looks the band up in the BandInfoManager singleton and
 * copies its version, model name and number, serial number and initialised flag into a single-row
 * MatrixCursor. insert, update, delete and getType do nothing.
 */
package com.samsung.wearable.providers.oobe;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.utils.Log;

/**
 * Class Primary Intent : provide information about the paired/connected band having OOBE service.
 * 
 */
public class OobeInfoProvider extends ContentProvider {
  private static final String TAG = "OobeInfoProvider";
  
  public final static String ID = "_id";
  public final static String BINARY_VERSION = "binary_version";
  public final static String MODEL_NAME = "model_name";
  public final static String MODEL_NUMBER = "model_number";
  public final static String SERIAL_NUMBER = "serial_number";
  public final static String IS_INITIALISED = "is_initialised";
  /**
   * Column names of the cursor that query returns, in that order.
   */
  public final static String IS_FOTA_GOINGON = "is_fotagoing";

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
      // No rows are removed, so 0 is reported; update does the same.
      return 0;
  }

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public String getType(Uri uri) {
      return null;
  }

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public Uri insert(Uri uri, ContentValues values) {
      return null;
  }

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public boolean onCreate() {
      return false;
  }

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      MatrixCursor cursor = null;
      BandInfoManager bandInfoManager = BandInfoManager.getInstance();
      
      // The device ID is the final path segment, so a URI whose path ends in /AB12 gives "AB12".
      // Projection, selection and sort order are ignored.
      String deviceId = uri.getLastPathSegment();
      Log.i(TAG, "Received uri : " + uri.toString());
      Log.i(TAG, "Received deviceId : " + deviceId);
      
      BandInfo bandInfo = bandInfoManager.getBandInfo(deviceId);
      
      // An unknown device yields a null cursor, not an empty one, so callers must check for null.
      if (bandInfo != null) {
          Log.i(TAG, "Binary Version : " + bandInfo.binaryVersion +
                  " Model Name : " + bandInfo.modelName +
                  " isInitialised : " + bandInfo.isInitialized +
                  " isFotaGoingOn : false");
          cursor = new MatrixCursor(new String[] { 
               ID, BINARY_VERSION , MODEL_NAME , MODEL_NUMBER, SERIAL_NUMBER, IS_INITIALISED,IS_FOTA_GOINGON });
  
      // The single row always has _id 1 and is_fotagoing 0, and the boolean isInitialized is
      // stored as 1 or 0 so callers read it as an integer.
      cursor.newRow().add(ID,1).add(BINARY_VERSION, bandInfo.binaryVersion)
          .add(MODEL_NAME, bandInfo.modelName)
          .add(MODEL_NUMBER, bandInfo.modelNumber)
          .add(SERIAL_NUMBER, bandInfo.serialNumber)
          .add(IS_INITIALISED, bandInfo.isInitialized ? 1 : 0)
          .add(IS_FOTA_GOINGON, 0);
      }
      return cursor;
  }

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
  }
}
