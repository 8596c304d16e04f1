/*
 * Binds a video post card and drives its two included bindings. setVariable stores the post,
 * listener or position and sets dirty bit 0x4, 0x8 or 0x10. executeBindings clears all bits at
 * once, refreshes each view group whose mask overlaps them, then makes the profile and buttons
 * bindings run their own pending work. Taps on the left and right buttons come back through
 * onItemClick, which passes the current post and views to the PostActionListener if one is set.
 * invalidateAll sets 0x20, which every mask includes, and invalidates both includes.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.callback.PostActionListener;
import app.dalrito.android.model.Post;
import app.ui.click.ViewClickListener;
import app.dalrito.android.util2.NoOpClickListener;
import app.dalrito.android.util2.PostViewBindings;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class FeedVideoBindingImpl extends FeedVideoBinding implements ViewClickListener.PositionClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final AppCompatImageView mboundView5;
    public long mDirtyFlags = -1L;

    static {
        // Eleven binding slots; inside view 1 the profile and buttons layouts are included into
        // slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"item_feed_profile", "item_feed_buttons"}, new int[]{7, 8}, new int[]{R.layout.item_feed_profile, R.layout.item_feed_buttons});
        // Views found by id rather than by tag take slots 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llPostMainVideo, 9);
        sViewsWithIds.put(R.id.rlVideoLoader, 10);
    }

    public FeedVideoBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Slot order: 0 card, 1 inner layout, 2 player, 3 right button, 4 main layout, 5 thumbnail
        // image, 6 left button, 7 profile, 8 buttons, 9 and 10 found by id.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
    }


    private FeedVideoBindingImpl(Object _bindingComponent, View _root, Object[] bindings) {
        // Local field count 2: the included bindings are observed as local fields 0 and 1, which
        // onFieldChange handles.
        super(_bindingComponent, _root, 2
            , (SimpleExoPlayerView) bindings[2], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[3]
            , (SocialBarBaseBinding) bindings[8], (UserHeaderBaseBinding) bindings[7], (ConstraintLayout) bindings[9]
            , (RelativeLayout) bindings[10], (ConstraintLayout) bindings[4]);

        this.videoPlayer.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        // Registers each include as a child of this binding.
        setContainedBinding(this.buttonsInclude);
        setContainedBinding(this.profileInclude);

        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView5 = (AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);

        this.mainLayout.setTag(null);

        _root.setTag(R.id.dataBinding, this);

        // Ids 2 and 1 match the cases of onItemClick: the left button plays and the right button
        // mutes.
        this.mCallback2 = new ViewClickListener(this, 2);
        this.mCallback1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x4 feed item, 0x8 handler, 0x10 position, 0x20 everything.
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copy and clear under the lock, so bits set meanwhile are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Post feedItem = this.feedItem;
        PostActionListener feedHandler = this.feedHandler;
        Integer position = this.position;

        // Mask 0x2c means item, handler or everything, since the player's visibility depends on
        // both.
        if (((dirtyFlags & 0x2cL) != 0)) {
            // The player is shown only with a handler set and a post of type "TXV".
            if (feedHandler != null && feedItem != null && "TXV".equals(feedItem.getPostViewType())) {
                // 0 is View.VISIBLE and 8 below is View.GONE, so a hidden player takes no space.
                this.videoPlayer.setVisibility(0);
                this.videoPlayer.setOnClickListener(NoOpClickListener.INSTANCE);
            } else {
                this.videoPlayer.setVisibility(8);
            }
        }
        // Button listeners only need attaching on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.leftButton.setOnClickListener(this.mCallback2);
            this.rightButton.setOnClickListener(this.mCallback1);
        }

        // Mask 0x24 means item or everything. For example, setVariable(5, 3) sets only 0x10, so
        // this block, the visibility block and the listener blocks are skipped and only setCount
        // runs.
        if ((dirtyFlags & 0x24L) != 0) {
            this.buttonsInclude.setItem(feedItem);
            this.profileInclude.setItem(feedItem);
            PostViewBindings.bindVideoThumbnail(this.mboundView5, feedItem);
            PostViewBindings.setVisibleIfVideo(this.mainLayout, feedItem);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            this.buttonsInclude.setListener(feedHandler);
            this.profileInclude.setListener(feedHandler);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.profileInclude.setCount(position);
        }

        // Runs the includes' pending bindings now, after their values were set above, so the whole
        // card is updated in this pass.
        executeBindingsOn(this.profileInclude);
        executeBindingsOn(this.buttonsInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts; these checks run outside the lock.
        if (this.profileInclude.hasPendingBindings()) {
            return true;
        }
        if (this.buttonsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x20L;
        }
        this.profileInclude.invalidateAll();
        this.buttonsInclude.invalidateAll();
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0..1 are the included bindings; a change of the whole (fieldId 0) marks dirty bit 1 << localFieldId.
        if (localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                // For example, localFieldId 1 sets 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.feedItem = (Post) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (3 == variableId) {
            this.feedHandler = (PostActionListener) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else if (5 == variableId) {
            this.position = (Integer) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(5);
            requestRebind();
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Both cases pass the post as it is at tap time, which may be null; with no listener the
        // tap is ignored.
        switch(i) {
            case 1: {
                Post feedItem = this.feedItem;
                PostActionListener feedHandler = this.feedHandler;

                boolean feedHandlerJavaLangObjectNull = (feedHandler) != null;
                if (feedHandlerJavaLangObjectNull) {
                    feedHandler.onMuteClick(this.rightButton, feedItem);
                }
                break;
            }
            case 2: {
                Post feedItem = this.feedItem;
                PostActionListener feedHandler = this.feedHandler;

                boolean feedHandlerJavaLangObjectNull = (feedHandler) != null;
                if (feedHandlerJavaLangObjectNull) {
                    feedHandler.onPlayClick(this.mainLayout, this.videoPlayer, this.rightButton, this.loaderLayout, feedItem);
                }
                break;
            }
        }
    }



}
