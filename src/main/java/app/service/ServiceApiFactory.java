/*
 * Builds the Retrofit ServiceApi client. createServiceApi sets up Gson with custom adapters for
 * Date, Step and StepType, and an OkHttp client with fixed timeouts and three interceptors. It
 * then points Retrofit at baseUrl(), so a client built earlier keeps the base URL it was created
 * with.
 */
package app.service;

import android.net.ConnectivityManager;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.adapter.DateAdapter;
import com.synotia.service.data.api.adapter.StepAdapter;
import com.synotia.service.data.api.adapter.StepTypeAdapter;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepType;

import app.net.interceptor.AuthHeaderInterceptor;
import app.net.interceptor.ConnectivityInterceptor;
import app.net.interceptor.JsonAcceptInterceptor;
import app.session.SessionStore;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ServiceApiFactory {

    /**
     * Passed to the AuthHeaderInterceptor of each client built.
     */
    private final SessionStore clientFactory;
    private final ConnectivityManager connectivityManager;

    public ServiceApiFactory(SessionStore clientFactory, ConnectivityManager connectivityManager) {
        this.clientFactory = clientFactory;
        this.connectivityManager = connectivityManager;
    }

    /**
     * The backend's base URL: the system property service.api.baseUrl when a run or test sets it,
     * else the backend's own. Read on each call.
     */
    public static String baseUrl() {
        return System.getProperty("service.api.baseUrl", "https://api.service.example/api/");
    }

    public ServiceApi createServiceApi() {
        // Anonymous TypeToken subclasses provide the Type objects under which the Step and
        // StepType adapters are registered.
        com.google.gson.reflect.TypeToken<Step> stepType = new com.google.gson.reflect.TypeToken<Step>() {
        };
        com.google.gson.reflect.TypeToken<StepType> stepTypeType = new com.google.gson.reflect.TypeToken<StepType>() {
        };

        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateAdapter())
                .registerTypeAdapter(stepType.getType(), new StepAdapter())
                .registerTypeAdapter(stepTypeType.getType(), new StepTypeAdapter());

        Gson gson = builder.create();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        // Interceptors run in the order added: the auth header, then the connectivity check, then
        // the JSON accept header.
        clientBuilder.addInterceptor(new AuthHeaderInterceptor(clientFactory));
        clientBuilder.addInterceptor(new ConnectivityInterceptor(connectivityManager));
        clientBuilder.addInterceptor(new JsonAcceptInterceptor());

        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(clientBuilder.build())
                .addConverterFactory(net.synovel.gson.GsonConverterFactory.create(gson))
                .build()
                .create(ServiceApi.class);
    }
}
