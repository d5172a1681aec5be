/*
 * Rebuilds each request with its original method and body, then passes it down the chain.
 */
package app.net.interceptor;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * An interceptor which adds header {@code Accept: application/json}
 * to the request.
 */
public class JsonAcceptInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder().method(originalRequest.method(), originalRequest.body());

        // header() replaces an existing Accept value rather than adding a second one.
        builder.header("Accept", "application/json");

        return chain.proceed(builder.build());
    }
}
