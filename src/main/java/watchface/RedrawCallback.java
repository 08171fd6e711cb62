package watchface;

/**
 * Asked by the face's root widget when its tree needs drawing again.
 */
public interface RedrawCallback {
    void requestRedraw();
}
