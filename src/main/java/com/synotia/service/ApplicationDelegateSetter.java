package com.synotia.service;

import delegate.ReportStepBindingBase;

public final class ApplicationDelegateSetter {
  // Injects the delegate into the application's field.
  public static void setDelegate(ServiceApplication application, ReportStepBindingBase delegate) {
    // No null check; a null delegate is stored as given.
    application.delegate = delegate;
  }
}
