package com.galneto.semv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galneto.start.AppRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The home screen: the drawer opens each screen, and a widget switched off in Settings is gone
 * while the others show. Screens are named as the manifest names them, views by resource name.
 */
@RunWith(AppRunner.class)
public class MainActivityTest {
    private static final String MAIN = "com.galneto.semv2.MainActivity";

    @Before
    public void server() {
        Host.assumeBuilt(MAIN);
        Host.startServer();
    }

    @After
    public void stopServer() throws Exception {
        try {
            Class.forName("localserver.LocalServer").getMethod("stop").invoke(null);
        } catch (ClassNotFoundException ignored) {
        }
    }

    private static Activity openMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity main = Host.open(new Intent().setClassName(context, MAIN));
        while (Host.nextStarted() != null) {
            // what the home screen started on its own (none expected without service=PremierDemarrage)
        }
        return main;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void drawerOpensEachScreen() throws Exception {
        Activity main = openMain();
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        String[][] items = {
                {"nav_comptes", "com.galneto.lib.activities.ViewPagerComptesEcrituresActivity"},
                {"nav_files", "com.galneto.semv2.FichierActivity"},
                {"nav_benef", "com.galneto.semv2.BeneficiaireActivity"},
                {"nav_setting", "com.galneto.semv2.SettingActivity"},
        };
        for (String[] item : items) {
            nav.getMenu().performIdentifierAction(id(main, item[0]), 0);
            Intent started = Host.nextStarted();
            assertNotNull(item[0] + " opened nothing", started);
            assertEquals(item[0], item[1], started.getComponent().getClassName());
        }
    }

    @Test
    public void widgetSwitchedOffInSettingsIsGone() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit()
                .putBoolean("widget_benef", false).commit();
        Activity main = openMain();
        assertEquals(View.GONE, Host.view(main, "ll_widget_benefs").getVisibility());
        assertEquals(View.VISIBLE, Host.view(main, "ll_widget_comptes").getVisibility());
        assertEquals(View.VISIBLE, Host.view(main, "ll_widget_fichiers").getVisibility());
    }
}
