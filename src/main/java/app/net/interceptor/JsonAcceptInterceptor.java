package app.net.interceptor;

import java.io.IOException;

import p9.c0_2;
import p9.e0_2;
import p9.w_2;

/**
 * An interceptor which adds header {@code Accept: application/json}
 * to the request.
 */
public class JsonAcceptInterceptor implements w_2 {

    /**
     * Every request gets Accept set to application/json, whatever accept value the caller set.
     */
    @Override
    public e0_2 a(w_2.a_2 chain) throws IOException {
        c0_2 originalRequest = chain.f();
        c0_2.a_2 builder = originalRequest.h().e(originalRequest.g(), originalRequest.a());

        builder.a("Accept", "application/json");

        return chain.c(builder.b());
    }
}
