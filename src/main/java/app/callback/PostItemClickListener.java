/*
 * Reports a post tap along with the play icon and player view involved.
 */
package app.callback;

import android.view.View;

import app.dalrito.android.model.Post;

import com.google.android.exoplayer2.ui.PlayerView;

public interface PostItemClickListener {
    void onPostItemClick(View playIcon, PlayerView playerView, Post post);
}
