package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galneto.pulceomobile.R;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/**
 * Payees to activate, reached from the home screen's drawer. The demo association (code 1234) has
 * none: the REST API that lists them serves only an association paired through TSS (PairedPayeesTest,
 * PairedSepamailTest).
 */
@RunWith(AppRunner.class)
public class BeneficiaireActivityTest {

    @Test
    public void drawerOpensPayeesToActivate() throws Exception {
        Activity main = Host.home("1234", "1397");
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        nav.getMenu().performIdentifierAction(R.id.nav_benef, 0);
        Intent started = Host.nextStarted();
        assertEquals(BeneficiaireActivity.class.getName(), started.getComponent().getClassName());
        Activity benefs = Host.open(started);
        assertEquals("Aucun bénéficiaire à activer", ((Toolbar) Host.view(benefs, "toolbar_benefs")).getTitle().toString());
        assertEquals(View.VISIBLE, Host.view(benefs, "ll_no_benefs_a_valider").getVisibility());
    }
}
