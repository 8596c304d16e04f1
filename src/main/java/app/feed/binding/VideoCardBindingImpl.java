/*
 * Binds a video card to a Post. It shows the player view only when a presenter is set and the post
 * type is "TXV", loads the author's profile photo into the cover image, attaches a rotation
 * animation to the vinyl image, and leaves thumbnail and root visibility to PostViewBindings.
 * Dirty bits are 0x1 for the view model, 0x2 for the presenter and 0x4 for full invalidation,
 * copied and cleared under the object's lock at the start of each pass. A tap on the share button
 * calls the presenter's onPostItemClick with the root layout, the player view and the current
 * post.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.callback.PostItemClickListener;
import app.dalrito.android.model.Post;
import app.ui.click.ViewClickListener;
import app.dalrito.android.util2.IgnoreClickListener;
import app.dalrito.android.util2.PostViewBindings;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.internal.Intrinsics;

public class VideoCardBindingImpl extends VideoCardBaseBinding implements ViewClickListener.PositionClickListener {

    /**
     * Two views without binding tags, with ids whatsappBtn and ivShare, are found by id and placed
     * in slots 7 and 8.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1L;

    public final ConstraintLayout container;
    public final AppCompatImageView shareButton2;
    public final View.OnClickListener onClickListener;

    static {
        SparseIntArray array = new SparseIntArray();
        array.put(R.id.whatsappBtn, 7);
        array.put(R.id.ivShare, 8);
        viewsWithIds = array;
    }

    public VideoCardBindingImpl(DataBindingComponent dataBindingComponent, View loader) {
        // Nine slots: 0 to 6 for tagged views, plus 7 and 8 found by id.
        this(dataBindingComponent, loader, ViewDataBinding.mapBindings(dataBindingComponent, loader, 9, null, viewsWithIds));
    }

    private VideoCardBindingImpl(DataBindingComponent dataBindingComponent, View loader, Object[] bindings) {

        // Slot 3 becomes shareButton, slot 5 coverImage and slot 6 vinylRecord. Slot 8 is passed
        // to the base but not stored there, and slot 2 is kept in this class as shareButton2.
        super(dataBindingComponent, loader, 0, (SimpleExoPlayerView) bindings[4],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[8],
                (RoundedImageView) bindings[5],
                (AppCompatImageView) bindings[6],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[7]);

        playerView.setTag(null);
        shareButton.setTag(null);
        coverImage.setTag(null);
        vinylRecord.setTag(null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        shareButton2 = (AppCompatImageView) bindings[2];
        shareButton2.setTag(null);
        rootLayout.setTag(null);
        loader.setTag(R.id.dataBinding, this);

        // This is the only click source, id 1, so onItemClick does not look at sourceId.
        onClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long copyDirtyFlags;
        synchronized (this) {
            copyDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        Post post = viewModel;
        PostItemClickListener presenter = this.presenter;

        String profileUrl = null;
        // Mask 7 covers every dirty bit, so any change re-evaluates the player's visibility, which
        // depends on both the post and the presenter. The profile url is read only under mask 5,
        // the view-model and invalidate bits.
        long flags = copyDirtyFlags & 7;

        if (flags != 0) {
            long profileFlags = copyDirtyFlags & 5;
            if (profileFlags != 0 && post != null) {
                profileUrl = post.authorProfilePhotoUrl;
            }

            if (flags != 0) {
                SimpleExoPlayerView view = playerView;
                Intrinsics.checkNotNullParameter(view, "view");
                // Example: with a presenter set and post type "TXV", the player becomes VISIBLE
                // with IgnoreClickListener.INSTANCE as its click listener. A null presenter or
                // post, or any other type, sets it to GONE.
                if (presenter != null && post != null && Intrinsics.areEqual(post.postViewType, "TXV")) {
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(IgnoreClickListener.INSTANCE);
                } else view.setVisibility(View.GONE);
            }
        }

        // The share listener is installed only on full invalidation. It reads viewModel and
        // presenter when tapped, so later changes need no rewiring.
        if ((copyDirtyFlags & 4) != 0) {
            shareButton.setOnClickListener(onClickListener);
        }

        // A presenter-only change (0x2) skips the image, animation and thumbnail work below.
        long profileFlags = copyDirtyFlags & 5;
        if (profileFlags != 0) {
            // profileUrl is null when the post is null.
            PostViewBindings.loadImage(coverImage, profileUrl);

            AppCompatImageView imageView = vinylRecord;
            Intrinsics.checkNotNullParameter(imageView, "view");
            Animation anim = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.rotation);
            // Looks up ivVinylRecord in the vinyl view's own subtree, where findViewById also
            // matches the view itself. The non-null check throws if no view there has that id.
            ImageView imageView2 = imageView.findViewById(R.id.ivVinylRecord);
            Intrinsics.checkNotNullExpressionValue(imageView2, "view.ivVinylRecord");
            imageView2.setAnimation(anim);
            // The post is passed to PostViewBindings as is, even when it is null.
            PostViewBindings.bindVideoThumbnail(shareButton2, post);
            PostViewBindings.setVisibleIfVideo(rootLayout, post);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observes no fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableIndex, Object variable) {

        // Any index other than 4 or 3 returns false and sets no bits.
        if (4 == variableIndex) {
            viewModel = (Post) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (3 == variableIndex) {
            presenter = (PostItemClickListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else
            return false;
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        Post post = viewModel;
        PostItemClickListener presenter = this.presenter;

        // Without a presenter the tap does nothing. The post may still be null and is passed on as
        // is.
        boolean condition = presenter != null;

        if (condition) {
            ConstraintLayout root = rootLayout;
            SimpleExoPlayerView playerView = this.playerView;
            presenter.onPostItemClick(root, playerView, post);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits. Bit 4 falls within all three masks in
            // executeBindings, so every view is rebound.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
