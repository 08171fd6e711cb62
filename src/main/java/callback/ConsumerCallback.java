package callback;

/**
 * Takes the result of an asynchronous request, such as an account token or profile.
 */
public interface ConsumerCallback<T> {
    void accept(T data);
}
