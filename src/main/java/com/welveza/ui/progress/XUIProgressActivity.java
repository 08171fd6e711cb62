/*
 * A full-screen progress screen that acts as the view for a presenter. The stub the base class
 * offers for a button bar is used for a progress bar instead, next to the content and button
 * panel. onCreate creates and starts the presenter with the shared repository, and onResume passes
 * each resume on to it.
 */
package com.welveza.ui.progress;

import android.os.Bundle;
import android.view.ViewStub;

import logging.Logger2;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenActivity;

import progress.ProgressDataRepository;
import progress.ProgressPresenterImpl;
import progress.ProgressView;

import base.BasePresenter2;

import views.ButtonPanelView;
import views.ContentView;
import views.ProgressBarView;

public class XUIProgressActivity extends XUIBaseFullscreenActivity implements ProgressView {

    /**
     * This is typed as the concrete implementation but returned through getPresenter as
     * BasePresenter2. It is null until onCreate, which Android runs before onResume.
     */
    public ProgressPresenterImpl presenter;

    public ButtonPanelView buttonPanel = null;
    public ContentView contentView = null;
    public ProgressBarView progressBar = null;

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void initButtonBar(ViewStub buttonBarStub) {
        // The button bar slot holds a ProgressBarView, which getProgressBar hands to the presenter
        // side.
        progressBar = new ProgressBarView(this, buttonBarStub);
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
    public ProgressBarView getProgressBar() {
        return progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.debug("");
        super.onCreate(savedInstanceState);

        ProgressDataRepository dataRepository = ProgressDataRepository.getInstance();
        // The presenter is built with this activity as its view and the progress repository
        // singleton, after the base class's onCreate.
        presenter = new ProgressPresenterImpl(this, dataRepository);
        presenter.start();
    }

    @Override
    public void onResume() {
        Logger2.debug("");
        super.onResume();
        // The presenter is told about the resume after the base class's onResume, so it can
        // refresh what the screen shows.
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        Logger2.info("");
        super.onDestroy();
    }

}
