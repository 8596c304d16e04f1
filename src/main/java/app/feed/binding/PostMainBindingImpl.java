/*
 * Binds a post row that embeds a profile header layout. It loads the post's app-promotion banner
 * icon into imageView, forwards the post and presenter to the included header binding, and
 * executes that header as part of each pass. Dirty bits are 0x1 for changes reported by the
 * header, 0x2 for the view model, 0x4 for the presenter and 0x8 for full invalidation. Pending
 * checks and invalidation both also reach the header.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.callback.PostActionListener;
import app.dalrito.android.model.AppPromotion;
import app.dalrito.android.model.Post;
import app.dalrito.android.util2.PostViewBindings;

public class PostMainBindingImpl extends PostMainBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;

    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1;

    public final CardView card;
    public final ConstraintLayout container;

    static {
        // Five binding slots. The view at index 1, the container, includes item_feed_profile, and
        // that layout's binding goes into slot 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[]{"item_feed_profile"},
                new int[]{3}, new int[]{R.layout.item_feed_profile});
        includes = includedLayouts;
        SparseIntArray viewIdMap = new SparseIntArray();
        // The view with id llpostmain has no binding tag, so it is found by id and placed in slot
        // 4.
        viewIdMap.put(R.id.llpostmain, 4);
        viewsWithIds = viewIdMap;
    }

    public PostMainBindingImpl(DataBindingComponent dataBindingComponent, View loader) {
        this(dataBindingComponent, loader, ViewDataBinding.mapBindings(dataBindingComponent, loader, 5, includes, viewsWithIds));
    }

    private PostMainBindingImpl(DataBindingComponent dataBindingComponent, View loader, Object[] bindings) {

        // Passing 1 declares one local observed field, which is the included header (see
        // onFieldChange).
        super(dataBindingComponent, loader, 1,
                (AppCompatImageView) bindings[2],
                (UserHeaderBaseBinding) bindings[3],
                (ConstraintLayout) bindings[4]);

        imageView.setTag(null);
        // Makes the header a child of this binding, so its rebind requests are routed through this
        // one.
        setContainedBinding(this.profileBinding);
        card = (CardView) bindings[0];
        card.setTag(null);
        container = (ConstraintLayout) bindings[1];
        container.setTag(null);
        loader.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long startBindingTimer;
        synchronized (this) {
            startBindingTimer = dirtyFlags;
            dirtyFlags = 0;
        }

        Post post = viewModel;
        PostActionListener presenter = this.presenter;

        String bannerIconUrl = null;

        // Mask 10 = 0x2 | 0x8, so only a view-model change or invalidation reloads the icon and
        // resets the header's item.
        long flags = startBindingTimer & 10L;

        if (flags != 0) {
            // A null post, or a post without a promotion, leaves the url null.
            AppPromotion appPromotion = post != null ? post.appPromotion : null;

            if (appPromotion != null) {
                bannerIconUrl = appPromotion.bannerIcon;
            }
        }

        // Mask 12 = 0x4 | 0x8, so the header's listener is reset on a presenter change or
        // invalidation.
        long presenterFlag = startBindingTimer & 12;
        if (flags != 0) {
            PostViewBindings.loadImage(imageView, bannerIconUrl);
            this.profileBinding.setItem(post);
        }
        if (presenterFlag != 0) {
            this.profileBinding.setListener(presenter);
        }
        // Runs the header's pending bindings on every pass. This applies changes reported through
        // bit 0x1, even though neither mask here tests that bit.
        executeBindingsOn(profileBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included profile binding; a change of the whole (fieldId 0) marks dirty bit 0x1.
        if (localFieldId < 1 && fieldId == 0) {
            // Example: localFieldId 0 gives 1L << 0 = 0x1. Returning true signals that a rebind is
            // needed.
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableIndex,
                               Object variable) {

        if (4 == variableIndex) {
            viewModel = (Post) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (3 == variableIndex) {
            presenter = (PostActionListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else
            return false;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        // The header's own pending work also counts, because executeBindings is what flushes it.
        if (profileBinding.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigning 8 replaces any pending bits. Both masks include 8, so every part is
            // rebound.
            dirtyFlags = 8;
        }
        // The header keeps its own dirty state, so it is invalidated separately.
        profileBinding.invalidateAll();
        requestRebind();
    }
}
