/*
 * A click listener that does nothing, shared through one static instance, for views whose taps
 * should be consumed without effect.
 */
package app.dalrito.android.util2;

import android.view.View;

public final class IgnoreClickListener implements View.OnClickListener {
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();
    @Override
    public final void onClick(View view) {
    }
}
