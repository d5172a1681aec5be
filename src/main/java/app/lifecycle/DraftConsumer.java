/*
 * Callback contract that receives one DeviceScanFragment.
 */
package app.lifecycle;

import app.devicescan.DeviceScanFragment;

public interface DraftConsumer {
    void accept(DeviceScanFragment t);
}
