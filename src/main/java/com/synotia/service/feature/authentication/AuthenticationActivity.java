/*
 * Hosts the login screen. On first creation it adds a LoginFragment, then builds the
 * authentication Dagger component, which injects the LoginManager delegate and is handed to
 * children through getComponent. After injection it gives the delegate an intent provider whose
 * failure intent reopens this activity. Later intents that reach the running activity go to the
 * delegate's handleRedirect, and onDestroy calls the delegate's reset.
 */
package com.synotia.service.feature.authentication;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rosenberger.telematics.service.android.R;

import app.auth.LoginManager;
import authentication.di.AuthenticationComponent;
import authentication.di.DaggerAuthenticationComponent;
import base.BaseActivity;
import app.di.HasComponent;
import login.LoginFragment;
import app.util.FragmentTransactions;

public class AuthenticationActivity extends BaseActivity implements HasComponent<AuthenticationComponent> {
    /**
     * Request code for the failure PendingIntent; Android treats pending intents with equal
     * request code and intent as the same one.
     */
    private final int requestCode = 100;

    LoginManager delegate;

    private AuthenticationComponent component;

    public static Intent createIntent(Context context) {
        return new Intent(context, AuthenticationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);

        initFragment(savedInstanceState);
        initComponent();

        // Must run after initComponent, because delegate is only assigned by injection and is null
        // before it.
        delegate.setIntentProvider(new LoginManager.BaseIntentProvider() {
            @Override
            public PendingIntent createFailureIntent(Context context) {
                // The failure intent points back at this same activity.
                return PendingIntent.getActivity(
                        context,
                        requestCode,
                        AuthenticationActivity.createIntent(context),
                        android.app.PendingIntent.FLAG_MUTABLE);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        delegate.handleRedirect(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.reset();
    }

    private void initFragment(Bundle savedInstanceState) {
        // Only on first creation; on recreation the fragment manager restores the fragment, so
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            LoginFragment fragment = LoginFragment.newInstance();
            FragmentTransactions.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_container);
        }
    }

    protected void initComponent() {
        component = DaggerAuthenticationComponent.builder()
                .activity(activity())
                .appComponent(appComponent())
                .build();
        component.inject(this);
    }

    @Override
    public AuthenticationComponent getComponent() {
        return component;
    }

}
