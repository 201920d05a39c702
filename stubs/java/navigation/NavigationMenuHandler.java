// Stand-in for Material's NavigationMenuPresenter under an invented name (its item click, ClickDispatcher 4): the
// menu adapter, the menu, and refresh (updateMenuView).
package navigation;

import menu.MenuModel;

public class NavigationMenuHandler {
    public NavigationAdapter adapter;
    public MenuModel menuModel;

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
