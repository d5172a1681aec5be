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

import k7.f_2;
import k7.g_2;

import p9.z_2;

import pa.v_2;

/**
 * Each call to createServiceApi builds a new client and a new API. Nothing is reused between
 * calls.
 */
public class ServiceApiFactory {

    private final SessionStore clientFactory;
    private final ConnectivityManager connectivityManager;

    public ServiceApiFactory(SessionStore clientFactory, ConnectivityManager connectivityManager) {
        this.clientFactory = clientFactory;
        this.connectivityManager = connectivityManager;
    }

    public ServiceApi createServiceApi() {
        p7.a_2<Step> stepType = new p7.a_2<Step>() {
        };
        p7.a_2<StepType> stepTypeType = new p7.a_2<StepType>() {
        };

        // Custom JSON adapters for Date, Step and StepType. Any further model type with its own
        // format needs its own registration here.
        g_2 builder = new g_2()
                .c(Date.class, new DateAdapter())
                .c(stepType.e(), new StepAdapter())
                .c(stepTypeType.e(), new StepTypeAdapter());

        f_2 gson = builder.b();

        z_2.a_2 clientBuilder = new z_2.a_2();
        // Three timeouts: 10, 10 and 30 seconds.
        clientBuilder.c(10L, TimeUnit.SECONDS);
        clientBuilder.G(10L, TimeUnit.SECONDS);
        clientBuilder.F(30L, TimeUnit.SECONDS);
        // Every request goes through interceptors built from the session store and connectivity
        // manager passed in. They are added in this order.
        clientBuilder.a(new AuthHeaderInterceptor(clientFactory));
        clientBuilder.a(new ConnectivityInterceptor(connectivityManager));
        clientBuilder.a(new JsonAcceptInterceptor());

        return new v_2.b_2()
                .b("https://api.service.example/api/")
                .f(clientBuilder.b())
                .a(qa.a_2.g(gson))
                .d()
                .b(ServiceApi.class);
    }
}
