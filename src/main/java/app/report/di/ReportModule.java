/*
 * Holds the report draft given at construction and supplies it, along with a new
 * ActivityFragmentHolder on each call for a given BaseActivity, to DraftProvider and
 * FragmentFactory.
 */
package app.report.di;

import androidx.fragment.app.Fragment;

import base.BaseActivity;
import app.ui.ActivityFragmentHolder;
import app.ui.FragmentHolder;

import com.synotia.service.data.model.ReportDraft;

public class ReportModule {
  private final ReportDraft draft;

  public ReportModule(ReportDraft draft) {
    this.draft = draft;
  }

  FragmentHolder<Fragment> provideFragmentHolder(BaseActivity activity) {
    return new ActivityFragmentHolder(activity);
  }

  ReportDraft provideDraft() {
    return draft;
  }

}
