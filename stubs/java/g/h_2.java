// Stand-in for a minified androidx.appcompat.app.ActionBarDrawerToggle (g.h_2): the real toggle for the drawer
// and toolbar; c = its arrow drawable (b = setColor), f = syncState.
package g;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public final class h_2 extends ActionBarDrawerToggle {
    public final Arrow c;

    public h_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, 0, 0);
        this.c = new Arrow(getDrawerArrowDrawable());
    }

    public final void f() {
        syncState();
    }

    /** The toggle's DrawerArrowDrawable under its minified member: b = setColor. */
    public static final class Arrow {
        public final DrawerArrowDrawable a;

        Arrow(DrawerArrowDrawable drawable) {
            this.a = drawable;
        }

        public final void b(int color) {
            a.setColor(color);
        }
    }
}
