/*
 * Hosts the hotline screen: onCreate sets the layout, the title and an up arrow, places a
 * HotlineFragment in the fragment container on a first launch, and then builds the hotline
 * injection component that getComponent hands out. getComponent returns null until initInjector
 * has run at the end of onCreate.
 */
package com.synotia.service.feature.hotline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import base.BaseActivity;
import app.di.HasComponent;
import hotline.HotlineFragment;
import app.hotline.HotlineComponent;
import app.hotline.HotlineComponentImpl;
import hotlinedi.HotlineModule;
import app.util.FragmentTransactions;

import com.rosenberger.telematics.service.android.R;

public class HotlineActivity extends BaseActivity implements HasComponent<HotlineComponent> {

    private HotlineComponent component;

    /**
     * Callers open the screen with this intent, which carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HotlineActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline);
        setTitle(R.string.title_hotline);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        addInitialFragment(savedInstanceState);
        initInjector();
    }

    private void addInitialFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one here would place a second copy in the container.
        if (savedInstanceState == null) {
            HotlineFragment fragment = HotlineFragment.newInstance();
            FragmentTransactions.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_container);
        }
    }

    @Override
    public HotlineComponent getComponent() {
        return component;
    }

    /**
     * Joins the app component and the activity module with a new HotlineModule, then injects this
     * activity. The built component stays in the field for callers of getComponent.
     */
    protected void initInjector() {
        component = HotlineComponentImpl.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .hotlineModule(new HotlineModule())
                .build();
        component.injectActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back
        // key. True is returned for every item, so no item reaches the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
