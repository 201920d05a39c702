// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle under an invented name: the real toggle syncs the toolbar's drawer icon and opens or closes the drawer.
package app.support;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggle extends ActionBarDrawerToggle {
    public final DrawerLayout drawerLayout;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, android.R.string.untitled, android.R.string.untitled);
        this.drawerLayout = drawerLayout;
    }
}
