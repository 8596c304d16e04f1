/*
 * Binds a photo card to a MediaItem and routes clicks on three image views to a
 * MediaActionListener. setVariable records each change as a dirty bit: 0x1 for the view model, 0x2
 * for the presenter and 0x4 for full invalidation. executeBindings loads the item's url into
 * shareIcon, shows the thumbnail only for view type "TXV", and installs the click listeners after
 * invalidation. Each click passes through a ViewClickListener carrying a source id, which
 * onItemClick maps to a listener method using the view model and presenter current at click time.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.callback.MediaActionListener;
import app.dalrito.android.model.MediaItem;
import app.ui.click.ViewClickListener;
import app.dalrito.android.util2.PostViewBindings;

import kotlin.jvm.internal.Intrinsics;

public class PhotoCardBindingImpl extends PhotoCardBaseBinding implements ViewClickListener.PositionClickListener {

    /**
     * Places the view whose id is guideline at index 5 of the bindings array, found by id rather
     * than by binding tag.
     */
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1L;

    public final CardView card;
    public final AppCompatImageView thumbnail;
    public final View.OnClickListener onPlayClick;
    public final View.OnClickListener onLikeClick;
    public final View.OnClickListener onShareClick;

    static {
        SparseIntArray array = new SparseIntArray();
        array.put(R.id.guideline, 5);
        viewsWithIds = array;
    }

    public PhotoCardBindingImpl(DataBindingComponent dataBindingComponent, View loader) {
        // Six slots: 0 to 4 for tagged views, plus 5 for the guideline.
        this(dataBindingComponent, loader, ViewDataBinding.mapBindings(dataBindingComponent, loader, 6, null, viewsWithIds));
    }

    private PhotoCardBindingImpl(DataBindingComponent dataBindingComponent, View loader, Object[] bindings) {

        // Indices 3, 4 and 1 fill closeButton, playIcon and shareIcon. A different order in the
        // layout would put the wrong view in each field.
        super(dataBindingComponent, loader, 0, (Guideline) bindings[5],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[1]);

        closeButton.setTag(null);
        playIcon.setTag(null);
        shareIcon.setTag(null);
        card = (CardView) bindings[0];
        card.setTag(null);
        thumbnail = (AppCompatImageView) bindings[2];
        thumbnail.setTag(null);
        loader.setTag(R.id.dataBinding, this);

        // Source ids 1, 2 and 3 are the cases that onItemClick switches on.
        onPlayClick = new ViewClickListener(this, 1);
        onLikeClick = new ViewClickListener(this, 2);
        onShareClick = new ViewClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long copyDirtyFlags;
        synchronized (this) {
            copyDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        MediaItem media = viewModel;

        String imageUrl = null;
        // Mask 5 is the view-model bit plus the invalidate bit. A presenter-only change (0x2)
        // skips the image and visibility work.
        long flags = copyDirtyFlags & 5;

        if (flags != 0 && media != null) {
            imageUrl = media.url;
        }

        long clickFlags = copyDirtyFlags & 4;
        // The listeners only need setting once, because they read viewModel and presenter at click
        // time. Later variable changes need no rewiring.
        if (clickFlags != 0) {
            // closeButton fires source 2 (onMediaLike), playIcon fires source 3 (onMediaDelete),
            // and shareIcon fires source 1 (onMediaOpen).
            closeButton.setOnClickListener(onLikeClick);
            playIcon.setOnClickListener(onShareClick);
            shareIcon.setOnClickListener(onPlayClick);
        }

        if (flags != 0) {
            // When media is null, imageUrl stays null and is passed on as null.
            PostViewBindings.loadImage(shareIcon, imageUrl);

            ImageView imageView = thumbnail;
            Intrinsics.checkNotNullParameter(imageView, "appCompatImageView");
            // Example: viewType "TXV" shows the thumbnail. Any other value, or no media, sets it
            // to GONE so it takes no space.
            imageView.setVisibility(media != null && Intrinsics.areEqual(media.viewType, "TXV") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observes no fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableIndex, Object variable) {

        // Any index other than 4 or 3 returns false without touching the dirty bits.
        if (4 == variableIndex) {
            viewModel = (MediaItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (3 == variableIndex) {
            presenter = (MediaActionListener) variable;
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

        boolean condition;
        switch (sourceId) {
            case 1:
                MediaItem media = viewModel;
                MediaActionListener presenter = this.presenter;

                // Without a presenter the click does nothing. media may still be null and is
                // passed on as is.
                condition = presenter != null;
                if (condition) {
                    presenter.onMediaOpen(media);
                }
                break;

            case 2:
                MediaItem media3 = viewModel;
                MediaActionListener presenter3 = this.presenter;

                condition = presenter3 != null;
                if (condition) {
                    presenter3.onMediaLike(media3);
                }
                break;

            case 3:
                MediaItem media2 = viewModel;
                MediaActionListener presenter2 = this.presenter;

                condition = presenter2 != null;
                if (condition) {
                    presenter2.onMediaDelete(media2);
                }
                break;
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
            // Sets only bit 0x4, which both masks in executeBindings include, so the next pass
            // rebinds the image, the visibility and the click listeners.
            dirtyFlags = 4;
        }
        requestRebind();
    }

}
