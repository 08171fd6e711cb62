package exception;

/** Thrown when the card data is not valid. */
public class InvalidCardDataException extends Exception {
}
