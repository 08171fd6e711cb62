/*
 * A full-screen download confirmation screen that acts as the view for a presenter. The base class
 * hands over view stubs through the init callbacks, which build the button bar, content and button
 * panel. onCreate then creates the presenter with the shared repository and starts it. Both button
 * clicks are passed on to that presenter.
 */
package com.welveza.ui.downloadconfirm;

import android.os.Bundle;
import android.view.ViewStub;

import logging.Logger2;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenActivity;

import downloadconfirm.DownloadConfirmDataRepository;
import downloadconfirm.DownloadConfirmPresenter;
import downloadconfirm.DownloadConfirmPresenterImpl;
import downloadconfirm.DownloadConfirmView;

import views.ButtonBarView;
import views.ButtonPanelView;
import views.ContentView;

public class XUIDownloadConfirmActivity extends XUIBaseFullscreenActivity implements DownloadConfirmView {

    /**
     * This stays null until onCreate assigns it, so getPresenter returns null before then.
     */
    public DownloadConfirmPresenter presenter;

    public ButtonPanelView buttonPanel = null;
    public ContentView contentView = null;
    public ButtonBarView buttonBar = null;

    @Override
    public void initButtonBar(ViewStub buttonBarStub) {
        buttonBar = new ButtonBarView(this, buttonBarStub);
    }

    @Override
    public void initContentView(ViewStub contentViewStub) {
        contentView = new ContentView(this, contentViewStub);
    }

    @Override
    public void initButtonPanel(ViewStub buttonPanelStub) {
        buttonPanel = new ButtonPanelView(this, buttonPanelStub);
    }

    @Override
    public DownloadConfirmPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ContentView getContentView() {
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
        // buttonBar must already have been set by initButtonBar, or this call fails. The listener
        // fetches the presenter at click time, so it uses whatever presenter onCreate assigned.
        buttonBar.setButtonBarListener(new ButtonBarView.DefaultButtonBarListener() {
            @Override
            public void onFirstButtonClick() {
                XUIDownloadConfirmActivity.this.getPresenter().onFirstButtonClicked();
            }

            @Override
            public void onSecondButtonClick() {
                XUIDownloadConfirmActivity.this.getPresenter().onSecondButtonClicked();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.debug("");
        // The base class's onCreate runs first. After that, the presenter is built with this
        // activity as its view and the repository singleton.
        super.onCreate(savedInstanceState);

        DownloadConfirmDataRepository dataRepository = DownloadConfirmDataRepository.getInstance();
        presenter = new DownloadConfirmPresenterImpl(this, dataRepository);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        Logger2.info("");
        super.onDestroy();
    }

}
