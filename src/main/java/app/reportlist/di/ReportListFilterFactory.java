/*
 * Supplies the filter held by a ReportListFilterModule, either through get() or through the static
 * methods. Both routes end in provideFilterChecked, which throws NullPointerException when the
 * module's filter is null.
 */
package app.reportlist.di;

import com.synotia.service.feature.reportlist.ReportListFilter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportListFilterFactory implements Provider<ReportListFilter> {
  private final ReportListFilterModule module;

  public ReportListFilterFactory(ReportListFilterModule module) {
    this.module = module;
  }

  @Override
  public ReportListFilter get() {
    return provideFilter(module);
  }

  public static ReportListFilterFactory create(ReportListFilterModule module) {
    return new ReportListFilterFactory(module);
  }

  public static ReportListFilter provideFilter(ReportListFilterModule instance) {
    return provideFilterChecked(instance);
  }

  public static ReportListFilter provideFilterChecked(ReportListFilterModule instance) {
    return Preconditions.checkNotNull(instance.getFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
