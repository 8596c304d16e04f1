/*
 * Single callback invoked when the user asks to retry something.
 */
package app.callback;

public interface RetryCallback {
    void onRetry();
}
