package app.net.interceptor;

import auth.AuthorizationTokenProvider;

import java.io.IOException;

import p9.c0_2;
import p9.e0_2;
import p9.w_2;

/**
 * Adds a bearer Authorization header to each request, but only while the token provider reports a
 * valid token.
 */
public class AuthHeaderInterceptor implements w_2 {
    private final AuthorizationTokenProvider authorizationTokenProvider;

    public AuthHeaderInterceptor(AuthorizationTokenProvider authorizationTokenProvider) {
        this.authorizationTokenProvider = authorizationTokenProvider;
    }

    @Override
    public e0_2 a(w_2.a_2 chain) throws IOException {
        c0_2 originalRequest = chain.f();
        c0_2.a_2 builder = originalRequest.h().e(originalRequest.g(), originalRequest.a());

        //add the Authorization header
        if (authorizationTokenProvider.getToken().isValid()) {
            builder.a("Authorization", String.format("Bearer %s", authorizationTokenProvider.getToken().getAccessToken()));
        }

        return chain.c(builder.b());
    }
}
