// Stand-in for androidx.appcompat.widget.PopupMenu under an invented name, with the fields the code reads: the real PopupMenu does the work.
package popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import menu.MenuModel;
import menu.PopupHelper;

public final class PopupMenuWrapper {
    public final PopupMenu real;
    public final Object context;
    public final Object menu;
    public final Object popup;
    public PopupMenu.OnMenuItemClickListener onMenuItemClickListener;

    public PopupMenuWrapper(Context context, View anchor) {
        this.real = new PopupMenu(context, anchor);
        this.context = context;
        this.menu = new MenuModel(real.getMenu());
        this.popup = new PopupHelper(this, anchor);
    }
}
