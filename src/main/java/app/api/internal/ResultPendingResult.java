package app.api.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class ResultPendingResult extends BasePendingResult {

    public ResultPendingResult(@RecentlyNonNull p5.f_2 client) {
        super(client);
    }

    @Override
    @RecentlyNonNull
    protected p5.j_2 b(@RecentlyNonNull Status status) {
        return status;
    }
}
