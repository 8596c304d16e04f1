/*
 * Binds a feed row that shows a banner ad. When the Post view model changes or the binding is
 * invalidated, executeBindings replaces the frame's content with a new AdView, sized from
 * post.bannerSize and given post.adId, and starts loading an ad request. Two dirty bits track
 * pending work: 0x1 for a new view model and 0x2 for full invalidation. Both are copied and
 * cleared under the object's lock at the start of each pass. If the post is null or has no ad id,
 * nothing in the frame changes.
 */
package app.feed.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.dalrito.android.model.Post;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public class BannerAdBindingImpl extends ContentBaseBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     * hasPendingBindings reports true while any bit remains set.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final FrameLayout frameLayout;

    public BannerAdBindingImpl(DataBindingComponent settings, View loader) {

        super(settings, loader, 0);

        // Collects the layout's two tagged views by index: 0 is the root container and 1 is the ad
        // frame.
        Object[] views = ViewDataBinding.mapBindings(settings, loader, 2, null, null);

        container = (ConstraintLayout) views[0];
        container.setTag(null);
        frameLayout = (FrameLayout) views[1];
        frameLayout.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find the existing binding for
        // the view instead of creating another.
        loader.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long copyDirtyFlags;
        // Copies and clears under the lock, so a setVariable that runs at the same time sets its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            copyDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        Post post = viewModel;

        // bind view and attributes
        long flags = copyDirtyFlags & 3;
        // Mask 3 covers both the view-model bit and the invalidate bit, so either one triggers a
        // full ad rebuild. Example: after the first setVariable on a new binding, the flags are
        // 0x2 | 0x1 = 3.
        if (flags != 0) {
            FrameLayout frameLayout = this.frameLayout;
            Intrinsics.checkNotNullParameter(frameLayout, "frameLayout");
            // A post without an ad id leaves any ad already in the frame in place.
            if (post != null && post.adId != null) {

                // start view binding logic
                if (frameLayout.getChildAt(0) instanceof AdView) ((AdView) frameLayout.getChildAt(0)).destroy();
                // The old AdView, if it is the first child, has just been destroyed to free its ad
                // resources. removeAllViews then detaches everything, so the frame holds only the
                // new ad.
                frameLayout.removeAllViews();
                AdView adView = new AdView(frameLayout.getContext());
                String adSize = post.bannerSize;
                // BANNER is the default for a null or unrecognised size name.
                AdSize size = AdSize.BANNER;

                if (adSize != null) {
                    // Dispatches on the string's hash and then confirms with equals, so only an
                    // exact, case-sensitive name selects a size. For example, "large_banner" keeps
                    // BANNER.
                    switch (adSize.hashCode()) {
                        case -1966536496:
                            if (adSize.equals("LARGE_BANNER")) {
                                size = AdSize.LARGE_BANNER;
                                break;
                            }
                            break;
                        case -1008851236:
                            if (adSize.equals("FULL_BANNER")) {
                                size = AdSize.FULL_BANNER;
                                break;
                            }
                            break;
                        case -140586366:
                            if (adSize.equals("SMART_BANNER")) {
                                size = AdSize.SMART_BANNER;
                                break;
                            }
                            break;
                        case -96588539:
                            if (adSize.equals("MEDIUM_RECTANGLE")) {
                                size = AdSize.MEDIUM_RECTANGLE;
                                break;
                            }
                            break;
                        case 446888797:
                            if (adSize.equals("LEADERBOARD")) {
                                size = AdSize.LEADERBOARD;
                                break;
                            }
                            break;
                        case 1951953708:
                            if (adSize.equals("BANNER")) {
                                size = AdSize.BANNER;
                                break;
                            }
                            break;
                    }
                }

                // Size and ad unit id are both set before loadAd, because the AdView needs both
                // before it can request an ad.
                adView.setAdSize(size);
                adView.setAdUnitId(post.adId);
                frameLayout.addView(adView);
                AdRequest request = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(request, "AdRequest.Builder().build()");
                adView.loadAd(request);
                // end view binding logic
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no observable fields, so field changes never mark it dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableIndex, Object variable) {
        boolean variableSet;
        // Only index 4, the view model, is accepted. Any other index returns false and sets no
        // bits.
        if (4 == variableIndex) {
            viewModel = (Post) variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(4);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so any pending bits are replaced by the invalidate bit.
            // The mask in executeBindings treats this bit the same as a view-model change.
            dirtyFlags = 2;
        }
        requestRebind();
    }

}
