/*
 * Exposes ReportModule.provideDraft as a Provider. get and both static methods return the module's
 * draft, and provideDraftFrom throws NullPointerException with its message if the module returns
 * null. ReportComponent wraps create's result in DoubleCheck, so the draft is fetched once per
 * component.
 */
package app.report.di;

import com.synotia.service.data.model.ReportDraft;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DraftProvider implements Provider<ReportDraft> {
  private final ReportModule module;

  public DraftProvider(ReportModule module) {
    this.module = module;
  }

  public static DraftProvider create(ReportModule module) {
    return new DraftProvider(module);
  }

  public static ReportDraft provideDraft(ReportModule module) {
    return provideDraftFrom(module);
  }

  public static ReportDraft provideDraftFrom(ReportModule module) {
    return Preconditions.checkNotNull(module.provideDraft(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReportDraft get() {
    return DraftProvider.provideDraft(module);
  }
}
