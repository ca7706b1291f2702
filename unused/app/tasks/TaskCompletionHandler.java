/*
 * Forwards a finished task's outcome into a TaskCompletionSource: a result on success, otherwise
 * its exception. Kinds 0 and 1 behave the same, using the try setters; any other kind uses
 * setResult and sets the exception on the source's task.
 */
package app.tasks;

import app.async.Continuation;
import app.async.Task;
import app.async.TaskCompletionSource;

public final class TaskCompletionHandler implements Continuation {
    public final int kind;
    public final TaskCompletionSource handler;

    public TaskCompletionHandler(TaskCompletionSource source, int kind) {
        this.kind = kind;
        this.handler = source;
    }

    @Override
    public final Object then(Task task) {
        // The kind only selects which setters are used; none changes which outcome is forwarded.
        switch (this.kind) {
            case 0:
                boolean successful = task.isSuccessful();
                TaskCompletionSource source = this.handler;
                if (successful) {
                    source.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    source.trySetException(task.getException());
                }
                return null;
            case 1:
                boolean successful2 = task.isSuccessful();
                TaskCompletionSource source2 = this.handler;
                if (successful2) {
                    source2.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    source2.trySetException(task.getException());
                }
                return null;
            default:
                boolean successful3 = task.isSuccessful();
                TaskCompletionSource source3 = this.handler;
                if (successful3) {
                    source3.setResult(task.getResult());
                } else if (task.getException() != null) {
                    Exception exception = task.getException();
                    // Goes through the source's task directly rather than a setter on the source
                    // itself.
                    source3.task.setException(exception);
                }
                return null;
        }
    }
}
