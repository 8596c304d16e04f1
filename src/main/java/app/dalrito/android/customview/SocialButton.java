package app.dalrito.android.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

// A labelled icon button of the post bar.
public class SocialButton extends TextView {
    public SocialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // callers pass a colour resource id (PostViewBindings.bindLikeState)
    @Override
    public void setTextColor(int colorRes) {
        // Resolves the id first; passing an actual colour value fails as an unknown resource.
        super.setTextColor(getContext().getColor(colorRes));
    }

    public void setSmallIcon(Drawable icon) {
        // Puts the icon on the left at its own size and clears the other sides.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
