package exception;

/** Thrown when a card image could not be decoded. */
public class ImageDecodeException extends Exception {
}
