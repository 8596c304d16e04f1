// Stand-in for androidx.fragment: same page handling as FragmentPagerAdapter (no state saving here).
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {
    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentStatePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
