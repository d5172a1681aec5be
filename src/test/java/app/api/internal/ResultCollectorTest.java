/*
 * Checks that ResultCollector completes its task only when every key it was given has a result.
 * The map it completes with holds each key's message, and the task fails with
 * AvailabilityException if any result is not a success.
 */
package app.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import app.report.devices.AvailabilityException;

@RunWith(RobolectricTestRunner.class)
public class ResultCollectorTest {

    /**
     * Each key gets its own anonymous options instance, so first and second are two separate keys
     * in the collector.
     */
    private final ApiKey<?> first = ApiKey.of(null, new Api.ApiOptions.NotRequiredOptions() {});
    private final ApiKey<?> second = ApiKey.of(null, new Api.ApiOptions.NotRequiredOptions() {});

    @Test
    public void completesWithTheMessagesOnceEveryKeyHasAResultAndFailsOnAnyFailure() {
        ResultCollector collector = new ResultCollector(Arrays.asList(first, second));
        assertEquals(2, collector.getKeys().size());
        collector.recordResult(first, new ConnectionResult(ConnectionResult.SUCCESS), "one");
        Task<Map<ApiKey<?>, String>> task = collector.getTask();
        // Only one of the two keys has a result at this point, so the task must still be open.
        assertFalse(task.isComplete());
        collector.recordResult(second, new ConnectionResult(ConnectionResult.SUCCESS), "two");
        assertEquals("two", task.getResult().get(second));

        ResultCollector failing = new ResultCollector(Arrays.asList(first, second));
        failing.recordResult(first, new ConnectionResult(ConnectionResult.SUCCESS), "one");
        // Here the second result carries SERVICE_MISSING instead of SUCCESS. That alone turns the
        // whole task into a failure, even though the first key succeeded.
        failing.recordResult(second, new ConnectionResult(ConnectionResult.SERVICE_MISSING), "two");
        assertTrue(failing.getTask().getException() instanceof AvailabilityException);
    }
}
