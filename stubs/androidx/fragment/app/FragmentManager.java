// Stand-in for androidx.fragment: keeps added fragments and the back stack, runs transactions and moves fragments through their lifecycle.
package androidx.fragment.app;

import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    final FragmentActivity mHost;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    final ArrayList<Runnable> mPending = new ArrayList<>();
    int mState = INITIALIZING;
    boolean mExecuting;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    /**
     * Only added fragments are searched here; androidx also finds active fragments that were
     * removed onto the back stack.
     */
    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        }
        return null;
    }

    public void popBackStack() {
        enqueue(() -> {
            if (!mBackStack.isEmpty()) mBackStack.remove(mBackStack.size() - 1).undo();
        });
    }

    // Work runs at once once the host is created; work queued from inside a callback runs right after it.
    void enqueue(Runnable op) {
        // Unlike androidx, where commit and popBackStack schedule their work to run later on the
        // main thread, this stub runs it at once, inside the call.
        mPending.add(op);
        execPending();
    }

    void execPending() {
        if (mExecuting || mState == INITIALIZING) return;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) mPending.remove(0).run();
        } finally {
            mExecuting = false;
        }
    }

    void dispatch(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) moveTo(f, state);
        if (state == INITIALIZING) {
            for (FragmentTransaction t : mBackStack) t.destroyRemoved();
        }
        execPending();
    }

    void addFragment(Fragment f) {
        if (!mAdded.contains(f)) mAdded.add(f);
        f.mAdded = true;
        moveTo(f, mState);
    }

    void removeFragment(Fragment f, boolean keep) {
        mAdded.remove(f);
        f.mAdded = false;
        moveTo(f, keep ? CREATED : INITIALIZING);
    }

    void moveTo(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case INITIALIZING:
                    f.mHost = mHost;
                    f.onAttach(mHost);
                    f.onCreate(null);
                    break;
                case CREATED:
                    ViewGroup container = f.mContainerId != 0 ? (ViewGroup) mHost.findViewById(f.mContainerId) : null;
                    f.mContainer = container;
                    f.mView = f.onCreateView(mHost.getLayoutInflater(), container, null);
                    if (f.mView != null) {
                        if (container != null) container.addView(f.mView);
                        f.onViewCreated(f.mView, null);
                    }
                    f.onActivityCreated(null);
                    break;
                case VIEW_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
            }
            f.mState++;
        }
        while (f.mState > target) {
            switch (f.mState) {
                case RESUMED:
                    f.onPause();
                    break;
                case STARTED:
                    f.onStop();
                    break;
                case VIEW_CREATED:
                    f.onDestroyView();
                    if (f.mContainer != null && f.mView != null) f.mContainer.removeView(f.mView);
                    f.mView = null;
                    f.mContainer = null;
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
            }
            f.mState--;
        }
    }
}
