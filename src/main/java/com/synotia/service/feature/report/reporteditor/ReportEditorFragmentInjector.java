package com.synotia.service.feature.report.reporteditor;

import editor.ReportEditorViewModel;

import navigation.StepCompletionListener;

/**
 * The fields of the {@code injected Fragment} are injected by the
 * generated setter methods defined here.
 */

public final class ReportEditorFragmentInjector
{
    /**
     * Sets the given {@link ReportEditorViewModel} to the
     * needed {@link ReportEditorFragment}.
     * @param instance  the fragment to inject
     * @param presenter to inject
     */
    public static void setPresenter(final ReportEditorFragment instance, final ReportEditorViewModel presenter)
    {
        // Writes the package-private field directly, so this class must stay in the same package
        // as ReportEditorFragment.
        instance.presenter = presenter;
    }

    /**
     * Same direct field write as setPresenter, for the listener the navigation callback is
     * attached to.
     */
    public static void setNavigationListener(final ReportEditorFragment instance, final StepCompletionListener listener)
    {
        instance.navigationListener = listener;
    }
}
