// Stand-in for chrisbanes PhotoView (old uk.co.senab package): a plain ImageView, no zoom gestures.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
