// Stand-in for androidx.swiperefreshlayout: a FrameLayout keeping the refreshing flag and the refresh listener and firing it when pulled down from the top.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private boolean mRefreshing;
    private OnRefreshListener mListener;
    private float mDownY = -1;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Only the flag changes; nothing is drawn, unlike androidx, which shows or hides the
        // spinner.
        mRefreshing = refreshing;
    }

    // A downward drag that starts while the content is scrolled to its top is taken over by this layout.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (!isEnabled() || mRefreshing || (child != null && child.canScrollVertically(-1))) return false;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDownY >= 0 && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && mDownY >= 0 && !mRefreshing
                && ev.getY() - mDownY > 64 * getResources().getDisplayMetrics().density) {
            mRefreshing = true;
            if (mListener != null) mListener.onRefresh();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) mDownY = -1;
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
