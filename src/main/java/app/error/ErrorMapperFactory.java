/*
 * Provider of ErrorMapper: create and the constructor keep the context provider, get() asks it for
 * a context each time, and newInstance builds a mapper from a context already in hand.
 */
package app.error;

import android.content.Context;

import javax.inject.Provider;

public final class ErrorMapperFactory implements Provider<ErrorMapper> {
  private final Provider<Context> contextProvider;

  public ErrorMapperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ErrorMapperFactory create(Provider<Context> contextProvider) {
    return new ErrorMapperFactory(contextProvider);
  }

  public static ErrorMapper newInstance(Context context) {
    return new ErrorMapper(context);
  }

  @Override
  public ErrorMapper get() {
    return newInstance(contextProvider.get());
  }
}
