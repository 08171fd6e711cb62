package views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import torritix.resources.IdResources;
import torritix.resources.LayoutResources;

/**
 * The top part of an update screen (layout top_content_guide): the guide's title and text. A text
 * that is empty is hidden.
 */
public class ButtonPanelView {
    private final TextView title;
    private final TextView text;

    public ButtonPanelView(Context context, ViewStub buttonPanelStub) {
        buttonPanelStub.setLayoutResource(LayoutResources.top_content_guide);
        View layout = buttonPanelStub.inflate();
        title = layout.findViewById(IdResources.textview_top_content_guide_title);
        text = layout.findViewById(IdResources.textview_top_content_guide_text);
    }

    public void setTitle(CharSequence value) {
        show(title, value);
    }

    public void setText(CharSequence value) {
        show(text, value);
    }

    static void show(TextView view, CharSequence value) {
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }
}
