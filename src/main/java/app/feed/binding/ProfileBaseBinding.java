/*
 * Base for a profile header binding. It holds a Comment item and a PostActionListener presenter,
 * plus the root layout, a rounded avatar image, a title text and a UserTextView name. The
 * constructor also receives a second ConstraintLayout, a LinearLayout and a second TextView, but
 * keeps no references to them.
 */
package app.feed.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.PostActionListener;
import app.dalrito.android.customview.UserTextView;
import app.dalrito.android.model.Comment;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    public Comment item;

    public PostActionListener presenter;

    public final ConstraintLayout root;

    public final RoundedImageView avatar;

    public final TextView titleText;

    public final UserTextView nameText;

    public ProfileBaseBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RoundedImageView roundedImageView, LinearLayout linearLayout, TextView textView, UserTextView userTextView, TextView textView2) {
        super(obj, view, i);
        this.root = constraintLayout;
        this.avatar = roundedImageView;
        this.titleText = textView;
        this.nameText = userTextView;
    }
}
