/*
 * Provider that builds a ReportDraftUseCase from a report data source and a user repository. get()
 * delegates to newInstance with the two stored providers, and create only calls the constructor.
 */
package devicedetails;

import com.synotia.service.feature.devicedetails.ReportDraftUseCase;

import javax.inject.Provider;

import app.repository.ReportDataSource;
import app.repository.UserRepository;

/**
 * Builds a ReportDraftUseCase.
 */
public final class DeviceInteractorFactory implements Provider<ReportDraftUseCase> {

    /**
     * Kept unresolved: the repositories are fetched from these only when get() runs, not when the
     * factory is built.
     */
    private final Provider<ReportDataSource> dataRepositoryProvider;
    private final Provider<UserRepository> settingsRepositoryProvider;

    public DeviceInteractorFactory(Provider<ReportDataSource> dataRepositoryProvider, Provider<UserRepository> settingsRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static DeviceInteractorFactory create(Provider<ReportDataSource> dataRepositoryProvider,
                                                       Provider<UserRepository> settingsRepositoryProvider) {
        return new DeviceInteractorFactory(dataRepositoryProvider, settingsRepositoryProvider);
    }

    public static ReportDraftUseCase newInstance(Provider<ReportDataSource> dataRepository, Provider<UserRepository> settingsRepository) {
        // Both providers are resolved on every call, so each get() returns a new use case with
        // nothing cached.
        return new ReportDraftUseCase(dataRepository.get(), settingsRepository.get());
    }

    /**
     * Whether use cases share repositories depends on the providers passed in, since each get()
     * asks them again.
     */
    @Override
    public ReportDraftUseCase get() {
        return newInstance(dataRepositoryProvider, settingsRepositoryProvider);
    }
}
