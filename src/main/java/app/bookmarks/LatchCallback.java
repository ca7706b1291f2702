/*
 * Releases a single-count CountDownLatch on success, failure or cancel, so a thread waiting on it
 * continues whatever the task's outcome. Only the no-argument constructor creates that latch; the
 * other constructor stores the activity as target.
 */
package app.bookmarks;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;

import java.util.concurrent.CountDownLatch;

import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;

public final class LatchCallback implements SuccessListener, FailureListener, CancelListener {

    public final Object target;

    public LatchCallback() {
        target = new CountDownLatch(1);
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onSuccess(Object o) {
        ((CountDownLatch) target).countDown();
    }

    public LatchCallback(MainFragmentActivity target) {
        this.target = target;
    }

}
