/*
 * Binds the post action bar: it shows the like-count text and container for the current post and
 * routes taps on five buttons to PostActionListener. setItem and setListener are reached directly
 * from a parent binding or through setVariable ids 4 and 3; they store a value and mark bit 0x1 or
 * 0x2. A full invalidation (0x4) attaches one ViewClickListener per button, each created with a
 * distinct number that onItemClick switches on to choose the callback. Only the item and
 * full-rebind bits lead to view updates.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dalrito.android.R;
import app.callback.PostActionListener;
import app.dalrito.android.customview.SocialButton;
import app.dalrito.android.model.Post;
import app.ui.click.ViewClickListener;
import app.dalrito.android.util2.PostViewBindings;

import kotlin.jvm.internal.Intrinsics;

public class SocialBarBinding extends SocialBarBaseBinding implements ViewClickListener.PositionClickListener {

    public static final SparseIntArray viewIndexes;

    static {
        // These three views have no binding tags, so they are found by id and placed in slots 8 to
        // 10 of the 11-slot array.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.llLikeCount, 8);
        viewIndexes.put(R.id.ivLikeCount, 9);
        viewIndexes.put(R.id.viewDivider, 10);
    }

    public final ConstraintLayout root;
    /**
     * Bits: 0x1 means the item changed, 0x2 the listener changed and 0x4 a full rebind; the field
     * starts with all bits set.
     */
    public long dirtyFlags = -1;

    public final View.OnClickListener commentListener;

    public final View.OnClickListener menuListener;

    public final View.OnClickListener reportListener;

    public final View.OnClickListener shareListener;

    public final View.OnClickListener likeListener;


    public SocialBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndexes));
    }

    private SocialBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SocialButton) bindings[4],
                (SocialButton) bindings[5],
                (AppCompatImageView) bindings[9],
                (SocialButton) bindings[3],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[1],
                (SocialButton) bindings[7],
                (TextView) bindings[2],
                (View) bindings[10],
                (SocialButton) bindings[6]);

        this.commentButton.setTag(null);
        this.shareButton.setTag(null);
        this.likeButton.setTag(null);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        this.likesContainer.setTag(null);
        this.bookmarkButton.setTag(null);
        this.likeCountView.setTag(null);
        this.menuButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The numbers match onItemClick's cases: 1 like, 2 comment, 3 share, 4 menu, and 5 the
        // bookmark button's report listener.
        this.reportListener = new ViewClickListener(this, 5);
        this.shareListener = new ViewClickListener(this, 3);
        this.menuListener = new ViewClickListener(this, 4);
        this.likeListener = new ViewClickListener(this, 1);
        this.commentListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Post item = this.item;

        String likeCountStr = null;

        long dirtyMethodArg = dirtyFlags & 5;

        if (dirtyMethodArg != 0) {
            // Without a post the text reads "0 Likes"; a post with likeCount 12 gives "12 Likes".
            likeCountStr = (item != null ? item.likeCount : 0) + " Likes";
        }

        if ((dirtyFlags & 4) != 0) {
            this.commentButton.setOnClickListener(this.commentListener);
            this.shareButton.setOnClickListener(this.shareListener);
            this.likeButton.setOnClickListener(this.likeListener);
            // The bookmark button uses the listener numbered 5, so a tap on it ends in
            // onSaveClick.
            this.bookmarkButton.setOnClickListener(this.reportListener);
            // The menu button uses number 4, so a tap on it calls onDownloadClick.
            this.menuButton.setOnClickListener(this.menuListener);
        }
        if (dirtyMethodArg != 0) {
            // The shared helper runs first with the like button, count text, container and post;
            // the container's visibility is then set here from the post.
            PostViewBindings.bindLikeState(likeButton, likeCountView, likesContainer, item);
            RelativeLayout container = this.likesContainer;
            Intrinsics.checkNotNullParameter(container, "relativeLayout");
            // The container is shown only for a non-null post with likeCount above 0; a count of
            // 0, or no post, hides it with GONE.
            container.setVisibility(item != null && item.likeCount > 0 ?
                    View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.likeCountView, likeCountStr);
        }
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // Each case reads the item and listener at tap time, so a listener change needs no rebind.
        // A null listener makes the tap a no-op, while a null post is passed on.
        switch (position) {
            case 1: {
                Post item = this.item;
                PostActionListener listener = this.listener;
                boolean javaLangObjectEmptyViewModel = (listener != null);
                if (javaLangObjectEmptyViewModel) {
                    // Besides the post, the like callback receives the count text, the like button
                    // and the container views.
                    listener.onLikeClick(likeCountView, likeButton, likesContainer, item);
                }
                break;
            }
            case 2: {
                Post item = this.item;
                PostActionListener listener = this.listener;
                boolean javaLangObjectEmptyViewModel = (listener != null);
                if (javaLangObjectEmptyViewModel) {
                    listener.onCommentClick(item);
                }
                break;
            }
            case 3: {
                Post item = this.item;
                PostActionListener listener = this.listener;
                boolean javaLangObjectEmptyViewModel = (listener != null);
                if (javaLangObjectEmptyViewModel) {
                    listener.onShareClick(item);
                }
                break;
            }
            case 4: {
                Post item = this.item;
                PostActionListener listener = this.listener;
                boolean javaLangObjectEmptyViewModel = (listener != null);
                if (javaLangObjectEmptyViewModel) {
                    listener.onDownloadClick(item);
                }
                break;
            }
            case 5: {
                Post item = this.item;
                PostActionListener listener = this.listener;
                boolean javaLangObjectEmptyViewModel = (listener != null);
                if (javaLangObjectEmptyViewModel) {
                    listener.onSaveClick(item);
                }
                break;
            }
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
            // Replaces the pending bits with 0x4, which mask 5 also covers, so a full rebind both
            // re-attaches the listeners and refreshes the like views.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        if (4 == variableId) {
            // Routes through the same setters a parent binding calls, so both paths set the same
            // bits and send the same notifications.
            setItem((Post) variable);
        } else if (3 == variableId) {
            setListener((PostActionListener) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void setListener(PostActionListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x2 is in neither executeBindings mask, so a new listener schedules a pass that
            // changes no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setItem(Post Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 falls in mask 5, so the next pass recomputes the like text and container.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
