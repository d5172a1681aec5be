/*
 * Implements both text callback methods as no-ops, so subclasses override only what they need.
 */
package listener;

import app.report.photo.PhotoStepSync;

public abstract class AbstractTextCallback implements PhotoStepSync.TextCallback {
    @Override
    public void onSuccess(String responseText) {

    }

    @Override
    public void onFailure(String responseMessage) {

    }
}
