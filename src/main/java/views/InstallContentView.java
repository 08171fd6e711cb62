package views;

import android.content.Context;
import android.view.ViewStub;
import android.widget.TextView;

import torritix.resources.R;

/**
 * The install screen's middle part: the content, above it the install time the user scheduled.
 */
public class InstallContentView extends ContentView {
    private final TextView scheduled;

    public InstallContentView(Context context, ViewStub contentViewStub) {
        super(context, contentViewStub);
        scheduled = layout.findViewById(R.id.textview_middle_content_install_scheduled);
    }

    public void setScheduledInstall(CharSequence text) {
        ButtonPanelView.show(scheduled, text);
    }
}
