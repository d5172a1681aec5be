/*
 * Stops a request before it reaches the network when the device has no active connection.
 * Otherwise the request passes down the chain untouched.
 */
package app.net.interceptor;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import exception.NoConnectionException;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class ConnectivityInterceptor implements Interceptor {

    private final ConnectivityManager connectivityManager;

    public ConnectivityInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null NetworkInfo means no network is active. Either case throws NoConnectionException,
        // so chain.proceed is never called.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            throw new NoConnectionException();
        } else {
            return chain.proceed(request);
        }
    }
}
