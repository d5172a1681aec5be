/*
 * Runs ErrorMapper, built by its factory from the Robolectric application context, over a table of
 * throwables. Each one must give its expected user-facing message through both toMessage and map.
 */
package app.error;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.rosenberger.telematics.service.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import errors.ErrorCondition;
import errors.ErrorConditionException;
import exception.NoConnectionException;
import exceptions.ClientException;
import exceptions.ServerException;

@RunWith(RobolectricTestRunner.class)
public class ErrorMapperTest {

    @Test
    public void eachKindOfErrorGetsItsMessage() {
        Context context = RuntimeEnvironment.getApplication();
        ErrorMapper mapper = ErrorMapperFactory.create(() -> context).get();
        // Each row pairs a throwable with its expected text. A ClientException that has a message
        // shows that message itself. One with a null message gets msg_error_client formatted with
        // its code, 404. ServerException always gets the generic server text, whatever its message
        // says.
        Object[][] cases = {
                {new ErrorConditionException(ErrorCondition.BEACON_DIAGNOSIS_TIMEOUT),
                        context.getString(R.string.msg_error_condition_beacon_diagnosis_timeout)},
                {new ClientException("The report is closed", 409), "The report is closed"},
                {new ClientException(null, 404), context.getString(R.string.msg_error_client, 404)},
                {new ServerException("NullPointerException"), context.getString(R.string.msg_error_server)},
                {new NoConnectionException(), context.getString(R.string.msg_error_no_connection)},
                {new IOException("timeout"), context.getString(R.string.msg_error_network)},
                {new IllegalStateException("bug"), context.getString(R.string.msg_error_unknown)},
        };
        for (Object[] c : cases) {
            // The case's simple class name is the assertion message, so a failure shows which row
            // broke. The same expected text is then checked against map.
            assertEquals(c[0].getClass().getSimpleName(), c[1], mapper.toMessage((Throwable) c[0]));
            assertEquals(c[1], mapper.map((Throwable) c[0]));
        }
    }
}
