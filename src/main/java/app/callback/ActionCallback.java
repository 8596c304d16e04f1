package app.callback;

/**
 * Subclasses supply onComplete; unless overridden, onAction simply counts as completion.
 */
public abstract class ActionCallback {
    public abstract void onComplete();

    // the dialog's cancel button reports here (CancelButtonListener)
    public void onAction() {
        onComplete();
    }
}
