/*
 * Checked exception holding only a message string passed to Exception.
 */
package exceptions;

public class VerifyException extends Exception {

    public VerifyException(String message) {
        super(message);
    }
}
