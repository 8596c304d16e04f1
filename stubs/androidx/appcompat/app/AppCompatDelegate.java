// Stand-in for androidx.appcompat: the app-wide night mode, written into the uiMode of live AppCompatActivities' resources and themes.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    private static int sDefaultNightMode;
    private static final Set<Activity> sActivities = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Live activities have their resources and theme updated in place here, while AppCompat
     * recreates them after a night-mode change.
     */
    public static void setDefaultNightMode(int mode) {
        if (mode == sDefaultNightMode) return;
        sDefaultNightMode = mode;
        for (Activity activity : sActivities.toArray(new Activity[0])) apply(activity);
    }

    static void track(Activity activity) {
        sActivities.add(activity);
        apply(activity);
    }

    private static void apply(Activity activity) {
        Resources res = activity.getResources();
        if (sDefaultNightMode != MODE_NIGHT_YES && sDefaultNightMode != MODE_NIGHT_NO) return;
        Configuration config = new Configuration(res.getConfiguration());
        int night = sDefaultNightMode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) != night) {
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        // The theme resolves again under the new uiMode (res/values-night), as AppCompat's recreate would.
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(activity.getThemeResId(), true);
        activity.getTheme().setTo(theme);
    }
}
