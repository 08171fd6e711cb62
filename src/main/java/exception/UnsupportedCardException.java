package exception;

/** Thrown when the card type is not supported. */
public class UnsupportedCardException extends Exception {
}
