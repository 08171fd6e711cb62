package base;

import views.ButtonPanelView;
import views.ContentView;

/**
 * What a presenter reaches of its full-screen update screen: its parts, its texts and its end.
 */
public interface FullscreenView {
    ButtonPanelView getButtonPanel();

    ContentView getContentView();

    String getString(int resId);

    void setTitle(CharSequence title);

    void finish();
}
