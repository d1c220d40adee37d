/*
 * Runs a PriorityRunnable built with the background priority on a new thread already set to
 * background priority. The test expects the delegate to read the default priority instead.
 */
package app.thread;

import static org.junit.Assert.assertEquals;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityRunnableTest {

    @Test
    public void delegateRunsAtDefaultPriority() throws InterruptedException {
        // A one-element array lets the lambda hand its reading back. MIN_VALUE remains if the
        // delegate never ran.
        int[] priority = {Integer.MIN_VALUE};
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            new PriorityRunnable(() -> priority[0] = Process.getThreadPriority(Process.myTid()),
                    Process.THREAD_PRIORITY_BACKGROUND).run();
        });
        thread.start();
        // Joining makes the delegate's write visible here before the assertion.
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, priority[0]);
    }
}
