// Stand-in for androidx.appcompat's MenuBuilder under an invented name: the popup's menu, which the real PopupMenu holds;
// performItemAction runs an item's action through the real menu.
package menu;

import android.view.Menu;

public final class MenuModel {
    public final Menu menu;

    public MenuModel(Menu menu) {
        this.menu = menu;
    }

    public boolean performItemAction(android.view.MenuItem item, Object presenter, int flags) {
        return item != null && menu.performIdentifierAction(item.getItemId(), flags);
    }
}
