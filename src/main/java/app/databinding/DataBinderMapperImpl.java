/*
 * Maps a layout resource id to the binding for an inflated root view. Each call checks the ids in
 * turn and returns a new binding built from the given component and root. An id that is not listed
 * returns null, so callers must handle that case.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dalrito.android.R;
import app.feed.binding.BannerAdBindingImpl;
import app.feed.binding.CaptionItemBinding;
import app.feed.binding.ChoiceItemBindingImpl;
import app.feed.binding.FeedCardBinding;
import app.feed.binding.FeedMediaBinding;
import app.feed.binding.FeedVideoBindingImpl;
import app.feed.binding.FrameItemBinding;
import app.feed.binding.ItemCommentBinding;
import app.feed.binding.PostMainBindingImpl;
import app.feed.binding.RetryBinding;
import app.feed.binding.SocialBarBinding;
import app.feed.binding.UserProfileBinding;
import app.feed.binding.VideoCardBindingImpl;

// The app's layout -> binding class map (what the data-binding compiler would generate).
public final class DataBinderMapperImpl {
    /**
     * The pairs follow this table, not the names: for example, item_comment builds
     * UserProfileBinding and item_feed_profile builds ItemCommentBinding. A new layout needs its
     * own line here, or it falls through to null.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        if (layoutId == R.layout.item_feed) return new FeedCardBinding(component, root);
        if (layoutId == R.layout.item_feed_video) return new FeedVideoBindingImpl(component, root);
        if (layoutId == R.layout.item_banner_ad) return new BannerAdBindingImpl(component, root);
        if (layoutId == R.layout.item_app_promotion) return new PostMainBindingImpl(component, root);
        if (layoutId == R.layout.item_feed_retry) return new RetryBinding(component, root);
        if (layoutId == R.layout.item_empty) return new FrameItemBinding(component, root);
        if (layoutId == R.layout.item_loader) return new LoaderBinding(component, root);
        if (layoutId == R.layout.item_comment) return new UserProfileBinding(component, root);
        if (layoutId == R.layout.item_comment_emoji) return new CaptionItemBinding(component, root);
        if (layoutId == R.layout.item_section) return new ChoiceItemBindingImpl(component, root);
        if (layoutId == R.layout.layout_full_imageview) return new FeedMediaBinding(component, root);
        if (layoutId == R.layout.item_vertical_video_player) return new VideoCardBindingImpl(component, root);
        if (layoutId == R.layout.item_feed_profile) return new ItemCommentBinding(component, root);
        if (layoutId == R.layout.item_feed_buttons) return new SocialBarBinding(component, root);
        // Reached for every id not listed above, including 0.
        return null;
    }
}
