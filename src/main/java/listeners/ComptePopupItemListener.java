package listeners;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.galneto.lib.adapters.FichierListAdapter;
import com.galneto.lib.adapters.SocieteBeneficiaireAdapter;

/**
 * Item clicks of the account popup menu (popup_compte) opened by a long press: 19 from
 * SocieteBeneficiaireAdapter, 20 and 21 from FichierListAdapter (by its mode).
 */
public final class ComptePopupItemListener implements PopupMenu.OnMenuItemClickListener {
    public final Object adapter;
    public final int code;

    public ComptePopupItemListener(Object adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (code == 19) {
            Toast.makeText(((SocieteBeneficiaireAdapter) adapter).context, item.getTitle() + "", Toast.LENGTH_SHORT).show();
        } else {
            ((FichierListAdapter) adapter).onPopupMenuItemSelected(item);
        }
        return true;
    }
}
