/*
 * A callback for a navigation item click that receives the clicked view and its NavItem.
 */
package core.ui.menu.handler;

import android.view.View;

import app.dalrito.android.model.NavItem;

public interface ImageItemHandler {
    void onNavItemClick(View view, NavItem item);
}
