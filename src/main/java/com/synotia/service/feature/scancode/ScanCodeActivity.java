package com.synotia.service.feature.scancode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;
import app.di.HasComponent;
import app.scan.code.ScannerFragment;
import scandi.DaggerScannerPresenterProvider;
import scandi.ScannerModule;
import scandi.ScannerPresenterProvider;
import app.util.FragmentTransactions;

import com.rosenberger.telematics.service.android.R;

/**
 * Activity for scanning codes.
 */
public class ScanCodeActivity extends BaseActivity implements HasComponent<ScannerPresenterProvider> {

    /**
     * Assigned by injectDependencies at the end of onCreate, so getComponent returns null before
     * then.
     */
    private ScannerPresenterProvider component;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScanCodeActivity.class);
    }

    /**
     * Initializes the data for the activity.
     *
     * @param savedInstanceState the saved instance state bundle
     */
    private void initData(Bundle savedInstanceState) {
        // The scanner fragment is added only on first creation. After recreation the fragment
        // manager restores the existing fragment, and adding another would show two scanners.
        if (savedInstanceState == null) {
            // Create and add the ScannerFragment to the activity's layout
            ScannerFragment fragment = ScannerFragment.newInstance();
            FragmentTransactions.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_container);
        }
    }

    /**
     * Returns the presenter provider component.
     *
     * @return the presenter provider component
     */
    @Override
    public ScannerPresenterProvider getComponent() {
        return component;
    }

    /**
     * Injects dependencies into the activity.
     */
    protected void injectDependencies() {
        // Initialize the dependency injection component and inject dependencies into the activity
        component = DaggerScannerPresenterProvider.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .module(new ScannerModule())
                .build();
        component.inject(this);
    }

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState the saved instance state bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout XML for the activity
        setContentView(R.layout.activity_scan_code);

        // Set the title of the activity
        setTitle(R.string.title_scan_code);

        // Initialize data and inject dependencies
        initData(savedInstanceState);
        // Runs after initData. ScannerModule takes no arguments, so this order does not depend on
        // restored state.
        injectDependencies();
    }
}
