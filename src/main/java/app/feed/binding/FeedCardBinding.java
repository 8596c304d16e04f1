/*
 * Binds a feed post card made of an image plus two included layouts, a user header and a social
 * bar. setVariable stores the item (id 4), listener (id 3) or count (id 5) and marks a dirty bit.
 * executeBindings pushes each changed value into the child bindings, sizes and loads the post
 * image, then runs the children's own pending bindings in the same pass. invalidateAll and
 * hasPendingBindings both fan out to the two children, so the card and its includes are rebound
 * together.
 */
package app.feed.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.callback.PostActionListener;
import app.dalrito.android.customview.AdjustableImageView;
import app.dalrito.android.model.FileModel;
import app.dalrito.android.model.Post;
import app.dalrito.android.util2.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class FeedCardBinding extends FeedCardBaseBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray viewIndexes;

    static {
        // Six binding slots. Slot 1, the content layout, includes item_feed_profile at slot 3 and
        // item_feed_buttons at slot 4; mapBindings turns these into the child bindings cast below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"item_feed_profile", "item_feed_buttons"},
                new int[]{3, 4},
                new int[]{app.dalrito.android.R.layout.item_feed_profile, app.dalrito.android.R.layout.item_feed_buttons}
        );
        viewIndexes = new SparseIntArray();
        // llpostmain carries no binding tag, so it is located by id and placed in slot 5.
        viewIndexes.put(app.dalrito.android.R.id.llpostmain, 5);
    }

    public final CardView card;
    public final AdjustableImageView image;
    public final ConstraintLayout contentLayout;
    /**
     * Bits: 0x1 and 0x2 mean a child binding changed, 0x4 the item, 0x8 the listener, 0x10 the
     * count and 0x20 a full rebind; the field starts with all bits set.
     */
    public long dirtyFlags = -1;

    public FeedCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIndexes));
    }

    private FeedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two ids that onFieldChange accepts.
        super(bindingComponent, root, 2,
                (SocialBarBaseBinding) bindings[4],
                (UserHeaderBaseBinding) bindings[3],
                (ConstraintLayout) bindings[5]
        );

        // setContainedBinding ties each child to this binding as its parent.
        if (this.socialBar != null) {
            setContainedBinding(this.socialBar);
        }
        if (this.header != null) {
            setContainedBinding(this.header);
        }

        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.image = (AdjustableImageView) bindings[2];
        this.image.setTag(null);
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

        Post item = this.item;
        PostActionListener listener = this.listener;
        Integer viewPosition = this.count;
        FileModel fileModel = null;
        // The masks are 36 = item|full, 40 = listener|full and 48 = count|full. Setting only the
        // listener leaves 0x8: 0x8 & 36 = 0 skips the image work, and 0x8 & 40 = 8 re-sends the
        // listener to both children.
        long dirtyMethodArg = dirtyFlags & 36;

        long dirtyListenerArg = dirtyFlags & 40;

        long dirtyMethodArg2 = dirtyFlags & 48;

        if (dirtyMethodArg != 0) {
            this.socialBar.setItem(item);
            this.header.setItem(item);
            AdjustableImageView adjustableImageView = this.image;
            Intrinsics.checkNotNullParameter(adjustableImageView, "view");

            // The image shows only for a non-null post whose postViewType equals "TXP" and whose
            // file list has a first entry; every other case hides it with GONE.
            if (item != null &&
                    Intrinsics.areEqual(item.postViewType, "TXP")) {
                List<FileModel> fileList = item.fileList;
                if (fileList != null && !fileList.isEmpty())
                    fileModel = fileList.get(0);

                if (fileModel != null) {
                    adjustableImageView.setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNullParameter(fileModel, "fileModel");
                    {

                        adjustableImageView.setBackgroundColor(
                                ContextCompat.getColor(adjustableImageView.getContext(), R.color.gray_f2));
                        // The height follows the file's aspect ratio over the screen width less
                        // two margins. With a 1080 px screen, margins of 16 px and an 800x600
                        // file, the width is 1048 and the height is 1048 * 600 / 800 = 786.
                        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

                        int fileHeight = fileModel.fileHeight;
                        int fileWidth = fileModel.fileWidth;
                        String fileUrl = fileModel.fileUrl;

                        if (fileHeight != 0) {
                            if (fileHeight > 0) {
                                int margin =
                                        (int) adjustableImageView.getResources().getDimension(R.dimen.dimen_0);
                                width = width - (margin * 2);
                                int height = (width * fileHeight) / fileWidth;
                                adjustableImageView.getLayoutParams().height = height;
                            }
                        } else {
                            // A fileHeight of 0 makes the image square at the full screen width; a
                            // negative height leaves the current layout height as it is.
                            adjustableImageView.getLayoutParams().height = width;
                        }

                        ImageUtils.set_ImageUrl(adjustableImageView, fileUrl);
                    }

                } else {
                    adjustableImageView.setVisibility(View.GONE);
                }
            } else {
                adjustableImageView.setVisibility(View.GONE);
            }
        }

        if (dirtyListenerArg != 0) {
            this.socialBar.setListener(listener);
            this.header.setListener(listener);
        }
        if (dirtyMethodArg2 != 0) {
            this.header.setCount(viewPosition);
        }
        // These run on every pass, so values just set on the children, or the children's own
        // pending changes, are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.socialBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0..1 are the included bindings; a change of the whole (fieldId 0) marks dirty bit 1 << localFieldId.
        if (localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        // Each recognised id stores its value, sets its own bit, notifies observers of that id and
        // schedules a rebind; unknown ids return false and change nothing.
        if (4 == variableId) {
            this.item = (Post) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (3 == variableId) {
            this.listener = (PostActionListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else if (5 == variableId) {
            this.count = (Integer) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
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
        // A card counts as pending if either child still has unapplied bindings, even when the
        // card's own flags are clear.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.socialBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit rather than ORing it in; every mask
            // above includes that bit. Both children are invalidated too.
            dirtyFlags = 0x20L;
        }
        this.header.invalidateAll();
        this.socialBar.invalidateAll();

        super.requestRebind();
    }
}
