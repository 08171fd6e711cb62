package installconfirm;

import base.FullscreenView;

import views.ButtonBarView;
import views.InstallContentView;

public interface InstallConfirmView extends FullscreenView {
    @Override
    InstallContentView getContentView();

    ButtonBarView getButtonBar();

    void showScheduleInstallDialog();
}
