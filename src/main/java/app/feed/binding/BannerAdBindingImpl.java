package app.feed.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.dalrito.android.model.Post;

import com.google.android.gms.ads.AdView;

import k.e.b.e.a.e;
import k.e.b.e.a.f;

import kotlin.jvm.internal.Intrinsics;

public class BannerAdBindingImpl extends ContentBaseBinding {

    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final FrameLayout frameLayout;

    public BannerAdBindingImpl(DataBindingComponent settings, View loader) {

        super(settings, loader, 0);

        Object[] views = ViewDataBinding.mapBindings(settings, loader, 2, null, null);

        container = (ConstraintLayout) views[0];
        container.setTag(null);
        frameLayout = (FrameLayout) views[1];
        frameLayout.setTag(null);
        loader.setTag(R.id.dataBinding, this);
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

        // bind view and attributes
        long flags = copyDirtyFlags & 3;
        if (flags != 0) {
            FrameLayout frameLayout = this.frameLayout;
            Intrinsics.checkNotNullParameter(frameLayout, "frameLayout");
            if (post != null && post.adId != null) {

                // start view binding logic
                if (frameLayout.getChildAt(0) instanceof AdView) ((AdView) frameLayout.getChildAt(0)).destroy();
                frameLayout.removeAllViews();
                AdView adView = new AdView(frameLayout.getContext());
                String adSize = post.bannerSize;
                f adSize2 = f.f;

                if (adSize != null) {
                    switch (adSize.hashCode()) {
                        case -1966536496:
                            if (adSize.equals("LARGE_BANNER")) {
                                adSize2 = f.h;
                                break;
                            }
                            break;
                        case -1008851236:
                            if (adSize.equals("FULL_BANNER")) {
                                adSize2 = f.g;
                                break;
                            }
                            break;
                        case -140586366:
                            if (adSize.equals("SMART_BANNER")) {
                                adSize2 = f.l;
                                break;
                            }
                            break;
                        case -96588539:
                            if (adSize.equals("MEDIUM_RECTANGLE")) {
                                adSize2 = f.j;
                                break;
                            }
                            break;
                        case 446888797:
                            if (adSize.equals("LEADERBOARD")) {
                                adSize2 = f.i;
                                break;
                            }
                            break;
                        case 1951953708:
                            if (adSize.equals("BANNER")) {
                                adSize2 = f.f;
                                break;
                            }
                            break;
                    }
                }

                adView.setAdSize(adSize2);
                adView.setAdUnitId(post.adId);
                frameLayout.addView(adView);
                e build = new e.a().a();
                Intrinsics.checkNotNullExpressionValue(build, "AdRequest.Builder().build()");
                adView.loadAd(build);
                // end view binding logic
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableIndex, Object variable) {
        boolean z;
        if (4 == variableIndex) {
            viewModel = (Post) variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(4);
            requestRebind();
            z = true;
        } else {
            z = false;
        }
        return z;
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

}
