/*
 * A full-screen last-update screen that acts as the view for a presenter. It builds only content
 * and a button panel from the base class's stubs and leaves the button bar stub untouched.
 * onCreate creates the presenter from this activity alone, with no repository, and starts it.
 */
package com.welveza.ui.lastupdate;

import android.os.Bundle;
import android.view.ViewStub;

import logging.Logger2;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenActivity;

import lastupdate.LastUpdatePresenter;
import lastupdate.LastUpdatePresenterImpl;
import lastupdate.LastUpdateView;

import base.BasePresenter2;

import views.ButtonPanelView;
import views.ContentView;

public class XUILastUpdateActivity extends XUIBaseFullscreenActivity implements LastUpdateView {

    /**
     * This is held as LastUpdatePresenter but handed out through getPresenter as BasePresenter2.
     * It is null until onCreate.
     */
    public LastUpdatePresenter presenter = null;

    public ButtonPanelView buttonPanel = null;
    public ContentView contentView = null;

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void initButtonBar(ViewStub buttonBarStub) {
        // Do nothing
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
    public ContentView getContentView() {
        return contentView;
    }

    @Override
    public ButtonPanelView getButtonPanel() {
        return buttonPanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.debug("");
        super.onCreate(savedInstanceState);

        // The presenter is created after the base class's onCreate and started right away.
        presenter = new LastUpdatePresenterImpl(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        Logger2.debug("");
        super.onDestroy();
    }
}
