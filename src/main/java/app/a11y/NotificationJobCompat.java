/*
 * Static helpers that pass straight through to JobInfo.Builder and Notification builders:
 * content-trigger URIs for jobs, the trigger content delays, permission for generated replies on
 * actions, and clearing the remote input history. Each method makes one platform call and keeps no
 * state.
 */
package app.a11y;

import android.app.Notification;
import android.app.job.JobInfo;
import android.net.Uri;

public abstract class NotificationJobCompat {
    public static void noOp() {
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }


    public static void clearRemoteInputHistory(Notification.Builder builder) {
        // The cast selects the CharSequence[] overload, and passing null leaves the notification
        // with no remote input history.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allowed) {
        builder.setAllowGeneratedReplies(allowed);
    }

    public static void setTriggerContentMaxDelay(JobInfo.Builder builder, long durationMs) {
        builder.setTriggerContentMaxDelay(durationMs);
    }

    public static void setTriggerContentUpdateDelay(JobInfo.Builder builder, long durationMs) {
        builder.setTriggerContentUpdateDelay(durationMs);
    }
}
