/*
 * Base for a video card binding. It holds a Post view model and a PostItemClickListener presenter,
 * plus the ExoPlayer player view, a share button, a rounded cover image, a vinyl-record image and
 * the root layout. Of the seven views passed to the constructor, the second AppCompatImageView and
 * the TextView are not stored.
 */
package app.feed.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.PostItemClickListener;
import app.dalrito.android.model.Post;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class VideoCardBaseBinding extends ViewDataBinding {

    public Post viewModel;

    public PostItemClickListener presenter;

    public final SimpleExoPlayerView playerView;

    public final AppCompatImageView shareButton;

    public final RoundedImageView coverImage;

    public final AppCompatImageView vinylRecord;

    public final ConstraintLayout rootLayout;

    public VideoCardBaseBinding(Object obj, View view, int i, SimpleExoPlayerView simpleExoPlayerView, AppCompatImageView imageView, AppCompatImageView imageView2, RoundedImageView imageView3, AppCompatImageView imageView4, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, i);
        this.playerView = simpleExoPlayerView;
        this.shareButton = imageView;
        this.coverImage = imageView3;
        this.vinylRecord = imageView4;
        this.rootLayout = constraintLayout;
    }
}
