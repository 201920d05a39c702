// Stand-in for androidx.appcompat's MenuBuilder under an invented name: the popup's menu, which the real PopupMenu holds.
package menu;

import android.view.Menu;

public final class MenuModel {
    public final Menu menu;

    public MenuModel(Menu menu) {
        this.menu = menu;
    }
}
