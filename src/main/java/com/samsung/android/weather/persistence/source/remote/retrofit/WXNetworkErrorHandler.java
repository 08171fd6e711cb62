/*
 * Turns a failure from a remote call into a number: an HTTP failure gives its response status (for
 * example 404), a network failure gives NO_NETWORK (598), any other kind gives UNKNOWN (900), and
 * a throwable that is not a WXRetrofitException gives -1 and logs nothing.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit;

import com.samsung.android.weather.infrastructure.debug.SLog;

public class WXNetworkErrorHandler implements com.samsung.android.weather.domain.source.remote.WXNetworkErrorHandler {
	public static final int UNKNOWN = 900;
	public static final int NO_NETWORK = 598;

	public WXNetworkErrorHandler() {
	}

	@Override
	public int handleError(Throwable e) {
		int errorcode = -1;
		if (e instanceof WXRetrofitException) {
			SLog.e("", "WXRetrofitException : " + e.getLocalizedMessage());
			for (StackTraceElement element : e.getStackTrace()) {
				SLog.e("", element.getClassName() + " " + element.getLineNumber());
			}
			WXRetrofitException ex = (WXRetrofitException) e;
			SLog.e("", "error message : " + ex.getMessage());
			if (ex.getKind() == WXRetrofitException.Kind.HTTP) {
				errorcode = ((WXRetrofitException) e).getResponse().code();
				SLog.e("", "status code : " + errorcode);
			} else if (ex.getKind() == WXRetrofitException.Kind.NETWORK) {
				errorcode = NO_NETWORK;
			} else {
				errorcode = UNKNOWN;
			}
		}
		return errorcode;
	}
}
