// Stand-in for androidx.constraintlayout: an invisible guide view.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
    public Guideline(Context context) {
        this(context, null);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Later setVisibility calls still take effect here; ConstraintLayout's Guideline ignores
        // them.
        super.setVisibility(View.GONE);
    }
}
