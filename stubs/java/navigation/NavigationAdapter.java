// Stand-in for Material's NavigationMenuPresenter.NavigationMenuAdapter under an invented name: a list adapter whose
// updates can be suspended, and the checked item.
package navigation;

import android.view.MenuItem;

public class NavigationAdapter {
    public boolean updateSuspended;
    public MenuItem checkedItem;

    public void setCheckedItem(MenuItem item) {
        if (checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }

    public void notifyDataSetChanged() {
    }
}
