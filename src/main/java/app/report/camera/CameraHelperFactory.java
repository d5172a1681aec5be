/*
 * Provider of CameraHelper for the dependency graph. The context is taken from contextProvider on
 * each get(), and newInstance builds one from a context the caller already holds.
 */
package app.report.camera;

import android.content.Context;

import javax.inject.Provider;

/**
 * Each get() builds a new CameraHelper on the current context.
 */
public final class CameraHelperFactory implements Provider<CameraHelper> {
    private final Provider<Context> contextProvider;

    public CameraHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CameraHelperFactory create(Provider<Context> contextProvider) {
        return new CameraHelperFactory(contextProvider);
    }

    public static CameraHelper newInstance(Context context) {
        return new CameraHelper(context);
    }

    @Override
    public CameraHelper get() {
        return newInstance(contextProvider.get());
    }
}
