/*
 * Wraps a caller-given URL, used unchanged, as a request with no body and method code 1.
 */
package app.request;

public class UrlRequest extends ApiRequest {

	public final String url;

	public UrlRequest(String url) {
		this.url = url;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getBody() {
		return null;
	}
}
