package exception;

/** Thrown when the card database could not be read or written. */
public class DbException extends Exception {
}
