// Stand-in for androidx.appcompat's SupportMenuInflater under an invented name: inflate hands on to android.view.MenuInflater.
package menuinflater;

import android.content.Context;
import android.view.MenuInflater;

import menu.MenuModel;

public final class MenuInflaterHelper {
    private final MenuInflater inflater;

    public MenuInflaterHelper(Context context) {
        this.inflater = new MenuInflater(context);
    }

    public void inflate(int menuRes, MenuModel menu) {
        inflater.inflate(menuRes, menu.menu);
    }
}
