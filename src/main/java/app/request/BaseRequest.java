/*
 * Shared JSON body building for requests: getBody asks the subclass for its payload through
 * buildPayload and serializes it. Subclasses call addIds or addPidIds, and optionally addBasics,
 * to put values from AppConfig and device lookups onto the root object. Both id helpers need a
 * non-null context and throw RequestException when it or a mandatory value is missing.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.RequestException;
import util.DeviceUtils;
import app.util.Logger;
import app.util.TestSettings;
import card.store.AppConfig;

public abstract class BaseRequest extends ApiRequest {

	public static final String tag = "d";
	public Context context;

	public BaseRequest(Context context) {
		this.context = context;
	}

	/**
	 * A null payload gives a null body, not the text "null".
	 */
	@Override
	public String getBody() throws RequestException {
		JSONObject json = buildPayload();
		return (json == null) ? null : json.toString();
	}

	public abstract JSONObject buildPayload() throws RequestException;

	/**
	 * Merges into any existing "basics" object and fills only the keys it lacks, so values the
	 * caller already set win, and null lookups are stored as empty strings. For example,
	 * {"basics":{"cc":"x"}} keeps cc as "x" and gains mcc and nmcc. The final put is what attaches
	 * a newly created object.
	 */
	public void addBasics(JSONObject root) throws JSONException {
		JSONObject basicsJson;
		if (root.has("basics")) {
			basicsJson = root.getJSONObject("basics");
		} else {
			basicsJson = new JSONObject();
		}

		if (!basicsJson.has("mcc")) {
			String mcc = DeviceUtils.getMcc(context);
			basicsJson.put("mcc", (mcc == null) ? "" : mcc);
		}

		if (!basicsJson.has("nmcc")) {
			String nmcc = DeviceUtils.getNmcc(context);
			basicsJson.put("nmcc", (nmcc == null) ? "" : nmcc);
		}

		if (!basicsJson.has("cc")) {
			String cc = AppConfig.getInstance(context).getCc();
			basicsJson.put("cc", (cc == null) ? "" : cc);
		}

		root.put("basics", basicsJson);
	}

	/**
	 * Writes a fresh "ids" object at the root, replacing any existing one; unlike addBasics, it
	 * does not merge. ptype, aid and ppmtId must be non-empty, otherwise it logs and throws before
	 * changing root.
	 */
	public void addIds(JSONObject root) throws JSONException, RequestException {

		if (context == null) {
			Logger.error(tag, "fail to create network request. context null");
			throw new RequestException();
		}

		AppConfig appConfig = AppConfig.getInstance(context);

		String ptype = appConfig.getPtype();
		String aid = appConfig.getAid();
		String uid = appConfig.getUid();
		String ppmtId = appConfig.getPpmtId();

		// uid is optional, the others are required
		if (TextUtils.isEmpty(ptype) || TextUtils.isEmpty(aid) || TextUtils.isEmpty(ppmtId)) {
			Logger.error(tag, "Mandatory data is empty : ptype(" + ptype + "), aid(" + aid + "), ppmtId(" + ppmtId + ")");
			throw new RequestException();
		}

		JSONObject idsJson = new JSONObject();
		idsJson.put("ptype", ptype);
		idsJson.put("aid", aid);
		// A null uid leaves the key out, because org.json removes the mapping when put is given a
		// null value.
		idsJson.put("uid", uid);
		idsJson.put("ppmtid", ppmtId);

		root.put("ids", idsJson);

		// Test data rides along at the root only when test settings are enabled for this context.
		if (TestSettings.isEnabled(context)) {
			root.put("test", TestSettings.getTestData());
		}
	}

	/**
	 * Same as addIds, except that pid is also mandatory and is written into "ids".
	 */
	public void addPidIds(JSONObject root) throws JSONException, RequestException {

		if (context == null) {
			Logger.error(tag, "fail to create network request. context null");
			throw new RequestException();
		}

		AppConfig appConfig = AppConfig.getInstance(context);

		String pid = appConfig.getPid();
		String ptype = appConfig.getPtype();
		String aid = appConfig.getAid();
		String uid = appConfig.getUid();
		String ppmtId = appConfig.getPpmtId();

		if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(ptype) || TextUtils.isEmpty(aid) || TextUtils.isEmpty(ppmtId)) {
			Logger.error(tag, "Mandatory data is empty : pid(" + pid + "), ptype(" + ptype + "), aid(" + aid + "), ppmtId(" + ppmtId + ")");
			throw new RequestException();
		}

		JSONObject idsJson = new JSONObject();
		idsJson.put("pid", pid);
		idsJson.put("ptype", ptype);
		idsJson.put("aid", aid);
		idsJson.put("uid", uid);
		idsJson.put("ppmtid", ppmtId);

		root.put("ids", idsJson);

		if (TestSettings.isEnabled(context)) {
			root.put("test", TestSettings.getTestData());
		}
	}

	/**
	 * TrackingRequest returns true; DataRequest and FeedbackRequest return false.
	 */
	public abstract boolean isTracking();
}
