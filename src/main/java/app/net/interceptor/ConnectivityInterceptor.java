package app.net.interceptor;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import exception.NoConnectionException;

import java.io.IOException;

import p9.c0_2;
import p9.e0_2;
import p9.w_2;

public class ConnectivityInterceptor implements w_2 {

    private final ConnectivityManager connectivityManager;

    public ConnectivityInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Fails fast before the request is passed on down the chain.
     */
    @Override
    public e0_2 a(w_2.a_2 chain) throws IOException {
        c0_2 request = chain.f();
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network gives null here. A network that is still connecting counts as online,
        // so the request may still fail later.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            throw new NoConnectionException();
        } else {
            return chain.c(request);
        }
    }
}
