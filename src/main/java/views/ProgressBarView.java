package views;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;

import torritix.resources.IdResources;
import torritix.resources.LayoutResources;

/**
 * The progress screen's bottom part (layout bottom_content_progress): a bar from 0 to 100 and its
 * percent.
 */
public class ProgressBarView {
    private final ProgressBar progressBar;
    private final TextView percent;

    public ProgressBarView(Context context, ViewStub progressBarStub) {
        progressBarStub.setLayoutResource(LayoutResources.bottom_content_progress);
        View layout = progressBarStub.inflate();
        progressBar = layout.findViewById(IdResources.progressbar_bottom_content_horizontal_progress);
        percent = layout.findViewById(IdResources.textview_bottom_content_progress_percent);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        percent.setText(NumberFormat.getPercentInstance().format(progress / 100.0));
    }
}
