// Stand-in for a minified androidx.viewpager.widget.PagerAdapter (f5.a_2): the real PagerAdapter, whose startUpdate,
// destroyItem and finishUpdate call the minified c(container), a(fragment) and b() of the fragment pager that extends it.
package f5;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {
    public void a(Fragment f) {
    }

    public void b() {
    }

    public void c(ViewGroup container) {
    }

    @Override
    public void startUpdate(ViewGroup container) {
        c(container);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        b();
    }
}
