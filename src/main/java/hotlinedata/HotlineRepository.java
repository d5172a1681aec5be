package hotlinedata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rosenberger.telematics.service.android.R;

import app.ui.DataSource;

/**
 * The hotline's contact: call dials its number (the call button), email writes it an
 * e-mail (the e-mail button). Number and address are resource strings.
 */
public class HotlineRepository {

    private final Context context;
    private final DataSource launcher;

    public HotlineRepository(Context context, DataSource launcher) {
        this.context = context;
        this.launcher = launcher;
    }

    public void call() {
        launcher.start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.hotline_phone_number))), null);
    }

    public void email() {
        launcher.start(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.hotline_email_address))), null);
    }
}
