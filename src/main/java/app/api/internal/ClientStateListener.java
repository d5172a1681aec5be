/*
 * Passes background-state changes from BackgroundDetector to the ClientManager's handler as a
 * message with what 1 and the new state boxed as a Boolean. The handler then processes the change
 * itself, not on the caller's thread.
 */
package app.api.internal;

import com.google.android.gms.common.api.internal.BackgroundDetector;

final class ClientStateListener implements BackgroundDetector.BackgroundStateChangeListener {

    private final ClientManager client;

    ClientStateListener(ClientManager clientManager) {
        this.client = clientManager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean state) {
        this.client.handler.sendMessage(this.client.handler.obtainMessage(1, Boolean.valueOf(state)));
    }
}
