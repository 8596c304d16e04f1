/*
 * Declares the abstract binding for a navigation row with an icon. It keeps that view plus a
 * NavItem and an ImageItemHandler as bindable variables, and ImageItemBindingImpl supplies the
 * view and writes the variables.
 */
package app.feed.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.model.NavItem;

import core.ui.menu.handler.ImageItemHandler;

public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @Bindable
    public NavItem imageItem;
    @Bindable
    public ImageItemHandler imageHandler;

    public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
