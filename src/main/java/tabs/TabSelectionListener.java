package tabs;

import com.galneto.semv2.DemandeSepamailActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the Sepamail request screen: selecting a tab shows the matching page of its
 * ViewPager (mode 1, the only one used).
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final Object target;
    public final int mode;

    public TabSelectionListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((DemandeSepamailActivity) target).viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
