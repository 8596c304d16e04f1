// Stand-in for androidx.recyclerview PagerSnapHelper under its obfuscated name: a(rv) = attachToRecyclerView.
package i.t.b;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class u extends PagerSnapHelper {
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
