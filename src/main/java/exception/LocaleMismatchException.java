package exception;

/** Thrown when the card is not meant for the device's locale. */
public class LocaleMismatchException extends Exception {
}
