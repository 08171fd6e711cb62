package exception;

/** Thrown when the notification channel could not be created. */
public class ChannelNotCreatedException extends Exception {
}
