// Stand-in for androidx.appcompat's MenuPopupHelper under an invented name: showPopup shows the real PopupMenu with the item listener set on its wrapper.
package menu;

import android.view.View;

import popup.PopupMenuWrapper;

public final class PopupHelper {
    private final PopupMenuWrapper wrapper;
    public final View anchorView;
    private boolean showing;

    public PopupHelper(PopupMenuWrapper wrapper, View anchorView) {
        this.wrapper = wrapper;
        this.anchorView = anchorView;
        wrapper.real.setOnDismissListener(menu -> showing = false);
    }

    public boolean isShowing() {
        return showing;
    }

    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        wrapper.real.setOnMenuItemClickListener(wrapper.onMenuItemClickListener);
        wrapper.real.show();
        showing = true;
    }
}
