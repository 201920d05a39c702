/*
 * Declares what a navigation menu row supplies: its icon, binding to an item view at a position,
 * indentation, expanded state and context.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.menu.MenuView.ItemView;

public interface MenuItemCallback {
    Drawable getIcon();
    void bindItem(ItemView menuItemView, int position);
    void setItemIndent(int indent);
    boolean isExpanded();
    Context getContext();
}
