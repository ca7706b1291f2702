/*
 * Blocks the caller until a task completes or a timeout passes, then returns its result or turns
 * the outcome into an exception. Completion is signalled through a latch counted down by a
 * listener run on a shared executor.
 */
package app.tasks;

import android.os.Looper;

import app.async.Task;
import app.callbacks.CallbackAdapter;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskAwaiter {
    public static final ExecutorService continuationExecutor = ExecutorUtils.newExecutor("awaitEvenIfOnMainThread task continuation executor");

    public static Object awaitResult(Task task) throws InterruptedException, TimeoutException {
        final CountDownLatch latch = new CountDownLatch(1);
        CallbackAdapter continuation = new CallbackAdapter(latch, 6);
        task.addOnCompleteListener(continuationExecutor, continuation);
        // waits a shorter time on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            latch.await(3, TimeUnit.SECONDS);
        } else {
            latch.await(4, TimeUnit.SECONDS);
        }
        // The latch wait returns on timeout without error, so the task state decides the outcome.
        if (task.isSuccessful()) {
            return task.getResult();
        } else if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        } else {
            // A finished but failed task is wrapped; one still running after the wait times out.
            if (task.isComplete()) {
                throw new IllegalStateException(task.getException());
            }

            throw new TimeoutException();
        }
    }
}
