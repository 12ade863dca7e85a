/*
 * Checks that DispatchRunnable, run on the main executor, passes each posted value to the holder's
 * callback in posting order. It also checks that a run with no callback set does not fail the
 * test.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.platform.PlatformTextHelper;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    @Test
    public void deliversValuesOnceACallbackIsSet() {
        Executor executor = PlatformTextHelper.getMainExecutor(RuntimeEnvironment.getApplication());
        CallbackHolder holder = new CallbackHolder();
        List<Boolean> values = new ArrayList<>();
        executor.execute(new DispatchRunnable(holder, true));
        // Idling runs the first runnable while the holder's callback is still null, so the test
        // fails if that case throws.
        ShadowLooper.idleMainLooper();

        holder.callback = values::add;
        executor.execute(new DispatchRunnable(holder, true));
        executor.execute(new DispatchRunnable(holder, false));
        ShadowLooper.idleMainLooper();
        // Only the two later values are expected, and in posting order, true then false.
        assertEquals(List.of(true, false), values);
    }
}
