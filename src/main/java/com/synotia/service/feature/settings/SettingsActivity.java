/*
 * Hosts the settings screen: onCreate sets the layout, title and up arrow, adds a SettingsFragment
 * into fragment_container on first creation only, then builds the SettingsComponent and injects
 * this activity. Other classes reach that component through getComponent.
 */
package com.synotia.service.feature.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.rosenberger.telematics.service.android.R;

import app.settings.SettingsFragment;
import app.util.FragmentTransactions;
import app.di.HasComponent;
import base.BaseActivity;
import settings.SettingsComponent;
import settings.SettingsInjector;
import settings.SettingsModule;

/**
 * Activity Container, das den Settings Fragment enthält.
 */
public class SettingsActivity extends BaseActivity implements HasComponent<SettingsInjector> {

    /**
     * Null until initInjector runs at the end of onCreate, so getComponent returns null before
     * then.
     */
    private SettingsInjector component;

    public static Intent createIntent(Context context){
        return new Intent(context, SettingsActivity.class);
    }

    private void showInitialFragment(Bundle savedInstanceState){
        // After recreation the fragment manager restores the fragment it held, so adding another
        // here would stack a second copy in the container.
        if (savedInstanceState != null){
            return;
        }
        SettingsFragment initialFragment = SettingsFragment.newInstance();
        FragmentTransactions.addFragment(getSupportFragmentManager(), initialFragment, R.id.fragment_container);
    }

    @Override
    public SettingsInjector getComponent() {
        return component;
    }

    /**
     * Combines the application component and activity module from BaseActivity with a new
     * SettingsModule, then injects into this activity.
     */
    protected void initInjector(){
        component = SettingsComponent.builder()
                                     .applicationComponent(getApplicationComponent())
                                     .activityModule(getActivityModule())
                                     .settingsModule(new SettingsModule())
                                     .build();
        component.injectActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.title_settings);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        showInitialFragment(savedInstanceState);
        initInjector();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu item is passed on to other handlers; only home
        // has an effect, acting like back.
        return true;
    }
}
