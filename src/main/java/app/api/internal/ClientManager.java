package app.api.internal;

import android.os.Handler;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the clients that the calls of this package run against. Its runnables and listeners post
 * to its handler.
 */
public class ClientManager {

    final Handler handler;

    public ClientManager(Handler handler) {
        this.handler = handler;
    }

    /**
     * One client of the manager, with the listeners registered on it under their keys.
     */
    public class ClientHolder<O extends Api.ApiOptions> {
        final ClientManager manager = ClientManager.this;
        final Api.Client apiClient;
        private final Map<ListenerKey<?>, RegisteredListener> listeners = new HashMap<>();

        public ClientHolder(Api.Client apiClient) {
            this.apiClient = apiClient;
        }

        public Api.AnyClient getClient() {
            return apiClient;
        }

        public Map<ListenerKey<?>, RegisteredListener> getListeners() {
            return listeners;
        }

        void stopConnection() {
            apiClient.disconnect();
        }
    }
}
