/*
 * Adds a bearer token to each outgoing OkHttp request when the session store reports a valid
 * token; otherwise the request goes on unchanged. The request is rebuilt with its original method
 * and body before the header is added.
 */
package app.net.interceptor;

import app.session.SessionStore;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class AuthHeaderInterceptor implements Interceptor {
    private final SessionStore authorizationTokenProvider;

    public AuthHeaderInterceptor(SessionStore authorizationTokenProvider) {
        this.authorizationTokenProvider = authorizationTokenProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder().method(originalRequest.method(), originalRequest.body());

        //add the Authorization header
        if (authorizationTokenProvider.getToken().isValid()) {
            builder.header("Authorization", String.format("Bearer %s", authorizationTokenProvider.getToken().getAccessToken()));
        }

        return chain.proceed(builder.build());
    }
}
