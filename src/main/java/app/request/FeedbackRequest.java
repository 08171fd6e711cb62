/*
 * Builds a feedback submission whose URL ends with the feedback ID and whose body nests the
 * record's lists under "info", with ids added beside it. The feedback and event lists are always
 * written. The response list is written only when it holds something other than empty strings, and
 * the target ID only when it is set. The platform is always "android".
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error.RequestException;
import app.feedback.FeedbackRecord;
import app.util.Logger;

public class FeedbackRequest extends BaseRequest {

	public final String tag2 = FeedbackRequest.class.getSimpleName();
	public String feedbackId;
	public FeedbackRecord feedback;
	public String targetId;

	public final String infoKey = "info";
	public final String fbidKey = "fbid";
	public final String fvKey = "fv";
	public final String dtsKey = "dts";
	public final String tzKey = "tz";
	public final String targetIdKey = "targetid";
	public final String platformKey = "platform";
	public final String androidValue = "android";

	public FeedbackRequest(Context context, String feedbackId, String targetId, FeedbackRecord feedback) {
		super(context);
		this.feedbackId = feedbackId;
		this.targetId = targetId;
		this.feedback = feedback;
	}

	@Override
	public boolean isTracking() {
		return false;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		return "https://sdk.api.example/v2/app/feedback/" + feedbackId;
	}

	@Override
	public JSONObject buildPayload() throws RequestException {
		// Both the ID and the record must be present before any JSON is built; a missing one is
		// logged and raises RequestException.
		if (TextUtils.isEmpty(feedbackId) || feedback == null) {
			Logger.error(tag2, "[" + feedbackId + "] fail to create network request. mid/feedback null");
			throw new RequestException();
		}

		try {
			JSONObject infoJson = new JSONObject();
			infoJson.put(fbidKey, feedback.getFeedbackList());

			// For example, ["", ""] omits "fv", while ["", "a"] includes the whole array.
			if (!isEmptyArray(feedback.getResponseList())) {
				infoJson.put(fvKey, feedback.getResponseList());
			}

			infoJson.put(dtsKey, feedback.getEventList());
			infoJson.put(tzKey, TimeZone.getDefault().getID());

			if (!TextUtils.isEmpty(targetId)) {
				infoJson.put(targetIdKey, targetId);
			}

			infoJson.put(platformKey, androidValue);

			JSONObject json = new JSONObject();
			json.put(infoKey, infoJson);

			// The ids go at the root beside "info", not inside it, and addIds can throw
			// RequestException for a null context or missing mandatory values.
			addIds(json);

			return json;

		} catch (JSONException e) {
			Logger.error(tag2, "[" + feedbackId + "] fail to create network request. " + e.toString());
			throw new RequestException();
		}
	}

	/**
	 * Returns true for null, for zero length, or when every element equals ""; the first other
	 * element returns false. A JSONException stops the scan, and the method then reports the array
	 * as empty.
	 */
	public static boolean isEmptyArray(JSONArray array) {
		if (array != null) {
			try {
				for (int i = 0; i < array.length(); i++) {
					if (!"".equals(array.get(i))) {
						return false;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return true;
	}
}
