package com.synotia.service.feature.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import com.synotia.service.data.model.ReportDraft;
import com.rosenberger.telematics.service.android.R;

import app.di.HasComponent;

import org.parceler.Parcels;

import app.report.di.ReportComponent;
import app.report.di.ReportInjector;
import app.report.di.ReportModule;

import app.report.overview2.ReportOverviewFragment;

import app.util.FragmentTransactions;

/**
 * The {@code ReportActivity} hosts the {@link androidx.fragment.app.Fragment}s that show a {@link ReportDraft}.
 * Because it is a {@code HasComponent} it provides a {@link ReportInjector} to supply
 * Fragments with the data of the {@code ReportDraft}.
 */
public class ReportActivity extends BaseActivity implements HasComponent<ReportInjector>
{
    /**
     * The Intent extra key identifying the {@link ReportDraft}.
     */
    private static final String EXTRA_REPORT_DRAFT = "com.rosenberger.telematics.service.android.EXTRA_REPORT_DRAFT";

    /**
     * The declared key for the {@code Bundle} to parcel the {@link ReportDraft}.
     */
    private static final String BUNDLE_REPORT_DRAFT = "BUNDLE_REPORT_DRAFT";

    /**
     * Set only by restoreDraft. It must be non-null afterwards, because onCreate dereferences it
     * for the title and passes it into ReportModule.
     */
    private ReportDraft draft;

    /**
     * Stays null until buildComponent runs at the end of onCreate, so getComponent returns null
     * before that point.
     */
    private ReportInjector component;

    /**
     * Generates the correct {@link Intent} for starting the
     * {@code ReportActivity} with a specific {@link ReportDraft}.
     * @param context the {@link Context} for generating the
     *                {@link Intent}
     * @param draft the {@link ReportDraft} to start with
     * @return the prepared {@code Intent} for starting the
     * {@code ReportActivity}
     */
    public static Intent createIntent(final Context context, final ReportDraft draft)
    {
        final Intent intent = new Intent(context, ReportActivity.class);
        // The draft is wrapped so it can travel as a Parcelable extra. restoreDraft unwraps it
        // under the same key on a fresh start.
        intent.putExtra(EXTRA_REPORT_DRAFT, Parcels.wrap(draft));
        return intent;
    }

    /**
     * Checks whether the {@code ReportActivity} was started without prior instantiation or it is being
     * recreated. In the first case the {@link ReportDraft} is
     * read from the starting {@link Intent} and also the header and body {@code fragment}s get added.
     * Otherwise the previous
     * {@link ReportDraft} is re-gained from the recreated
     * {@link android.os.Bundle State}.
     * @param savedInstanceState the recreated {@code State} if the
     *                           {@code ReportActivity} is being re-initialized otherwise {@code null}.
     */
    private void restoreDraft(final Bundle savedInstanceState)
    {
        // Header and overview are added only on a fresh start. On recreation, adding them again
        // would put a second pair on top of the restored ones.
        if (savedInstanceState == null)
        {
            draft = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_REPORT_DRAFT));
            final FragmentManager manager = getSupportFragmentManager();
            FragmentTransactions.addFragment(manager, app.report.overview.ReportOverviewFragment.newInstance(), R.id.fragment_header);
            // The tag is the simple class name, so any lookup of this fragment by tag must use
            // that same string.
            FragmentTransactions.addFragmentWithTag(manager, ReportOverviewFragment.newInstance(), R.id.fragment_container,
                    ReportOverviewFragment.class.getSimpleName());
        } else
        {
            // On recreation the saved copy wins over the intent extra. The extra holds the draft
            // as it was at launch, while the saved copy holds it as of onSaveInstanceState.
            draft = Parcels.unwrap(savedInstanceState.getParcelable(BUNDLE_REPORT_DRAFT));
        }
    }

    /**
     * Provides access to the {@link ReportInjector} which in turn is able to
     * provide {@code Fragment}s with the
     * {@link ReportDraft} specific data.
     * @return the {@code ReportInjector} for injecting {@code Fragment}s
     */
    @Override
    public ReportInjector getComponent()
    {
        return component;
    }

    /**
     * Builds the {@link #component} for the current {@link ReportDraft}
     * and injects this {@code Activity} with it.
     */
    protected void buildComponent()
    {
        component = ReportComponent.builder()
                                   .appComponent(getAppComponent())
                                   .activityModule(getActivityModule())
                                   .reportModule(new ReportModule(draft))
                                   .build();
        component.injectActivity(this);
    }

    /**
     * Passes the result on to the superclass.
     * @param requestCode an integer which identifies the requester of the
     *                    result
     * @param resultCode an integer which identifies the result of the
     *                   {@code Activity}
     * @param intentData an {@link Intent}  which might contain extra
     *                   information
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intentData)
    {
        super.onActivityResult(requestCode, resultCode, intentData);
    }

    /**
     * Instantiates the necessary members and adds the Fragments to display the
     * {@link ReportDraft} correctly.
     * @param savedInstanceState the recreated {@link android.os.Bundle State}
     *                           or {@code null}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_overview);
        // This title is a placeholder. It is replaced below by a draft-based title once
        // restoreDraft has run.
        setTitle(R.string.title_report_start);
        final ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
        }
        // This must come before the title choice and buildComponent, because both read draft.
        restoreDraft(savedInstanceState);
        if (draft.getTutorialType().isDistinct())
        {
            setTitle(draft.getTutorialType().title());
        } else
        {
            setTitle(draft.getTutorialName());
        }
        // Runs last because ReportModule is built from the draft restored above.
        buildComponent();
    }

    /**
     * Handles a click on the home button by calling {@link #onBackPressed()}.
     * @param item the {@link MenuItem} where the click was performed
     * @return {@code true}
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        // Returns true for every item, not just home, so no menu selection falls through to other
        // handling.
        return true;
    }

    /**
     * Packages the current {@link ReportDraft} into an bundle and saves it as {@link android.os.Bundle State}
     * under the defined key {@link #BUNDLE_REPORT_DRAFT}.
     * @param outState the {@link android.os.Bundle State} to store in
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        if (outState != null)
        {
            // Uses a different key from the intent extra. restoreDraft reads BUNDLE_REPORT_DRAFT
            // only when savedInstanceState is non-null.
            outState.putParcelable(BUNDLE_REPORT_DRAFT, Parcels.wrap(draft));
        }
        super.onSaveInstanceState(outState);
    }
}
