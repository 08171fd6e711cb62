package views;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import torritix.resources.IdResources;
import torritix.resources.LayoutResources;

/**
 * The middle part of an update screen (layout middle_content_full): the software update
 * information (a title, the version and the size) and the caution. A part with no text is hidden.
 */
public class ContentView {
    protected final View layout;
    private final View information;
    private final TextView informationTitle;
    private final TextView informationVersion;
    private final TextView informationSize;
    private final View caution;
    private final TextView cautionTitle;
    private final TextView cautionText;

    public ContentView(Context context, ViewStub contentViewStub) {
        contentViewStub.setLayoutResource(LayoutResources.middle_content_full);
        layout = contentViewStub.inflate();
        information = layout.findViewById(IdResources.layout_middle_content_software_update_information);
        informationTitle = layout.findViewById(IdResources.textview_middle_content_software_update_information_title);
        informationVersion = layout.findViewById(IdResources.textview_middle_content_software_update_information_version);
        informationSize = layout.findViewById(IdResources.textview_middle_content_software_update_information_size);
        caution = layout.findViewById(IdResources.layout_middle_content_caution);
        cautionTitle = layout.findViewById(IdResources.textview_middle_content_caution_title);
        cautionText = layout.findViewById(IdResources.textview_middle_content_caution_text);
        setInformation(null, null, null);
        setCaution(null, null);
    }

    public void setInformation(CharSequence title, CharSequence version, CharSequence size) {
        ButtonPanelView.show(informationTitle, title);
        ButtonPanelView.show(informationVersion, version);
        ButtonPanelView.show(informationSize, size);
        information.setVisibility(title == null && version == null && size == null ? View.GONE : View.VISIBLE);
    }

    public void setCaution(CharSequence title, CharSequence text) {
        ButtonPanelView.show(cautionTitle, title);
        ButtonPanelView.show(cautionText, text);
        caution.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
