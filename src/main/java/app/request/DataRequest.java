/*
 * Sends a caller-supplied JSON object with method code 1 after adding pid-based ids and basics to
 * it; it is not a tracking request.
 */
package app.request;

import android.content.Context;

import org.json.JSONObject;

import app.error.RequestException;

public class DataRequest extends BaseRequest {

	public JSONObject payload;

	public DataRequest(Context context, JSONObject payload) {
		super(context);
		this.payload = payload;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public boolean isTracking() {
		return false;
	}

	@Override
	public String getUrl() {
		return "https://sdk.api.example/v2/app/data";
	}

	@Override
	public JSONObject buildPayload() throws RequestException {
		// The caller's payload is changed in place and returned. Any failure, including a null
		// payload, is turned into a RequestException.
		try {
			addPidIds(payload);
			addBasics(payload);
		} catch (Exception e) {
			throw new RequestException();
		}

		return payload;
	}
}
