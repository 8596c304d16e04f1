/*
 * Declares the abstract binding for a row with a rounded avatar image. It keeps that view plus a
 * Section and its SectionCallback as bindable variables, and ChoiceItemBindingImpl supplies the
 * view and writes the variables.
 */
package app.feed.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.callback.SectionCallback;
import app.dalrito.android.model.Section;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @Bindable
    public Section choiceItem;
    @Bindable
    public SectionCallback choiceHandler;

    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }
}
