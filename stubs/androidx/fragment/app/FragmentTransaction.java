// Stand-in for androidx.fragment: a list of add/replace/remove operations, run by the FragmentManager on commit and undone on pop.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3;

    final FragmentManager mManager;
    final ArrayList<Object[]> mOps = new ArrayList<>();
    // what the run really did: {Boolean added, Fragment}
    final ArrayList<Object[]> mDone = new ArrayList<>();
    boolean mAddToBackStack;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Object[]{REMOVE, fragment});
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public int commit() {
        mManager.enqueue(this::run);
        return 0;
    }

    public int d() {
        return commit();
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    private FragmentTransaction op(int cmd, int containerViewId, Fragment fragment, String tag) {
        fragment.mContainerId = containerViewId;
        if (tag != null) fragment.mTag = tag;
        mOps.add(new Object[]{cmd, fragment});
        return this;
    }

    void run() {
        for (Object[] op : mOps) {
            Fragment f = (Fragment) op[1];
            if ((Integer) op[0] == REPLACE) {
                for (Fragment old : new ArrayList<>(mManager.mAdded)) {
                    if (old != f && old.mContainerId == f.mContainerId) {
                        mManager.removeFragment(old, mAddToBackStack);
                        mDone.add(new Object[]{false, old});
                    }
                }
            }
            if ((Integer) op[0] == REMOVE) {
                mManager.removeFragment(f, mAddToBackStack);
            } else {
                mManager.addFragment(f);
            }
            mDone.add(new Object[]{(Integer) op[0] != REMOVE, f});
        }
        if (mAddToBackStack) mManager.mBackStack.add(this);
    }

    void undo() {
        for (int i = mDone.size() - 1; i >= 0; i--) {
            Fragment f = (Fragment) mDone.get(i)[1];
            if ((Boolean) mDone.get(i)[0]) mManager.removeFragment(f, false);
            else mManager.addFragment(f);
        }
    }

    void destroyRemoved() {
        for (Object[] done : mDone) {
            if (!(Boolean) done[0]) mManager.moveTo((Fragment) done[1], FragmentManager.INITIALIZING);
        }
    }
}
