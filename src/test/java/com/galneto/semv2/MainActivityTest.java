/*
 * Checks the home screen after pairing with code 1234 and PIN 1397. Each drawer item must start
 * its own screen, and switching off the payees widget in Settings must hide only that widget on
 * return. select resolves a menu item's id by name and triggers it on the given NavigationView,
 * and the started intent is read back to check the target class.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The home screen after the first login: the drawer opens each screen; Settings hides a widget. */
@RunWith(AppRunner.class)
public class MainActivityTest {

    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    private static void select(Activity activity, String drawer, String item) {
        NavigationView nav = (NavigationView) Host.view(activity, drawer);
        nav.getMenu().performIdentifierAction(activity.getResources().getIdentifier(item, "id", activity.getPackageName()), 0);
    }

    @Test
    public void drawerOpensEachScreen() throws Exception {
        Activity main = Host.home("1234", "1397");
        // Each pair is a menu item's resource name and the class its intent must name; nextStarted
        // is read right after each selection, so every item is checked against its own intent.
        String[][] items = {
                {"nav_comptes", "com.galneto.lib.activities.ViewPagerComptesEcrituresActivity"},
                {"nav_files", "com.galneto.semv2.FichierActivity"},
                {"nav_benef", "com.galneto.semv2.BeneficiaireActivity"},
                {"nav_setting", "com.galneto.semv2.SettingActivity"},
        };
        for (String[] item : items) {
            select(main, "nav_main_view", item[0]);
            Intent started = Host.nextStarted();
            assertNotNull(item[0] + " opened nothing", started);
            assertEquals(item[0], item[1], started.getComponent().getClassName());
        }
    }

    @Test
    public void widgetSwitchedOffInSettingsIsGone() throws Exception {
        Activity main = Host.home("1234", "1397");
        select(main, "nav_main_view", "nav_setting");
        Activity settings = Host.open(Host.nextStarted());
        CompoundButton benefs = (CompoundButton) Host.view(settings, "switchBenefWidget");
        // The payees widget switch starts checked, and one click turns it off.
        assertEquals(true, benefs.isChecked());
        benefs.performClick();
        // Going back starts MainActivity again; on that new home screen the payees widget is gone
        // while the accounts and files widgets stay visible.
        settings.onBackPressed();
        Activity home = Host.open(Host.nextStarted());
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(View.GONE, Host.view(home, "ll_widget_benefs").getVisibility());
        assertEquals(View.VISIBLE, Host.view(home, "ll_widget_comptes").getVisibility());
        assertEquals(View.VISIBLE, Host.view(home, "ll_widget_fichiers").getVisibility());
    }
}
