/*
 * Provider of ScanHelper for the dependency graph. The context is taken from contextProvider on
 * each get(), and newInstance builds one from a context the caller already holds.
 */
package app.report.camera;

import android.content.Context;

import javax.inject.Provider;

/**
 * Each get() builds a new ScanHelper on the current context.
 */
public final class ScanHelperFactory implements Provider<ScanHelper> {
    private final Provider<Context> contextProvider;

    public ScanHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ScanHelperFactory create(Provider<Context> contextProvider) {
        return new ScanHelperFactory(contextProvider);
    }

    public static ScanHelper newInstance(Context context) {
        return new ScanHelper(context);
    }

    @Override
    public ScanHelper get() {
        return newInstance(contextProvider.get());
    }
}
