/*
 * Binds a comment author row. setVariable stores a Comment under id 4 (bit 0x1) or a
 * PostActionListener presenter under id 3. executeBindings loads the author's photo into the
 * avatar, renders the comment text as HTML into the title view and sets the author name. Bit 0x4
 * from invalidateAll also triggers that work, so a full rebind redraws all three views.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dalrito.android.R;
import app.callback.PostActionListener;
import app.dalrito.android.customview.UserTextView;
import app.dalrito.android.model.Comment;
import app.dalrito.android.util2.PostViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public class UserProfileBinding extends ProfileBaseBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // These views have no binding tags, so they are found by id and placed in slots 4 to 6 of
        // the 7-slot array.
        viewIndexes.put(R.id.clUserProfile, 4);
        viewIndexes.put(R.id.llUserName, 5);
        viewIndexes.put(R.id.tvmenu, 6);
    }

    /**
     * Starts with all bits set; afterwards only 0x1 and 0x4 are ever set.
     */
    public long dirtyFlags = -1;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[4],
                (RoundedImageView) bindings[1],
                (LinearLayout) bindings[5],
                (TextView) bindings[3],
                (UserTextView) bindings[2],
                (TextView) bindings[6]);
        // Clears the binding tags that mapBindings read from the bound views.
        this.root.setTag(null);
        this.avatar.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Comment item = this.item;
        String nameItem = null;
        String textItem = null;
        String imageUrlItem = null;

        // 5 is item|full. With the item bit 0x1 set, 0x1 & 5 = 1 and all three views update; with
        // no pending bits nothing is touched.
        long dirtyMethodArg = dirtyFlags & 5;
        if (dirtyMethodArg != 0) {
            // A null comment leaves the name, text and URL null, and these nulls are still passed
            // to the three setters rather than skipped.
            if (item != null) {
                nameItem = item.authorName;
                textItem = item.text;
                imageUrlItem = item.authorProfilePhotoUrl;
            }
        }

        if (dirtyMethodArg != 0) {
            PostViewBindings.loadImage(this.avatar, imageUrlItem);
            PostViewBindings.setHtmlText(this.titleText, textItem);
            TextViewBindingAdapter.setText(this.nameText, nameItem);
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
            this.item = (Comment) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (3 == variableId) {
            // the presenter does not trigger a rebind
            this.presenter = (PostActionListener) variable;
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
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
            // Overwrites the pending bits with 0x4; mask 5 includes it, so the next pass redraws
            // from the current comment.
            dirtyFlags = 0x4L;
        }

        super.requestRebind();
    }
}
