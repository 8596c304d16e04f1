package app.callback;

public abstract class ActionCallback {
    public void onComplete() {
    }

    // the dialog's cancel button reports here (CancelButtonListener)
    public void onAction() {
        onComplete();
    }
}
