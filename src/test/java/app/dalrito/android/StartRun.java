/*
 * Walks the app from its launcher screen to Home against the local FeedServer. It waits for the
 * tabs and for at least one line of feed text, then prints the tab labels and every visible text
 * under the feed pager. Last, it lays the window out at a fixed 480 by 800 and draws it into a
 * bitmap saved as a PNG. NATIVE graphics mode makes Robolectric render with real drawing, so the
 * image shows actual pixels.
 */
package app.dalrito.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.dalrito.android.activity.HomeActivity;
import app.dalrito.android.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Launches the launcher activity, follows the app to Home, prints what the screen shows and saves a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Launcher: " + splash.getClass().getSimpleName());
        HomeActivity home = startNext(splash, HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() > 0);
        // texts ends each captured text with a newline, so a newline means the feed is showing at
        // least one text.
        waitFor(() -> texts(home.findViewById(R.id.feedViewPager)).contains("\n"));
        System.out.println("Home tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("  [" + tabs.getTabAt(i).getText() + "]");
        System.out.println("Feed shows:\n" + texts(home.findViewById(R.id.feedViewPager)));
        View root = home.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly the bitmap's size, so drawing fills the
        // whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if the
        // target directory does not exist.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and drops any view that is not VISIBLE together with all of its
     * children. Each non-empty TextView adds one indented line.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
