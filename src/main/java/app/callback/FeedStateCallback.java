/*
 * Receives a section's seen-range row once it has been saved.
 */
package app.callback;

import app.dalrito.android.model.ProductPrice;

public abstract class FeedStateCallback {
    public abstract void onStateSaved(ProductPrice model);
}
