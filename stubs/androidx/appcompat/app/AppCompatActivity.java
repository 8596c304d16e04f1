// Stand-in for androidx.appcompat: a FragmentActivity that applies the AppCompatDelegate night mode and takes a Toolbar as its action bar.
package androidx.appcompat.app;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.track(this);
        super.onCreate(savedInstanceState);
    }

    // The framework's ToolbarActionBar shows title and options menu (the window must have no decor action bar).
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
