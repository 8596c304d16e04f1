/*
 * Binds one media page that shows either a video player or a photo view, chosen by the item's
 * viewType. setVariable stores the MediaItem (id 4) or the click presenter (id 3). executeBindings
 * toggles the visibility of the player, photo view, right arrow and container and loads the image
 * URL. A full invalidation wires the left arrow's click to onItemClick, which forwards the
 * container, player view and current item to the presenter.
 */
package app.feed.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dalrito.android.R;
import app.callback.MediaItemClickListener;
import app.dalrito.android.model.MediaItem;
import app.ui.click.ViewClickListener;
import app.dalrito.android.util2.PostViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import kotlin.jvm.internal.Intrinsics;

import uk.co.senab.photoview.PhotoView;

public class FeedMediaBinding extends PhotoViewBaseBinding implements ViewClickListener.PositionClickListener {

    public final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 means the item changed, 0x2 the presenter changed and 0x4 a full rebind; the field
     * starts with all bits set.
     */
    public long dirtyFlags = -1;

    public FeedMediaBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 6 tagged views, and the constructor casts the slots in the order the
        // base constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private FeedMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SimpleExoPlayerView) bindings[2],
                (PhotoView) bindings[1],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[4],
                (RelativeLayout) bindings[0],
                (ConstraintLayout) bindings[3]);

        this.playerView.setTag(null);
        this.photoView.setTag(null);
        this.leftArrow.setTag(null);
        this.rightArrow.setTag(null);
        this.container.setTag(null);
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MediaItem item = this.viewModel;

        String imageUrlItem = null;

        // 5 is item|full. A presenter-only change (0x2) updates no view, because onItemClick reads
        // the presenter when the arrow is tapped.
        long dirtyMethodArg = dirtyFlags & 5;
        if (dirtyMethodArg != 0) {
            if (item != null) {
                imageUrlItem = item.url;
            }
        }

        if (dirtyMethodArg != 0) {
            PlayerView playerView = this.playerView;
            Intrinsics.checkNotNullParameter(playerView, "view");
            // A null item compares as null, not "TXV", so it takes the non-video branch: the
            // player is hidden and the photo view is shown.
            playerView.setVisibility(Intrinsics.areEqual(item != null ? item.viewType : null, "TXV") ? View.VISIBLE : View.GONE);
            // The photo view's URL is loaded in both branches; it is null when there is no item.
            PostViewBindings.loadImage(this.photoView, imageUrlItem);
            ImageView photoView = this.photoView;
            Intrinsics.checkNotNullParameter(photoView, "view");
            photoView.setVisibility(Intrinsics.areEqual(item != null ? item.viewType : null, "TXV") ? View.GONE : View.VISIBLE);
            ImageView rightArrow = this.rightArrow;
            Intrinsics.checkNotNullParameter(rightArrow, "view");
            // A null item never equals "TXV", so item.url is read only when an item exists.
            if (Intrinsics.areEqual(item != null ? item.viewType : null, "TXV")) {
                rightArrow.setVisibility(View.VISIBLE);
                k.g.a.a.G(rightArrow, item.url);
            } else {
                rightArrow.setVisibility(View.GONE);
            }
            ViewGroup container = this.container;
            Intrinsics.checkNotNullParameter(container, "view");
            // The container follows the player: it is visible for "TXV" and GONE otherwise.
            container.setVisibility(!Intrinsics.areEqual(item != null ? item.viewType : null, "TXV") ? View.GONE : View.VISIBLE);
        }

        if ((dirtyFlags & 4) != 0) {
            this.leftArrow.setOnClickListener(this.clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        if (4 == variableId) {
            this.viewModel = (MediaItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (3 == variableId) {
            this.presenter = (MediaItemClickListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // The click number from ViewClickListener is not used; with no presenter the tap does
        // nothing.
        MediaItem info = this.viewModel;
        MediaItemClickListener listener = this.presenter;
        boolean javaLangObjectEmptyListener = (listener != null);
        if (javaLangObjectEmptyListener) {
            listener.onMediaItemClick(container, playerView, info);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set, and mask 5 includes it, so a full rebind both re-renders the
            // item views and re-attaches the left-arrow listener.
            dirtyFlags = 0x4L;
        }

        super.requestRebind();
    }
}
