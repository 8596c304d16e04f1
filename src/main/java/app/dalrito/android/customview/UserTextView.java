/*
 * TextView subclass that adds nothing; only the XML inflation constructor is provided.
 */
package app.dalrito.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class UserTextView extends TextView {
    public UserTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
