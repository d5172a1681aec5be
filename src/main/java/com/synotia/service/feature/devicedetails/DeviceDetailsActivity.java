/*
 * Hosts the device details screen around a single fragment and the dependency component it needs.
 * The static intent builders put a device id, a details mode and sometimes a wrapped device into
 * extras. onCreate sets up the layout and up button, then runs restoreState and initComponent in
 * that order, so the component is built from whichever copy of the three values was just read.
 * getComponent returns null until then. onSaveInstanceState writes the same three values under
 * bundle keys so a recreated activity builds an equivalent component.
 */
package com.synotia.service.feature.devicedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.synotia.service.data.model.Device;
import com.rosenberger.telematics.service.android.R;

import base.BaseActivity;

import devicedetails.DetailsMode;
import devicedetails.DeviceDetailsFragment;

import app.devicedetails.inject.DeviceDetailsArgs;
import app.devicedetails.inject.DeviceDetailsComponent;
import app.devicedetails.inject.DeviceDetailsComponentImpl;

import app.di.HasComponent;

import org.parceler.Parcels;

import app.util.FragmentTransactions;

public class DeviceDetailsActivity extends BaseActivity implements HasComponent<DeviceDetailsComponent> {

    /**
     * Intent extra keys used by the builders below; the BUNDLE_* keys further down hold the
     * saved-state copies of the same three values.
     */
    private static final String EXTRA_DEVICE_ID = "com.rosenberger.telematics.service.android.EXTRA_DEVICE_ID";
    private static final String EXTRA_DEVICE = "com.rosenberger.telematics.service.android.EXTRA_DEVICE";
    private static final String EXTRA_DETAILS_MODE = "com.rosenberger.telematics.service.android.EXTRA_DETAILS_MODE";

    /**
     * Carries the device itself as well as its id, in the form Parcels.wrap returns; restoreState reads
     * it back through Parcels.unwrap.
     */
    public static Intent createIntentWithDevice(Context context, Device device, DetailsMode detailsMode) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, device.getDeviceId());
        intent.putExtra(EXTRA_DEVICE, Parcels.wrap(device));
        intent.putExtra(EXTRA_DETAILS_MODE, detailsMode);
        return intent;
    }

    /**
     * Carries only an id, so no device extra is set and the details interactor later loads the
     * device by id instead of using a passed object.
     */
    public static Intent createIntentForDeviceId(Context context, String deviceId) {
        return createIntentWithMode(context, deviceId, DetailsMode.FULL);
    }

    /**
     * Like createIntentWithDevice but without the device extra, letting the caller pick any
     * details mode.
     */
    public static Intent createIntentWithMode(Context context, String deviceId, DetailsMode detailsMode) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_DETAILS_MODE, detailsMode);
        return intent;
    }

    private static final String BUNDLE_DEVICE_ID = "BUNDLE_DEVICE_ID";
    private static final String BUNDLE_DEVICE = "BUNDLE_DEVICE";
    private static final String BUNDLE_DETAILS_MOD = "BUNDLE_DETAILS_MOD";

    private DetailsMode detailsMode;
    private String deviceId;
    private Device device;

    private DeviceDetailsComponent component;

    /**
     * A null bundle means a first launch, so values come from the intent and the fragment is
     * added. On recreation the fragment manager restores its own fragments, so only the fields are
     * read back; adding here too would stack a second fragment.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
            device = (Device) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_DEVICE));
            detailsMode = (DetailsMode) getIntent().getSerializableExtra(EXTRA_DETAILS_MODE);

            DeviceDetailsFragment fragment = DeviceDetailsFragment.newInstance();
            FragmentTransactions.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_container);
        } else {
            deviceId = savedInstanceState.getString(BUNDLE_DEVICE_ID);
            device = (Device) Parcels.unwrap(savedInstanceState.getParcelable(BUNDLE_DEVICE));
            detailsMode = (DetailsMode) savedInstanceState.getSerializable(BUNDLE_DETAILS_MOD);
        }
    }

    @Override
    public DeviceDetailsComponent getComponent() {
        return component;
    }

    /**
     * Depends on restoreState having run first, since DeviceDetailsArgs captures deviceId, device
     * and detailsMode as they are at this moment; the injectActivity call then uses the finished
     * component.
     */
    protected void initComponent() {
        component = DeviceDetailsComponentImpl.builder().activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .deviceDetailsArgs(new DeviceDetailsArgs(deviceId, device, detailsMode)).build();
        component.injectActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_device_details);
        setContentView(R.layout.activity_device_details);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        restoreState(savedInstanceState);
        initComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back; any other item is still reported as consumed
        // because true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the three fields that restoreState reads in its else branch, under matching
        // BUNDLE_* keys, before the parent class saves view state.
        if (outState != null) {
            outState.putSerializable(BUNDLE_DEVICE_ID, deviceId);
            outState.putParcelable(BUNDLE_DEVICE, Parcels.wrap(device));
            outState.putSerializable(BUNDLE_DETAILS_MOD, detailsMode);
        }
        super.onSaveInstanceState(outState);
    }

}
