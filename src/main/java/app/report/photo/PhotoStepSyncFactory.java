/*
 * Supplies PhotoStepSync objects, each wired to a Context, a Navigator, a CameraHelper and a
 * ScanHelper taken from their providers at the moment get() runs.
 */
package app.report.photo;

import android.content.Context;

import javax.inject.Provider;

import app.report.camera.CameraHelper;
import app.report.camera.ScanHelper;
import navigation.Navigator;

/**
 * Each get() builds a new PhotoStepSync; the step component caches one per step.
 */
public final class PhotoStepSyncFactory implements Provider<PhotoStepSync> {
    private final Provider<Context> contextProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<CameraHelper> cameraHelperProvider;
    private final Provider<ScanHelper> scanHelperProvider;

    public PhotoStepSyncFactory(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider,
            Provider<CameraHelper> cameraHelperProvider, Provider<ScanHelper> scanHelperProvider) {
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
        this.cameraHelperProvider = cameraHelperProvider;
        this.scanHelperProvider = scanHelperProvider;
    }

    public static PhotoStepSyncFactory create(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider,
            Provider<CameraHelper> cameraHelperProvider, Provider<ScanHelper> scanHelperProvider) {
        return new PhotoStepSyncFactory(contextProvider, navigatorProvider, cameraHelperProvider, scanHelperProvider);
    }

    @Override
    public PhotoStepSync get() {
        // Calls the package-private constructor directly, which works because this factory is in
        // the same package. The four providers are asked left to right, and if any of them throws,
        // no PhotoStepSync is built.
        return new PhotoStepSync(contextProvider.get(), navigatorProvider.get(), cameraHelperProvider.get(), scanHelperProvider.get());
    }
}
