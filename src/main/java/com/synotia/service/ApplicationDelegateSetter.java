package com.synotia.service;

import locale.LocaleManager;

public final class ApplicationDelegateSetter {
  // Injects the delegate into the application's field.
  public static void setDelegate(ServiceApplication application, LocaleManager delegate) {
    // No null check; a null delegate is stored as given.
    application.delegate = delegate;
  }
}
