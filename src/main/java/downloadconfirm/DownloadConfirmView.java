package downloadconfirm;

import base.FullscreenView;

import views.ButtonBarView;

public interface DownloadConfirmView extends FullscreenView {
    ButtonBarView getButtonBar();
}
