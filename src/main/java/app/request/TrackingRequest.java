/*
 * Sends a caller-supplied JSON object as a tracking request with method code 1, after adding ids
 * without pid.
 */
package app.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.RequestException;

public class TrackingRequest extends BaseRequest {

	public JSONObject payload;

	public TrackingRequest(Context context, JSONObject payload) {
		super(context);
		this.payload = payload;
	}

	@Override
	public boolean isTracking() {
		return true;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		return "https://sdk.api.example/v2/app/tracking";
	}

	@Override
	public JSONObject buildPayload() throws RequestException {
		// The payload is changed in place and returned. A JSONException becomes a
		// RequestException, and addIds throws RequestException itself for a null context or
		// missing ids.
		try {
			addIds(payload);
		} catch (JSONException e) {
			throw new RequestException();
		}
		return payload;
	}
}
