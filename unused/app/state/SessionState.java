/*
 * Interface for a session object. It accepts PageRequest submissions and reports ready, active and
 * running flags. It also exposes a title, a count, HighlightRange records and a raw listener set,
 * and can be observed, reset and released.
 */
package app.state;

import androidx.lifecycle.a0_2;

import model.HighlightRange;

import service.CallContext;

import service.PageRequest;

import java.util.Set;

public interface SessionState {

    void submit(PageRequest request);

    boolean isReady();

    boolean isActive();

    void process(CallContext ctx, Set listeners);

    void setName(String name);

    String getTitle();

    HighlightRange[] getRecords();

    Set getListeners();

    void observe(a0_2 owner);

    void reset();

    int getCount();

    void release();

    boolean isRunning();
}
