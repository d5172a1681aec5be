package devicedetails;

import com.synotia.service.feature.devicedetails.ReportDraftUseCase;

import javax.inject.Provider;

import app.repository.ReportDataSource;
import app.repository.UserRepository;

/**
 * Despite its name, this builds a ReportDraftUseCase, not a presenter.
 */
public final class DeviceDetailsPresenterFactory implements Provider<ReportDraftUseCase> {

    private final Provider<ReportDataSource> dataRepositoryProvider;
    private final Provider<UserRepository> settingsRepositoryProvider;

    public DeviceDetailsPresenterFactory(Provider<ReportDataSource> dataRepositoryProvider, Provider<UserRepository> settingsRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static DeviceDetailsPresenterFactory create(Provider<ReportDataSource> dataRepositoryProvider,
                                                       Provider<UserRepository> settingsRepositoryProvider) {
        return new DeviceDetailsPresenterFactory(dataRepositoryProvider, settingsRepositoryProvider);
    }

    public static ReportDraftUseCase newInstance(Provider<ReportDataSource> dataRepository, Provider<UserRepository> settingsRepository) {
        // Both providers are resolved on every call, so each get() returns a new use case with
        // nothing cached.
        return new ReportDraftUseCase(dataRepository.get(), settingsRepository.get());
    }

    @Override
    public ReportDraftUseCase get() {
        return newInstance(dataRepositoryProvider, settingsRepositoryProvider);
    }
}
