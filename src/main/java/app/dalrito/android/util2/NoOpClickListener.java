/*
 * A do-nothing click listener, shared through one static instance, for views that should take taps
 * without reacting to them.
 */
package app.dalrito.android.util2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {

    }
}
