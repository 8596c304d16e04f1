// Stand-in for androidx.fragment: an Activity that hosts a FragmentManager and drives its fragments with its own lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import java.util.ArrayList;

public class FragmentActivity extends Activity {
    final FragmentManager mFragments = new FragmentManager(this);
    final ArrayList<Fragment> mPermissionRequests = new ArrayList<>();

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatch(FragmentManager.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatch(FragmentManager.INITIALIZING);
    }

    @Override
    public void onBackPressed() {
        if (mFragments.getBackStackEntryCount() > 0) mFragments.popBackStack();
        else super.onBackPressed();
    }

    // A fragment's request code is carried in the low 16 bits, the requesting fragment's index + 1 above them.
    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        mPermissionRequests.add(fragment);
        // Bits of requestCode above the low 16 are dropped silently here; AndroidX rejects such a
        // code with an IllegalArgumentException.
        requestPermissions(permissions, (mPermissionRequests.size() << 16) | (requestCode & 0xffff));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < mPermissionRequests.size()) {
            mPermissionRequests.get(index).onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
