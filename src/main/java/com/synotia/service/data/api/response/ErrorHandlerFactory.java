/*
 * Singleton javax.inject Provider for ErrorHandler, also usable through its static methods.
 */
package com.synotia.service.data.api.response;

import javax.inject.Provider;

/**
 * Can create instances of {@link ErrorHandler} class.
 */
@SuppressWarnings("WeakerAccess")
public final class ErrorHandlerFactory implements Provider {
    private static final ErrorHandlerFactory INSTANCE = new ErrorHandlerFactory();

    public static ErrorHandlerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new handler on every call, and get does the same, so handlers are never shared.
     */
    public static ErrorHandler createErrorHandler() {
        return new ErrorHandler();
    }

    @Override
    public ErrorHandler get() {
        return createErrorHandler();
    }
}
