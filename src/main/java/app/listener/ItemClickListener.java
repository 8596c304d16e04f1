/*
 * Declares two callbacks, one for attach and one for detach, each given an item's holder, its view
 * and its adapter position.
 */
package app.listener;

import android.view.View;

import app.viewholder.ItemViewHolder;

public interface ItemClickListener<T> {
    void onItemAttached(ItemViewHolder<T> holder, View itemView, int position);

    void onItemDetached(ItemViewHolder<T> holder, View itemView, int position);
}
