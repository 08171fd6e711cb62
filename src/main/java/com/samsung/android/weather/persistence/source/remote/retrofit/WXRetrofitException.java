package com.samsung.android.weather.persistence.source.remote.retrofit;

import java.io.IOException;

import retrofit2.Response;

/**
 * A failed remote call, by kind: an HTTP status outside 2xx (with its response), a network
 * failure, or anything else. WXNetworkErrorHandler turns it into an error code.
 */
public class WXRetrofitException extends RuntimeException {

    public enum Kind {
        /** An IOException while talking to the server. */
        NETWORK,
        /** The server answered with a status outside 2xx. */
        HTTP,
        /** Any other failure, such as a body that does not parse. */
        UNEXPECTED
    }

    private final Response<?> mResponse;
    private final Kind mKind;

    WXRetrofitException(String message, Response<?> response, Kind kind, Throwable cause) {
        super(message, cause);
        mResponse = response;
        mKind = kind;
    }

    public static WXRetrofitException httpError(Response<?> response) {
        return new WXRetrofitException(response.code() + " " + response.message(), response, Kind.HTTP, null);
    }

    public static WXRetrofitException networkError(IOException exception) {
        return new WXRetrofitException(exception.getMessage(), null, Kind.NETWORK, exception);
    }

    public static WXRetrofitException unexpectedError(Throwable exception) {
        return new WXRetrofitException(exception.getMessage(), null, Kind.UNEXPECTED, exception);
    }

    /** The server's response for an HTTP error, else null. */
    public Response<?> getResponse() {
        return mResponse;
    }

    public Kind getKind() {
        return mKind;
    }
}
