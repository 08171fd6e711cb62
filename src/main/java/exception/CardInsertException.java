package exception;

/** Thrown when a card could not be stored. */
public class CardInsertException extends Exception {
}
