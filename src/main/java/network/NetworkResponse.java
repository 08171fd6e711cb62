package network;

/**
 * The outcome of a request: success for a 2xx answer, the HTTP code (or -1 when the server could
 * not be reached), its message and body, and errorCode for the feedback reports (the HTTP code,
 * or 1000 + a local error).
 */
public class NetworkResponse {
    public boolean success;
    public int code = -1;
    public String message;
    public String body;
    public int errorCode;
}
