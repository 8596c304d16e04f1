/*
 * Turns a view click into a call that carries a fixed integer chosen at construction. One callback
 * can then tell several clicked sources apart by that id along with the view.
 */
package app.ui.click;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public interface PositionClickListener {
        void onItemClick(int sourceId, View view);
    }

    final PositionClickListener listener;
    final int sourceId;

    public ViewClickListener(PositionClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(sourceId, view);
    }
}
