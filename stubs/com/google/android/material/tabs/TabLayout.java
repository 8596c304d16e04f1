// Stand-in for Material: a scrollable row of clickable tab views, with selection listeners and two-way linking to a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;

/**
 * Unlike Material, all tabs always share the width equally, with no mode or gravity setting, and
 * tab views show text or a custom view but no icon.
 */
public class TabLayout extends HorizontalScrollView {
    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicator = new Paint();
    private Tab mSelected;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private ViewPager.OnPageChangeListener mPageListener;
    private OnTabSelectedListener mPagerTabListener;
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        // Only onChanged repopulates here, whereas Material also repopulates on onInvalidated.
        @Override
        public void onChanged() {
            populateFromPager();
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mIndicator.setColor(a.getColor(0, 0xff000000));
        a.recycle();
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        // There is no check that the tab came from this layout's newTab; Material throws
        // IllegalArgumentException for a tab from another TabLayout.
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) selectTab(tab);
    }

    public void removeAllTabs() {
        mStrip.removeAllViews();
        mTabs.clear();
        mSelected = null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return mSelected != null ? mSelected.mPosition : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    // Listeners are called last-added first, as in Material.
    public void selectTab(Tab tab) {
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (tab == mSelected) {
            if (tab != null) for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabReselected(tab);
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        if (old != null) {
            old.mView.setSelected(false);
            for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabUnselected(old);
        }
        if (tab != null) {
            tab.mView.setSelected(true);
            for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabSelected(tab);
        }
        invalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
            removeOnTabSelectedListener(mPagerTabListener);
        }
        if (mPagerAdapter != null) mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        mPager = viewPager;
        mPagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        if (viewPager == null) {
            removeAllTabs();
            return;
        }
        mPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position != getSelectedTabPosition() && position < getTabCount()) selectTab(getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        mPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                mPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        addOnTabSelectedListener(mPagerTabListener);
        if (mPagerAdapter != null) mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        populateFromPager();
    }

    private void populateFromPager() {
        removeAllTabs();
        if (mPagerAdapter == null) return;
        for (int i = 0; i < mPagerAdapter.getCount(); i++) addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        int current = mPager.getCurrentItem();
        if (current < getTabCount()) selectTab(getTabAt(current));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected != null) {
            View v = mSelected.mView;
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(v.getLeft(), getHeight() - h, v.getRight(), getHeight(), mIndicator);
        }
    }

    public static class Tab {
        final TabLayout mParent;
        final FrameLayout mView;
        final TextView mTextView;
        int mPosition = -1;
        CharSequence mText;
        View mCustomView;

        Tab(TabLayout parent) {
            mParent = parent;
            mView = new FrameLayout(parent.getContext());
            mView.setClickable(true);
            mView.setOnClickListener(v -> select());
            mTextView = new TextView(parent.getContext());
            mTextView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            mTextView.setPadding(pad, 0, pad, 0);
            mView.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mTextView.setText(text);
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        // The custom view takes the place of the text inside the tab view.
        public Tab setCustomView(View view) {
            mView.removeAllViews();
            mCustomView = view;
            View shown = view != null ? view : mTextView;
            if (shown.getParent() != null) ((ViewGroup) shown.getParent()).removeView(shown);
            mView.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        public boolean isSelected() {
            return mParent.mSelected == this;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
