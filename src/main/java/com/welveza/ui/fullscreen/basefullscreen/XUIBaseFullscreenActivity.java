package com.welveza.ui.fullscreen.basefullscreen;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import base.BasePresenter2;

import torritix.resources.IdResources;
import torritix.resources.LayoutResources;

/**
 * The update client's full-screen frame (layout base_activity): a toolbar whose up button closes
 * the screen, and three parts that the screen builds from their stubs: the button panel on top,
 * the content in the middle and the button bar (or whatever the screen puts there) at the bottom.
 */
public abstract class XUIBaseFullscreenActivity extends AppCompatActivity {

    public abstract BasePresenter2 getPresenter();

    public abstract void initButtonPanel(ViewStub buttonPanelStub);

    public abstract void initContentView(ViewStub contentViewStub);

    public abstract void initButtonBar(ViewStub buttonBarStub);

    /**
     * Runs once every part is built; a screen with buttons hands their clicks on here.
     */
    public void setupButtonListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.base_activity);
        Toolbar toolbar = findViewById(IdResources.base_activity_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initButtonPanel(findViewById(IdResources.viewstub_top_content));
        initContentView(findViewById(IdResources.viewstub_middle_content));
        initButtonBar(findViewById(IdResources.viewstub_bottom_content));
        setupButtonListeners();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
