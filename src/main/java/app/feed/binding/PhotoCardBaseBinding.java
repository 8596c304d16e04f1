/*
 * Base for the photo card binding. It holds the MediaItem view model, the MediaActionListener that
 * receives clicks, and three image views that the subclass wires up. The constructor also accepts
 * a Guideline but keeps no reference to it.
 */
package app.feed.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.callback.MediaActionListener;
import app.dalrito.android.model.MediaItem;

public abstract class PhotoCardBaseBinding extends ViewDataBinding {

    public MediaItem viewModel;

    public MediaActionListener presenter;

    public final AppCompatImageView closeButton;

    public final AppCompatImageView playIcon;

    public final AppCompatImageView shareIcon;

    public PhotoCardBaseBinding(Object obj, View view, int i, Guideline guideline, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatImageView imageView3) {
        super(obj, view, i);
        this.closeButton = imageView;
        this.playIcon = imageView2;
        this.shareIcon = imageView3;
    }
}
