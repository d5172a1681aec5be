/*
 * Application subclass that builds the Dagger component when attached, then applies the
 * LocaleManager delegate to the base context, and applies it again to itself on every
 * configuration change.
 */
package com.synotia.service;

import android.content.Context;
import android.content.res.Configuration;

import delegate.DelegateHelper;
import locale.LocaleManager;

import base.BaseApplication;

import app.di.AppComponent;
import app.di.ApplicationModule;
import app.di.DaggerAppComponent;

public class ServiceApplication extends BaseApplication {
    private AppComponent component;
    /**
     * Package-private so that ApplicationDelegateSetter, in the same package, can assign it.
     */
    LocaleManager delegate;

    private void initComponent() {
        component = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        component.injectApplication(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The component is built and injected before DelegateHelper.apply reads delegate.
        initComponent();
        DelegateHelper.apply(base, delegate);

    }

    public LocaleManager getDelegate() {
        return delegate;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DelegateHelper.apply(this, delegate);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
