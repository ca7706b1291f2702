/*
 * Callback interface taking an integer progress value and a completion call.
 */
package app.state;

public interface ProgressListener {
    void onProgress(int resource);
    void onComplete();
}
