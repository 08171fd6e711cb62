package exception;

/** Thrown when card data could not be built from the message. */
public class BuildDataException extends Exception {
}
