package app.error;

/** Thrown when a request to the marketing server can't be built from its data. */
public class RequestException extends Exception {
}
