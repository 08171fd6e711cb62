/*
 * Asks for marketing status using a request with no body and method code 0; the URL path puts the
 * product ID before the app ID.
 */
package app.request;

public class MarketingStatusRequest extends ApiRequest {

	public String appId;
	public String productId;

	public MarketingStatusRequest(String appId, String productId) {
		this.appId = appId;
		this.productId = productId;
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		return "https://sdk.api.example/v2/app/marketing/status/" + productId + "/" + appId;
	}

	@Override
	public String getBody() {
		return null;
	}
}
