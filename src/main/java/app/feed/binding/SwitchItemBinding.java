/*
 * Declares the abstract binding for a navigation row with an icon and an on/off switch. It keeps
 * both views plus a NavItem and an ImageItemHandler as bindable variables, and
 * SwitchItemBindingImpl supplies the views and writes the variables.
 */
package app.feed.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.model.NavItem;

import core.ui.menu.handler.ImageItemHandler;

public abstract class SwitchItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final SwitchCompat toggle;
    @Bindable
    public NavItem switchItem;
    @Bindable
    public ImageItemHandler switchHandler;

    public SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.toggle = toggle;
    }
}
