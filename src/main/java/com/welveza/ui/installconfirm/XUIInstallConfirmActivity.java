/*
 * A full-screen install confirmation screen that acts as the view for a presenter. The base
 * class's stubs are turned into a button bar, install-specific content and a button panel.
 * onCreate builds and starts the presenter. Button clicks, resume and user-leave events are passed
 * on to it, and it can ask this activity to show a schedule-install dialog.
 */
package com.welveza.ui.installconfirm;

import installconfirm.InstallConfirmDataRepository;
import installconfirm.InstallConfirmPresenter;
import installconfirm.InstallConfirmPresenterImpl;
import installconfirm.InstallConfirmView;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;

import scheduleinstall.ScheduleInstallDialog;

import logging.Logger2;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenActivity;

import views.ButtonBarView;
import views.ButtonPanelView;
import views.InstallContentView;

public class XUIInstallConfirmActivity extends XUIBaseFullscreenActivity implements InstallConfirmView {

    /**
     * This is null until onCreate. Android calls onCreate before onResume or onUserLeaveHint,
     * which both use it without a check.
     */
    public InstallConfirmPresenter presenter;

    public ButtonPanelView buttonPanel = null;
    public InstallContentView contentView = null;
    public ButtonBarView buttonBar = null;

    @Override
    public void initButtonBar(ViewStub buttonBarStub) {
        buttonBar = new ButtonBarView(this, buttonBarStub);
    }

    @Override
    public void initContentView(ViewStub contentViewStub) {
        contentView = new InstallContentView(this, contentViewStub);
    }

    @Override
    public void initButtonPanel(ViewStub buttonPanelStub) {
        buttonPanel = new ButtonPanelView(this, buttonPanelStub);
    }

    @Override
    public InstallConfirmPresenter getPresenter() {
        return presenter;
    }

    @Override
    public InstallContentView getContentView() {
        return contentView;
    }

    @Override
    public ButtonPanelView getButtonPanel() {
        return buttonPanel;
    }

    @Override
    public ButtonBarView getButtonBar() {
        return buttonBar;
    }

    @Override
    public void setupButtonListeners() {
        // The listener resolves the presenter through getPresenter on each click, and buttonBar
        // must already exist when this is called.
        buttonBar.setButtonBarListener(new ButtonBarView.DefaultButtonBarListener() {
            @Override
            public void onFirstButtonClick() {
                XUIInstallConfirmActivity.this.getPresenter().onFirstButtonClicked();
            }

            @Override
            public void onSecondButtonClick() {
                XUIInstallConfirmActivity.this.getPresenter().onSecondButtonClicked();
            }
        });
    }

    @Override
    public void showScheduleInstallDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup stops a second dialog from stacking on top when the request repeats, for
        // example when the fragment manager has already restored the earlier dialog under the same
        // tag.
        if (fragmentManager.findFragmentByTag("DIALOG_FOR_SCHEDULE_INSTALL") == null) {
            ScheduleInstallDialog dialog = new ScheduleInstallDialog();
            dialog.show(fragmentManager, "DIALOG_FOR_SCHEDULE_INSTALL");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.debug("");
        super.onCreate(savedInstanceState);

        InstallConfirmDataRepository dataRepository = InstallConfirmDataRepository.getInstance();
        // The presenter is created after the base class's onCreate, using this activity and the
        // repository singleton, and then started.
        presenter = new InstallConfirmPresenterImpl(this, dataRepository);
        presenter.start();
    }

    @Override
    public void onResume() {
        Logger2.debug("");
        super.onResume();
        // The presenter hears about a resume only after the base class has finished its own resume
        // work.
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        Logger2.info("");
        super.onDestroy();
    }

    @Override
    public void onUserLeaveHint() {
        Logger2.info("");
        // Android calls this when the user moves the activity to the background by their own
        // action, and the presenter gets each such event.
        presenter.onUserLeaveHint();
    }
}
