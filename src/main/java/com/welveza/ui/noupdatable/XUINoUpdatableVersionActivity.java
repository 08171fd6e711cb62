/*
 * A full-screen no-updatable-version screen that acts as the view for a presenter. It builds
 * content and a button panel from the base class's stubs and leaves the button bar stub untouched.
 * onCreate creates the presenter with only this activity and starts it, and no other lifecycle
 * events are passed on.
 */
package com.welveza.ui.noupdatable;

import android.os.Bundle;
import android.view.ViewStub;

import logging.Logger2;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenActivity;

import noupdatable.NoUpdatableVersionPresenter;
import noupdatable.NoUpdatableVersionPresenterImpl;
import noupdatable.NoUpdatableVersionView;

import base.BasePresenter2;

import views.ButtonPanelView;
import views.ContentView;

public class XUINoUpdatableVersionActivity extends XUIBaseFullscreenActivity implements NoUpdatableVersionView {

    /**
     * This is exposed through getPresenter as BasePresenter2 and is null until onCreate.
     */
    public NoUpdatableVersionPresenter presenter = null;

    public ButtonPanelView buttonPanel = null;
    public ContentView contentView = null;

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void initButtonBar(ViewStub buttonBarStub) {
        // Nothing to do.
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

        // The presenter is built after the base class's onCreate has run and is started
        // immediately.
        presenter = new NoUpdatableVersionPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        Logger2.debug("");
        super.onDestroy();
    }
}
