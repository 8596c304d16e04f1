/*
 * Data binding adapters that set up post views from a Post. They show a video thumbnail and its
 * badge, the like count and heart icon, images by URL, text from a string resource, and text from
 * HTML. Both video adapters compare the post view type with "TXV", so the thumbnail and any view
 * bound with visibleIfVideo appear and disappear together.
 */
package app.dalrito.android.util2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import app.dalrito.android.R;
import app.dalrito.android.customview.SocialButton;
import app.dalrito.android.model.FileModel;
import app.dalrito.android.model.Post;

import common.ui.extensions.CollectionUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binding adapters for post views.
 */
public final class PostViewBindings {
  @BindingAdapter("videoThumbnail")
  public static void bindVideoThumbnail(final ImageView view, final Post post) {
    // Only video posts show a thumbnail, taken from the first file. An empty or missing file list,
    // or a null first entry, passes a null URL to the loader.
    if(post != null && Intrinsics.areEqual(post.getPostViewType(), "TXV")) {
      view.setVisibility(View.VISIBLE);
      String thumbnailUrl = null;
      List<FileModel> fileList = post.getFileList();
      if (fileList != null && !fileList.isEmpty()) {
        FileModel file = fileList.get(0);
        if (file != null) {
          thumbnailUrl = file.getThumbnailUrl();
        }
      }
      CollectionUtils.loadThumbnail(view, thumbnailUrl);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  @BindingAdapter(value ={"smallIcon","textView","relativeLayout"},  requireAll = false)
  public static void bindLikeState(SocialButton smallIcon, TextView textView, View relativeLayout, Post post) {
    if (post != null) {
      // The like row shows only for a positive count, but the text is set either way: 3 gives "3
      // Likes", and 0 hides the row with "0 Likes" inside.
      if(post.getLikeCount() >0)
        relativeLayout.setVisibility(View.VISIBLE);
      else relativeLayout.setVisibility(View.GONE);

      textView.setText(post.getLikeCount()+" Likes");
      // hasLiked chooses between the gray outline heart and the red filled heart.
      if (!post.getHasLiked()) {
        smallIcon.setTextColor(R.color.gray_5e);
        smallIcon.setSmallIcon(smallIcon.getContext().getDrawable(R.drawable.ic_heart));
      } else {
        smallIcon.setTextColor(R.color.red_0a);
        smallIcon.setSmallIcon(smallIcon.getContext().getDrawable(R.drawable.ic_heart_filled));
      }
    }

  }

  @BindingAdapter("visibleIfVideo")
  public static void setVisibleIfVideo(final View view, Post post) {
    view.setVisibility(post != null && Intrinsics.areEqual(post.getPostViewType(), "TXV") ? View.VISIBLE : View.GONE);
  }

  @BindingAdapter("url")
  public static void loadImage(ImageView view, String url) {
    ErrorLog.loadImage(view, url);
  }

  @BindingAdapter("drawable")
  public static void setTextResource(TextView view, int resource) {
    // Every bind is logged with its resource id.
    DebugLog.INSTANCE.log("loadStringDrawable", resource + "");
    // resource 0 (no item bound) is no text
    if (resource != 0) view.setText(resource); else view.setText(null);
  }

  @BindingAdapter("html")
  public static void setHtmlText(final TextView view, final String html) {
    view.setText(android.text.Html.fromHtml(html));
  }
}
