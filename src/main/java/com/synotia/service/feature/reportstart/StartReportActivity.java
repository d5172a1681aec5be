package com.synotia.service.feature.reportstart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import base.BaseActivity;
import app.di.HasComponent;
import org.parceler.Parcels;
import report.StartReportFragment;
import reportdi.DaggerStartReportComponent;
import reportdi.StartReportComponent;
import reportdi.StartReportModule;
import app.util.FragmentTransactions;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;
import com.rosenberger.telematics.service.android.R;

/**
 * Hosts the start-report fragment and owns the component it injects from. Device, tutorial and
 * reporter arrive in the launch intent and are saved across recreation.
 */
public class StartReportActivity extends BaseActivity implements HasComponent<StartReportComponent> {

    private StartReportComponent component;
    private Device device;
    private TutorialInfo tutorial;
    private User reporter;

    /**
     * Each model is wrapped with Parcels so it fits into the intent as a Parcelable. initData
     * reads the same three keys back.
     */
    public static Intent createIntent(Context context, Device device, TutorialInfo tutorial, User reporter) {
        Intent intent = new Intent(context, StartReportActivity.class);
        intent.putExtra("com.rosenberger.telematics.service.android.EXTRA_DEVICE", Parcels.wrap(device));
        intent.putExtra("com.rosenberger.telematics.service.android.EXTRA_TUTORIAL", Parcels.wrap(tutorial));
        intent.putExtra("com.rosenberger.telematics.service.android.EXTRA_REPORTER", Parcels.wrap(reporter));
        return intent;
    }

    /**
     * Initializes the data for the activity based on the provided savedInstanceState.
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    private void initData(Bundle savedInstanceState) {
        // A null state means a first launch, so the models come from the intent and the fragment
        // is added once. On recreation the fragment manager restores the fragment itself, and
        // adding it again would stack a second copy. The models then come from the keys written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            // Unwrap and retrieve the data from the intent extras
            device = Parcels.unwrap(getIntent().getParcelableExtra("com.rosenberger.telematics.service.android.EXTRA_DEVICE"));
            tutorial = Parcels.unwrap(getIntent().getParcelableExtra("com.rosenberger.telematics.service.android.EXTRA_TUTORIAL"));
            reporter = Parcels.unwrap(getIntent().getParcelableExtra("com.rosenberger.telematics.service.android.EXTRA_REPORTER"));
            // Create and add the StartReportFragment to the activity's fragment container
            StartReportFragment fragment = StartReportFragment.newInstance();
            FragmentTransactions.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_container);
        } else {
            // Restore the data from the saved instance state bundle
            device = Parcels.unwrap(savedInstanceState.getParcelable("BUNDLE_DEVICE"));
            tutorial = Parcels.unwrap(savedInstanceState.getParcelable("BUNDLE_TUTORIAL"));
            reporter = Parcels.unwrap(savedInstanceState.getParcelable("BUNDLE_REPORTER"));
        }
    }


    @Override
    public StartReportComponent getComponent() {
        return component;
    }

    protected void injectDependencies() {
        // Build the component and inject this activity
        component = DaggerStartReportComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                // Set the StartReportModule with the necessary parameters
                .module(new StartReportModule(reporter, device, tutorial))
                .build();
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view to the activity
        setContentView(R.layout.activity_report_start);
        // Configure the action bar, if there is one
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // This must run before the title and injection code, because both read the fields it
        // fills.
        initData(savedInstanceState);
        // Set the title of the activity based on the tutorial type and name
        setTitle(tutorial.getType().title());
        // If the tutorial type is distinct, set the title to the tutorial type title
        if (tutorial.getType().isDistinct()) {
            setTitle(tutorial.getType().title());
        } else {
            // Otherwise, set the title to the tutorial name
            setTitle(tutorial.getName());
        }
        // The module is built from reporter, device and tutorial, so injection has to come after
        // initData.
        injectDependencies();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item triggers back navigation, but every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in the restore branch of initData.
        if (outState != null) {
            // Save the relevant data to the outState bundle
            outState.putParcelable("BUNDLE_DEVICE", Parcels.wrap(device));
            outState.putParcelable("BUNDLE_TUTORIAL", Parcels.wrap(tutorial));
            outState.putParcelable("BUNDLE_REPORTER", Parcels.wrap(reporter));
        }
        super.onSaveInstanceState(outState);
    }
}
