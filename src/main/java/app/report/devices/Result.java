package app.report.devices;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * Any outcome that exposes a non-null Status.
 */
public interface Result {
    @RecentlyNonNull
    Status getStatus();
}
