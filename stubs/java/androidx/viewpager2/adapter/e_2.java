// Stand-in for a minified androidx.viewpager2.adapter.FragmentStateAdapter (androidx.viewpager2.adapter.e_2): the
// real adapter for a z_2 host; its pages are the fragments the host tabs name f0, f1, f2.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.z_2;

public abstract class e_2 extends FragmentStateAdapter {

    public e_2(z_2 activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        throw new UnsupportedOperationException();
    }
}
