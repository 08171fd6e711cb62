/*
 * Contract for every request: a method code, a target URL and a body.
 */
package app.request;

import app.error.RequestException;

public abstract class ApiRequest {

    public abstract int getMethod();

    public abstract String getUrl();

    public abstract String getBody() throws RequestException;
}
