/*
 * Hosts the report list screen. A caller builds an Intent that carries a filter, a title and a
 * menu mode. onCreate reads these back, or reads the saved copies after recreation, builds the
 * dependency component from the filter and sets the title. On first creation it adds the list
 * fragment, which gets its injector from this activity's getComponent. Menu actions and activity
 * results go to the injected ReportNavigator, and the filter, title and menu mode are saved so
 * they survive recreation.
 */
package com.synotia.service.feature.reportlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.rosenberger.telematics.service.android.R;
import app.util.FragmentTransactions;
import org.parceler.Parcels;
import base.BaseActivity;
import app.di.HasComponent;
import app.reportlist.di.ReportListComponent;
import app.reportlist.di.ReportListFilterModule;
import app.reportlist.di.ReportListInjector;
import v4.ReportNavigator;

public class ReportListActivity extends BaseActivity implements HasComponent<ReportListInjector> {
    /**
     * Intent extra keys: createIntentWithMenu writes them and restoreState reads them, so both
     * sides must use the same strings.
     */
    private static final String EXTRA_FILTER = "com.rosenberger.telematics.service.androidEXTRA_FILTER";
    private static final String EXTRA_TITLE = "com.rosenberger.telematics.service.androidEXTRA_TITLE";
    private static final String EXTRA_MENU = "com.rosenberger.telematics.service.androidEXTRA_MENU";
    /**
     * Saved-state keys, separate from the Intent keys: onSaveInstanceState writes them and the
     * else branch of restoreState reads them.
     */
    private static final String BUNDLE_FILTER = "BUNDLE_FILTER";
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_MENU = "BUNDLE_MENU";

    private ReportListFilter reportFilter;
    private ReportListMenu menuType = ReportListMenu.REPORT_LIST;
    private ReportListInjector component;
    private String title;

    /**
     * Package-private so ReportListActivityInjector can set it; it stays null until
     * component.inject runs, hence the null checks before each use.
     */
    ReportNavigator resultHandler;

    /**
     * Invoke to create the intent
     * @param context method call context, necessary to create Intent afterwards
     * @param title report list screen title
     * @return new Intent from the context to the {@link ReportListActivity} using specific arguments
     */
    public static Intent createIntent(Context context, String title, ReportListFilter reportFilter) {
        return createIntentWithMenu(context, title, reportFilter, ReportListMenu.REPORT_LIST);
    }

    /**
     * Invoke to create the intent
     * @param context method call context, necessary to create Intent afterwards
     * @param title report list screen title
     * @param menu menu of report list screen
     * @return new Intent from the context to the {@link ReportListActivity} using specific arguments
     */
    public static Intent createIntentWithMenu(Context context, String title, ReportListFilter reportFilter, ReportListMenu menu) {
        Intent intent = new Intent(context, ReportListActivity.class);
        // ReportListFilter is not Parcelable itself, so Parceler wraps it here and restoreState
        // unwraps it.
        intent.putExtra(EXTRA_FILTER, Parcels.wrap(reportFilter));
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MENU, menu);
        return intent;
    }

    /**
     * The fragment is added only on first creation, because on recreation the fragment manager
     * restores the existing fragment itself and adding it again would put a second list on screen.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            reportFilter = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_FILTER));
            title = getIntent().getStringExtra(EXTRA_TITLE);
            menuType = (ReportListMenu) getIntent().getSerializableExtra(EXTRA_MENU);

            ReportListFragment reportListFragment = ReportListFragment.newInstance();
            FragmentTransactions.addFragment(getSupportFragmentManager(), reportListFragment, R.id.fragment_container);
        } else {
            reportFilter = Parcels.unwrap(savedInstanceState.getParcelable(BUNDLE_FILTER));
            title = savedInstanceState.getString(BUNDLE_TITLE);
            menuType = (ReportListMenu) savedInstanceState.getSerializable(BUNDLE_MENU);
        }
    }

    @Override
    public ReportListInjector getComponent() {
        // Returns null until initComponent has run in onCreate.
        return component;
    }

    /**
     * Needs reportFilter to be set already, because the filter module is built from it;
     * inject(this) also fills resultHandler.
     */
    protected void initComponent() {
        component = ReportListComponent.builder()
                .activityModule(getActivityModule())
                .appComponent(getAppComponent())
                .reportListFilterModule(new ReportListFilterModule(reportFilter))
                .build();
        component.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed on only once injection has set resultHandler.
        if (resultHandler != null) {
            resultHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        setContentView(R.layout.activity_report_list);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
        }

        // restoreState must set the filter before initComponent builds the module from it, and the
        // title before setTitle uses it.
        restoreState(args);
        initComponent();
        setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the current mode's menu, for example report_history_menu for REPORT_HISTORY.
        getMenuInflater().inflate(menuType.getMenuResId(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation acts like Back and the add item goes to the navigator; every item returns
        // true, handled or not.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_add_report:
                if (resultHandler != null) {
                    resultHandler.addReport();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(BUNDLE_FILTER, Parcels.wrap(reportFilter));
            // The title is a String, so getString in restoreState still reads what putSerializable
            // stores.
            outState.putSerializable(BUNDLE_TITLE, title);
            outState.putSerializable(BUNDLE_MENU, menuType);
        }

        super.onSaveInstanceState(outState);
    }
}
