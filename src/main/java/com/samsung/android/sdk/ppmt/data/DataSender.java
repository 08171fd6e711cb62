/*
 * Builds JSON request bodies from records stored in CardDatabase and sends them to the server,
 * scheduling retries on failure. There are four send paths: updated data, tracking data (keys loc,
 * iap and uc), forced registration and deregistration. Each reads its rows, builds a body, runs
 * NetworkClient.execute, and on success marks or truncates exactly the rows it read before calling
 * DataSyncHelper.onSendSucceeded. On failure a path schedules a retry through its own
 * scheduleXRetry, which keeps a per-kind count in AppConfig and stops after three retries. The
 * dereg path retries on any failure; the others retry only on codes accepted by isRetryableError.
 */
package com.samsung.android.sdk.ppmt.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

import java.util.ArrayList;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.DataRequest;
import app.request.TrackingRequest;

import card.store.AppConfig;
import card.store.CardDatabase;

import core.PushBroadcasts;

import network.NetworkClient;
import network.NetworkResponse;

public abstract class DataSender {
    public static final String TAG = "DataSender";

    /**
     * One stored row. rowId bounds truncation after a successful send, type distinguishes reg
     * records (only "start" is read), and data is JSON text or a member fragment depending on
     * which builder consumes it.
     */
    public static class UsageRecord {
        public String data;
        public long rowId;
        public String type;

        public UsageRecord(long rowId, String type, String data) {
            this.rowId = rowId;
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Parses each record's data as a whole JSON object and appends it. A record that fails to
     * parse is logged and left out, so the array can be shorter than the input; for example,
     * {"a":1} followed by a malformed entry gives [{"a":1}].
     */
    public static JSONArray buildAppUsageArray(ArrayList<UsageRecord> usageData) {
        JSONArray ret = new JSONArray();

        for (UsageRecord item : usageData) {
            try {
                JSONObject itemJson;
                if (item.data == null) {
                    itemJson = new JSONObject("");
                } else {
                    itemJson = new JSONObject(item.data);
                }
                ret.put(itemJson);
            } catch (JSONException e) {
                Logger2.warn(TAG, "getAppUsageDataArray json error. ");
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Joins each record's data between braces with commas, so every data string must be a member
     * fragment such as "k":1 rather than a full object. For example, "a":1 and "b":2 give
     * {"a":1,"b":2}, and an empty list gives {}. One bad fragment makes the whole text fail to
     * parse, so an empty object is returned and every record is dropped from the body.
     */
    public static JSONObject buildPurchaseJson(ArrayList<UsageRecord> purchaseData) {
        StringBuilder ret = new StringBuilder("{");
        String comma = "";
        for (UsageRecord item : purchaseData) {
            ret.append(comma)
                    .append(item.data);
            comma = ",";
        }

        ret.append("}");
        JSONObject locDataJson;
        try {
            locDataJson = new JSONObject(ret.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            locDataJson = new JSONObject();
        }
        return locDataJson;
    }

    /**
     * Uses the same joining rule and the same all-or-nothing parse failure as buildPurchaseJson,
     * applied to location records.
     */
    public static JSONObject buildLocationJson(ArrayList<UsageRecord> locUsageData) {
        StringBuilder ret = new StringBuilder("{");
        String comma = "";
        for (UsageRecord item : locUsageData) {
            ret.append(comma)
                    .append(item.data);
            comma = ",";
        }

        ret.append("}");
        JSONObject locDataJson;
        try {
            locDataJson = new JSONObject(ret.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            locDataJson = new JSONObject();
        }
        return locDataJson;
    }

    /**
     * Builds the body for the updated, force-reg and dereg requests. basics holds deregi plus
     * every "bs" entry and customs holds every "cs" entry; entries with any other category are
     * skipped. dts is the build time in milliseconds, as a string. Since deregi and bAgreement are
     * always put, both sections appear unless an exception stops building first. Any exception,
     * including a non-numeric start value in Long.parseLong, is logged, and the partly filled body
     * is returned.
     */
    public static JSONObject buildUpdatedDataBody(Context context, ArrayList<UpdateData> updateData, ArrayList<UsageRecord> cumulativeRegData, boolean isDereg) {
        JSONObject bodyJson = new JSONObject();
        JSONObject basicsJson = new JSONObject();
        JSONObject customsJson = new JSONObject();
        JSONArray regArray = new JSONArray();

        try {
            basicsJson.put("deregi", String.valueOf(isDereg));

            for (UpdateData it : updateData) {
                switch (it.category) {
                    case "bs":
                        basicsJson.put(it.key, it.value);
                        break;
                    case "cs":
                        customsJson.put(it.key, it.value);
                        break;
                }
            }

            // These defaults apply only when no "cs" entry supplied the key: bAgreement becomes
            // "false", and bAgreementDate is taken from AppConfig.
            if (!customsJson.has("bAgreement")) {
                customsJson.put("bAgreement", String.valueOf(false));
            }

            if (!customsJson.has("bAgreementDate")) {
                AppConfig config = AppConfig.getInstance(context);
                String tncAgreeDate = config.getAgreementDate();
                customsJson.put("bAgreementDate", tncAgreeDate);
            }

            if (basicsJson.length() > 0) {
                bodyJson.put("basics", basicsJson);
            }

            if (customsJson.length() > 0) {
                bodyJson.put("customs", customsJson);
            }

            bodyJson.put("dts", String.valueOf(System.currentTimeMillis()));

            // Only records of type "start" become array entries; data "5" and "9" give [5,9]. The
            // start key is added whenever the list is non-empty, even if no record had that type.
            if (cumulativeRegData != null) {
                for (UsageRecord itRegUpdate : cumulativeRegData) {
                    switch (itRegUpdate.type) {
                        case "start":
                            regArray.put(Long.parseLong(itRegUpdate.data));
                            break;
                    }
                }

                if (cumulativeRegData.size() > 0) {
                    bodyJson.put("start", regArray);
                }
            }

        } catch (Exception e) {
            Logger2.error(TAG, "json parsing error. getUpdatedDataBody. " + e.toString());
        }

        return bodyJson;
    }

    /**
     * The main constructor turns each null argument into an empty string, so buildUpdatedDataBody
     * never switches on null. An empty category falls into neither body section.
     */
    public static class UpdateData implements Parcelable {
        public String key;
        public String value;
        public String category;

        public UpdateData(String key, String value, String category) {
            if (key == null) {
                key = "";
            }
            if (value == null) {
                value = "";
            }
            if (category == null) {
                category = "";
            }
            this.key = key;
            this.value = value;
            this.category = category;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them; changing one order without
         * the other swaps the fields.
         */
        public UpdateData(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
            this.category = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(key);
            parcel.writeString(value);
            parcel.writeString(category);
        }

        public static final Creator<UpdateData> CREATOR = new Creator<UpdateData>() {
            public UpdateData createFromParcel(Parcel source) {
                return new UpdateData(source);
            }

            public UpdateData[] newArray(int size) {
                return new UpdateData[size];
            }
        };
    }

    /**
     * Every code except 560 and 462 counts as retryable, including codes outside the HTTP status
     * range.
     */
    public static boolean isRetryableError(int code) {
        return code != 560 &&
                code != 462;
    }

    /**
     * A first failure (isRetry false) stores count 0 and schedules a retry 180000 ms (three
     * minutes) later with is_retry true, and each failed retry adds one. Trace: first failure
     * stores 0 and schedules; a failed retry stores 1 and schedules; the next stores 2 and
     * schedules; the next stores 3 and schedules nothing. So at most three retries follow one
     * first attempt.
     */
    public static void scheduleDeregRetry(Context context, boolean isRetry) {
        AppConfig appConfig = AppConfig.getInstance(context);
        int retryCount = 0;
        if (isRetry) {
            retryCount = appConfig.getDeregRetryCount() + 1;
            Logger2.debug(TAG, "dereg retry count : " + retryCount);
        }

        // The count is saved before the limit check, so 3 stays in AppConfig after giving up until
        // a later first attempt resets it.
        appConfig.setDeregRetryCount(retryCount);
        if (retryCount >= 3) {
            Logger2.debug(TAG, "over max retry : dereg");
            return;
        }

        ScheduleEvent scheduleEvent = new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.SEND_DEREG_REQUEST)
                .putBoolean("is_retry", true)
                .build();

        long retryTs = System.currentTimeMillis() + 180000L;
        ScheduleEvent.getProvider().scheduleAt(context, scheduleEvent, retryTs);
    }

    /**
     * Uses the same counting and three-minute delay as scheduleDeregRetry, with the force-reg
     * counter.
     */
    public static void scheduleForceRegRetry(Context context, boolean isRetry) {
        AppConfig appConfig = AppConfig.getInstance(context);

        int retryCount = 0;
        if (isRetry) {
            retryCount = appConfig.getForceRegRetryCount() + 1;
            Logger2.debug(TAG, "force-reg retry count : " + retryCount);
        }

        appConfig.setForceRegRetryCount(retryCount);
        if (retryCount >= 3) {
            Logger2.debug(TAG, "over max retry : force-reg");
            return;
        }

        ScheduleEvent scheduleEvent = new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.SEND_FORCE_REG_DATA)
                .putBoolean("is_retry", true)
                .build();

        long retryTs = System.currentTimeMillis() + 180000L;
        ScheduleEvent.getProvider().scheduleAt(context, scheduleEvent, retryTs);
    }

    /**
     * Uses the same counting and three-minute delay as scheduleDeregRetry, with the tracking
     * counter.
     */
    public static void scheduleTrackingRetry(Context context, boolean isRetry) {
        AppConfig appConfig = AppConfig.getInstance(context);

        int retryCount = 0;
        if (isRetry) {
            retryCount = appConfig.getTrackingRetryCount() + 1;
            Logger2.debug(TAG, "send tracking data retry count : " + retryCount);
        }

        appConfig.setTrackingRetryCount(retryCount);
        if (retryCount >= 3) {
            Logger2.debug(TAG, "over max retry : send tracking data");
            return;
        }

        ScheduleEvent scheduleEvent = new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.SEND_TRACKING_DATA)
                .putBoolean("is_retry", true)
                .build();

        long retryTs = System.currentTimeMillis() + 180000L;
        ScheduleEvent.getProvider().scheduleAt(context, scheduleEvent, retryTs);
    }

    /**
     * Uses the same counting and three-minute delay as scheduleDeregRetry, with the updated-data
     * counter.
     */
    public static void scheduleUpdatedRetry(Context context, boolean isRetry) {
        AppConfig appConfig = AppConfig.getInstance(context);

        int retryCount = 0;
        if (isRetry) {
            retryCount = appConfig.getUpdatedRetryCount() + 1;
            Logger2.debug(TAG, "send updated data retry count : " + retryCount);
        }

        appConfig.setUpdatedRetryCount(retryCount);
        if (retryCount >= 3) {
            Logger2.debug(TAG, "over max retry : send updated data");
            return;
        }

        ScheduleEvent scheduleEvent = new ScheduleEvent.Builder()
                .setType(ScheduleEvent.WorkEventType.SEND_UPDATED_DATA)
                .putBoolean("is_retry", true)
                .build();

        long retryTs = System.currentTimeMillis() + 180000L;
        ScheduleEvent.getProvider().scheduleAt(context, scheduleEvent, retryTs);
    }

    /**
     * Returns at once if dereg was already sent. Otherwise it sends only unsent mandatory data,
     * with deregi "true" and no start records. On success it reports to DataSyncHelper, sets the
     * sent flag, and then calls deleteAll.
     */
    public static void sendDereg(Context context, boolean isRetry) {
        AppConfig appConfig = AppConfig.getInstance(context);
        if (appConfig.isDeregSent()) {
            return;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "send dereg. db handler returns null.");
            return;
        }

        ArrayList<UpdateData> updateData = dbHandler.getUnsentMandatoryData();
        // The DB is closed before the network call; nothing later in this method uses it.
        dbHandler.close();

        if (updateData == null) {
            Logger2.error(TAG, "send dereg. mandatory data is null.");
            return;
        }

        JSONObject body = buildUpdatedDataBody(context, updateData, null, true);
        DataRequest dataRequest = new DataRequest(context, body);
        NetworkResponse response = NetworkClient.execute(context, dataRequest, 60);

        if (response.success) {
            Logger2.debug(TAG, "dereg success.");
            DataSyncHelper.onSendSucceeded(context, "send_dereg");
            appConfig.setDeregSent(true);
            DataSyncHelper.deleteAll(context);
        } else {
            Logger2.error(TAG, "dereg fail. Code:" + response.code + ", Message:" + response.message);
            // Every failure schedules a retry here; the isRetryableError filter is not applied.
            scheduleDeregRetry(context, isRetry);
        }
    }

    /**
     * Unlike sendUpdatedData, this takes all update data rather than only unsent rows, and it has
     * no empty check. It sends whenever PushBroadcasts.isReady holds, the app is not deregistered
     * and the DB opens.
     */
    public static void sendForceReg(Context context, boolean isRetry) {
        if (!PushBroadcasts.isReady(context)) {
            Logger2.error(TAG, "cannot send reg data. tncAgree : false");
            return;
        }

        AppConfig appConfig = AppConfig.getInstance(context);
        if (appConfig.isDeregistered()) {
            Logger2.debug(TAG, "cannot send reg data. dereg state");
            return;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "cannot send reg data. db null");
            return;
        }

        ArrayList<UpdateData> updateData;

        // The finally block closes the DB on every exit after this point, including the early
        // return on null data.
        try {
            updateData = dbHandler.getAllUpdateData();
            if (updateData == null) {
                Logger2.error(TAG, "fail to send force-reg. update data empty");
                return;
            }

            ArrayList<UsageRecord> lastRecentRegData = dbHandler.getCumulativeRegData("start");
            JSONObject body = buildUpdatedDataBody(context, updateData, lastRecentRegData, false);
            DataRequest dataRequest = new DataRequest(context, body);
            NetworkResponse response = NetworkClient.execute(context, dataRequest, 60);

            if (response.success) {
                Logger2.debug(TAG, "send force-reg success. code:"+response.code+", msg:"+response.message);
                // Only the list that was sent is marked done, and truncateCumulativeRegData is
                // given the rowId of the last start record read, not a fresh query.
                dbHandler.markSendDone(updateData);
                if (lastRecentRegData.size() > 0) {
                    UsageRecord last = lastRecentRegData.get(lastRecentRegData.size() - 1);
                    dbHandler.truncateCumulativeRegData(last.rowId);
                }
                DataSyncHelper.onSendSucceeded(context, "send_force_reg");
                appConfig.setForceRegTime(System.currentTimeMillis());
                appConfig.setForceRegPending(false);
            } else {
                Logger2.error(TAG, "fail to send force-reg. code:"+response.code+", msg:"+response.message);
                if (isRetryableError(response.code))
                    scheduleForceRegRetry(context, isRetry);
            }
        } finally {
            dbHandler.close();
        }
    }

    /**
     * Gathers the three tracking lists and sends them in one request under loc, iap and uc; each
     * key is added only when its list has records. On success it truncates cumulative data using
     * the largest last rowId among the lists.
     */
    public static void sendTrackingData(Context context, boolean isRetry) {
        if (!PushBroadcasts.isReady(context)) {
            Logger2.error(TAG, "tracking data send. not initialized or tnc agreement is false.");
            return;
        }

        if (isRetry) {
            Logger2.debug(TAG, "retry send tracking data.");
        }

        boolean success;
        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "send tracking data. db handler returns null.");
            return;
        }

        ArrayList<UsageRecord> currentLoDataToSend = dbHandler.getLoData();
        ArrayList<UsageRecord> currentIapDataToSend = dbHandler.getIapData();
        ArrayList<UsageRecord> currentAppUsageDataToSend = dbHandler.getAppData();
        AppConfig appConfig = AppConfig.getInstance(context);

        // There is no finally here, so each early return and the normal end close the DB by hand.
        if (appConfig.isDeregistered()) {
            Logger2.debug(TAG, "sendTracking data. dereg state.");
            dbHandler.close();
            return;
        }

        // When all three lists are empty, nothing is sent and no retry is scheduled.
        if (currentLoDataToSend.size() + currentIapDataToSend.size() + currentAppUsageDataToSend.size() <= 0) {
            Logger2.debug(TAG, "no tracking data to send.");
            dbHandler.close();
            return;
        }

        JSONObject locJsonObject = buildLocationJson(currentLoDataToSend);
        JSONObject iapJsonObject = buildPurchaseJson(currentIapDataToSend);
        JSONArray appUsageJsonArray = buildAppUsageArray(currentAppUsageDataToSend);
        JSONObject newBody = new JSONObject();
        try {
            if (currentLoDataToSend.size() > 0) {
                newBody.put("loc", locJsonObject);
            }

            if (currentIapDataToSend.size() > 0) {
                newBody.put("iap", iapJsonObject);
            }

            if (currentAppUsageDataToSend.size() > 0) {
                newBody.put("uc", appUsageJsonArray);
            }

        } catch (JSONException je) {
            Logger2.warn(TAG, "get tracking data error. " + je.toString());
        }

        // Each last rowId stays -1 when its list is empty, so Math.max ignores that list. Example:
        // location ends at 12, purchase is empty (-1) and app usage ends at 15, so 15 is passed to
        // truncateCumulativeData.
        long lastPurchaseRowId = -1;
        if (currentIapDataToSend.size() > 0) {
            lastPurchaseRowId = currentIapDataToSend.get(currentIapDataToSend.size() - 1).rowId;
        }

        long lastAppUsageRowId = -1;
        if (currentAppUsageDataToSend.size() > 0) {
            lastAppUsageRowId = currentAppUsageDataToSend.get(currentAppUsageDataToSend.size() - 1).rowId;
        }

        long lastLoRowId = -1;
        if (currentLoDataToSend.size() > 0) {
            lastLoRowId = currentLoDataToSend.get(currentLoDataToSend.size() - 1).rowId;
        }

        long maxTruncateRowId;
        maxTruncateRowId = Math.max(lastLoRowId, lastPurchaseRowId);
        maxTruncateRowId = Math.max(maxTruncateRowId, lastAppUsageRowId);

        TrackingRequest trackingRequest = new TrackingRequest(context, newBody);
        NetworkResponse response = NetworkClient.execute(context, trackingRequest, 60);
        success = response.success;
        // Rows are truncated only on success. A failure leaves them in the DB and schedules a
        // retry only when isRetryableError accepts the code.
        if (success) {
            Logger2.debug(TAG, "tracking data sending succeeded. Code:" + response.code + ", Message:" + response.message);
            dbHandler.truncateCumulativeData(maxTruncateRowId);
            DataSyncHelper.onSendSucceeded(context, "send_collected_data");
        } else {
            Logger2.error(TAG, "tracking data sending failed. Code:" + response.code + ", Message:" + response.message);
            if (isRetryableError(response.code))
                scheduleTrackingRetry(context, isRetry);
        }

        dbHandler.close();
    }

    /**
     * Sends unsent update data plus start records. The run is skipped only when there are no
     * unsent rows, no start records and no pending update in AppConfig. A pending update forces a
     * send even when the list is empty.
     */
    public static void sendUpdatedData(Context context, boolean isRetry) {
        if (!PushBroadcasts.isReady(context)) {
            Logger2.error(TAG, "updated data send. not initialized or tnc agreement is false.");
            return;
        }

        if (isRetry) {
            Logger2.debug(TAG, "retry send updated data.");
        }

        boolean success;
        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "send updated data. db handler returns null.");
            return;
        }

        long unsentDataCount = dbHandler.getUnsentDataCount();
        ArrayList<UsageRecord> lastRecentRegData = dbHandler.getCumulativeRegData("start");
        AppConfig appConfig = AppConfig.getInstance(context);

        if (appConfig.isDeregistered()) {
            Logger2.debug(TAG, "send updated data. dereg state.");
            dbHandler.close();
            return;
        }

        if (unsentDataCount <= 0 && lastRecentRegData.size() <= 0) {
            if (!appConfig.isUpdatePending()) {
                Logger2.debug(TAG, "no updated data to send.");
                dbHandler.close();
                return;
            }
        }

        ArrayList<UpdateData> currentUnsentDataToSend = dbHandler.getUnsentUpdateData();
        JSONObject newBody = buildUpdatedDataBody(context, currentUnsentDataToSend, lastRecentRegData, false);
        DataRequest dataRequest = new DataRequest(context, newBody);
        NetworkResponse response = NetworkClient.execute(context, dataRequest, 60);

        success = response.success;
        // A successful send also settles the registration flags. If a reg was pending, the
        // force-reg time is recorded and that flag is cleared; force-reg pending is cleared in
        // every case.
        if (success) {
            Logger2.debug(TAG, "updated data sending succeeded. Code:" + response.code + ", Message:" + response.message);
            if (appConfig.isRegPending()) {
                appConfig.setForceRegTime(System.currentTimeMillis());
                appConfig.setRegPending(false);
            }
            appConfig.setForceRegPending(false);
            // Only the rows read for this request are marked sent, and start records are truncated
            // at the rowId of the last one read.
            dbHandler.markSendDone(currentUnsentDataToSend);
            if (lastRecentRegData.size() > 0) {
                UsageRecord last = lastRecentRegData.get(lastRecentRegData.size() - 1);
                dbHandler.truncateCumulativeRegData(last.rowId);
            }
            DataSyncHelper.onSendSucceeded(context, "send_updated_data");
        } else {
            Logger2.error(TAG, "updated data sending failed. Code:" + response.code + ", Message:" + response.message);
            if (isRetryableError(response.code))
                scheduleUpdatedRetry(context, isRetry);
        }

        dbHandler.close();
    }
}
