// Stand-in for Material's TabLayout.TabLayoutOnPageChangeListener under an invented name: page changes of a
// ViewPager select the matching tab (DemandeSepamailActivity).
package tabs;

import com.google.android.material.tabs.TabLayout;

public final class TabPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
    public TabPageChangeListener(TabLayout tabLayout) {
        super(tabLayout);
    }
}
