package views;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import torritix.resources.IdResources;
import torritix.resources.LayoutResources;

/**
 * The bottom part of a confirm screen (layout bottom_content_buttons): two buttons whose clicks go
 * to the screen's listener.
 */
public class ButtonBarView {

    public interface ButtonBarListener {
        void onFirstButtonClick();

        void onSecondButtonClick();
    }

    /** Does nothing on either click; a screen overrides the clicks it takes. */
    public static class DefaultButtonBarListener implements ButtonBarListener {
        @Override
        public void onFirstButtonClick() {
        }

        @Override
        public void onSecondButtonClick() {
        }
    }

    private final Button firstButton;
    private final Button secondButton;

    public ButtonBarView(Context context, ViewStub buttonBarStub) {
        buttonBarStub.setLayoutResource(LayoutResources.bottom_content_buttons);
        View layout = buttonBarStub.inflate();
        firstButton = layout.findViewById(IdResources.button_bottom_content_first);
        secondButton = layout.findViewById(IdResources.button_bottom_content_second);
    }

    public void setButtonBarListener(final ButtonBarListener listener) {
        firstButton.setOnClickListener(view -> listener.onFirstButtonClick());
        secondButton.setOnClickListener(view -> listener.onSecondButtonClick());
    }

    public void setButtons(CharSequence first, CharSequence second) {
        firstButton.setText(first);
        secondButton.setText(second);
    }
}
