/*
 * Hosts the dashboard inside the drawer activity. On first creation it adds a DashboardFragment,
 * then builds the dashboard component with a new DashboardModule and a drawer helper, and that
 * component injects the DashboardRouter into this activity. The component is handed out through
 * getComponent. Results of activities started from here are forwarded to the router.
 */
package com.synotia.service.feature.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rosenberger.telematics.service.android.R;

import app.dashboard.di.DashboardComponent;
import app.dashboard.di.DashboardInjector;
import dashboard.DashboardModule;
import app.di.HasComponent;
import app.drawer.DrawerActivity;
import report.dashboard.DashboardFragment;
import router.DashboardRouter;
import app.util.FragmentTransactions;

public class DashboardActivity extends DrawerActivity implements HasComponent<DashboardInjector> {
    DashboardRouter router;

    private DashboardInjector component;

    public static Intent createIntent(Context context) {
        return new Intent(context, DashboardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        initFragment(savedInstanceState);
        initComponent();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title is set in onPostCreate, after the base class has finished its own post-create
        // work.
        setTitle(R.string.title_dashboard);
    }

    private void initFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            DashboardFragment fragment = DashboardFragment.newInstance();
            FragmentTransactions.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_container);
        }
    }

    protected void initComponent() {
        component = DashboardComponent.builder()
                .activity(activity())
                .appComponent(appComponent())
                .dashboardModule(new DashboardModule())
                .drawerHelper(createDrawerHelper())
                .build();
        component.injectDashboardActivity(this);
    }

    @Override
    public DashboardInjector getComponent() {
        return component;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skipped while the router has not been injected.
        if (router != null) {
            router.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
