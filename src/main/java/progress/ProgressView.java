package progress;

import base.FullscreenView;

import views.ProgressBarView;

public interface ProgressView extends FullscreenView {
    ProgressBarView getProgressBar();

    void runOnUiThread(Runnable action);
}
