/*
 * Hosts device identification: onCreate sets the layout and title, puts a DeviceScanFragment in
 * the container on a first launch, then builds the identify-device component and injects this
 * activity. getComponent returns null until initInjector has run at the end of onCreate. Unlike
 * the hotline screen, no up navigation is set up.
 */
package com.synotia.service.feature.identifydevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;
import app.devicescan.DeviceScanFragment;
import app.di.HasComponent;
import app.util.FragmentTransactions;

import com.rosenberger.telematics.service.android.R;

import identifydevicedi.IdentifyDeviceComponent;
import identifydevicedi.IdentifyDeviceComponentImpl;
import identifydevicedi.IdentifyDeviceModule;

public class IdentifyDeviceActivity extends BaseActivity implements HasComponent<IdentifyDeviceComponent> {

    private IdentifyDeviceComponent component;

    /**
     * Intent with no extras for opening this screen.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, IdentifyDeviceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_device);
        setTitle(R.string.title_identify_device);
        addInitialFragment(savedInstanceState);
        initInjector();
    }

    private void addInitialFragment(Bundle savedInstanceState) {
        // Skipped after recreation, because the fragment manager restores the fragment already
        // placed and a second scanner fragment would be stacked on it.
        if (savedInstanceState == null) {
            DeviceScanFragment fragment = DeviceScanFragment.newInstance();
            FragmentTransactions.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_container);
        }
    }

    @Override
    public IdentifyDeviceComponent getComponent() {
        return component;
    }

    /**
     * Joins the app component and activity module with a new IdentifyDeviceModule; the built
     * component is kept for getComponent.
     */
    protected void initInjector() {
        component = IdentifyDeviceComponentImpl.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .identifyDeviceModule(new IdentifyDeviceModule())
                .build();
        component.inject(this);
    }
}
