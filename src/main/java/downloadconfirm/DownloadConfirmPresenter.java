package downloadconfirm;

import base.BasePresenter2;

public interface DownloadConfirmPresenter extends BasePresenter2 {
    void onFirstButtonClicked();

    void onSecondButtonClicked();
}
