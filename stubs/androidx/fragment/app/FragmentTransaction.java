// Stand-in for androidx.fragment: a list of add/remove operations, run by the FragmentManager on commit and undone on pop.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    final FragmentManager mManager;
    // {Boolean add, Fragment}
    final ArrayList<Object[]> mOps = new ArrayList<>();
    boolean mAddToBackStack;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        fragment.mContainerId = containerViewId;
        if (tag != null) fragment.mTag = tag;
        mOps.add(new Object[]{true, fragment});
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Object[]{false, fragment});
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    /**
     * Animations are ignored in this stub; androidx plays them.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public int commit() {
        mManager.enqueue(this::run);
        // Always 0 here; androidx returns the back stack entry id, or a negative number without
        // addToBackStack.
        return 0;
    }

    void run() {
        for (Object[] op : mOps) {
            Fragment f = (Fragment) op[1];
            if ((Boolean) op[0]) mManager.addFragment(f);
            else mManager.removeFragment(f, mAddToBackStack);
        }
        if (mAddToBackStack) mManager.mBackStack.add(this);
    }

    void undo() {
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Fragment f = (Fragment) mOps.get(i)[1];
            if ((Boolean) mOps.get(i)[0]) mManager.removeFragment(f, false);
            else mManager.addFragment(f);
        }
    }

    void destroyRemoved() {
        for (Object[] done : mOps) {
            if (!(Boolean) done[0]) mManager.moveTo((Fragment) done[1], FragmentManager.INITIALIZING);
        }
    }
}
