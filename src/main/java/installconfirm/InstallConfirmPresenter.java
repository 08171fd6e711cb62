package installconfirm;

import base.BasePresenter2;

public interface InstallConfirmPresenter extends BasePresenter2 {
    void onFirstButtonClicked();

    void onSecondButtonClicked();

    void onResume();

    void onUserLeaveHint();
}
