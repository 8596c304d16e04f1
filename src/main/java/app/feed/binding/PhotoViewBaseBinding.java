/*
 * Base for a binding that holds a MediaItem view model and a MediaItemClickListener presenter. It
 * also holds the layout's views: an ExoPlayer player view, a PhotoView, left and right arrow
 * images, a RelativeLayout container and the ConstraintLayout root. The constructor only stores
 * these references; all binding logic belongs to subclasses.
 */
package app.feed.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.MediaItemClickListener;
import app.dalrito.android.model.MediaItem;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import uk.co.senab.photoview.PhotoView;

public abstract class PhotoViewBaseBinding extends ViewDataBinding {

    public MediaItem viewModel;

    public MediaItemClickListener presenter;

    public final SimpleExoPlayerView playerView;

    public final PhotoView photoView;

    public final AppCompatImageView leftArrow;

    public final AppCompatImageView rightArrow;

    public final RelativeLayout container;

    public final ConstraintLayout root;

    public PhotoViewBaseBinding(Object obj, View view, int i, SimpleExoPlayerView simpleExoPlayerView, PhotoView photoView2, AppCompatImageView imageView, AppCompatImageView imageView2, RelativeLayout relativeLayout, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.playerView = simpleExoPlayerView;
        this.photoView = photoView2;
        this.leftArrow = imageView;
        this.rightArrow = imageView2;
        this.container = relativeLayout;
        this.root = constraintLayout;
    }
}
