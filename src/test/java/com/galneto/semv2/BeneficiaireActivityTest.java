package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galneto.lib.General;
import com.galneto.lib.activities.SMDActivite;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.serveurapi.BeneficiaireAPI;
import com.galneto.lib.serveurapi.SMDCompte;
import com.galneto.pulceomobile.R;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Payees to activate, reached from the home screen's drawer. The demo association (code 1234) has
 * none: the REST API that lists them serves only an association paired through TSS.
 */
@RunWith(AppRunner.class)
public class BeneficiaireActivityTest {

    /** General's lists are static: the next test starts with none. */
    @After
    public void clearLists() {
        General.ListeBeneficiaires = new ArrayList<>();
        General.comptesSMD = new ArrayList<>();
    }

    private static Activity openFromDrawer(Activity main) throws Exception {
        NavigationView nav = (NavigationView) Host.view(main, "nav_main_view");
        nav.getMenu().performIdentifierAction(R.id.nav_benef, 0);
        Intent started = Host.nextStarted();
        assertEquals(BeneficiaireActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Host.open(started);
        layout(activity);
        return activity;
    }

    @Test
    public void drawerOpensPayeesToActivate() throws Exception {
        Activity benefs = openFromDrawer(Host.home("1234", "1397"));
        assertEquals("Aucun bénéficiaire à activer", ((Toolbar) Host.view(benefs, "toolbar_benefs")).getTitle().toString());
        assertEquals(View.VISIBLE, Host.view(benefs, "ll_no_benefs_a_valider").getVisibility());
    }

    /**
     * With the list that WorkerBeneficiaire makes of getbenefactiver's answer (a sync that needs an
     * API association): payees grouped by company, a tap shows the details, and the Sepamail check
     * opens only with a Sepamail account; its form refuses a SIREN that fails the check digit.
     */
    @Test
    public void payeeDetailsAndSepamailCheck() throws Exception {
        Activity main = Host.home("1234", "1397");
        seedPayees();
        Activity benefs = openFromDrawer(main);
        assertEquals("2 bénéficiaires à activer", ((Toolbar) Host.view(benefs, "toolbar_benefs")).getTitle().toString());
        assertTrue(Host.texts(benefs).containsAll(Arrays.asList("ACME SAS", "PAPETERIE MOREAU", "BETA SARL", "IMPRIMERIE VIDAL")));

        View card = find(Host.view(benefs, "listview_benefs_header"), "PAPETERIE MOREAU");
        while (card.getId() != R.id.ll_card_benef) card = (View) card.getParent();
        card.performClick();
        Host.idle();
        layout(benefs);
        List<String> details = Host.texts(benefs);
        assertTrue(details.toString(), details.containsAll(Arrays.asList("FR7111315000015555555555555", "4 rue des Lilas", "69003-Lyon", "512345678")));

        Host.view(benefs, "btn_Verifier_Sepamail").performClick();
        assertEquals(benefs.getString(R.string.NoSepamailAccount), ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        SMDCompte account = new SMDCompte();
        account.IdCompte = 101;
        account.Nom = "Compte courant ACME";
        account.idSem = "SMART_PIPO";
        General.comptesSMD.add(account);
        Host.view(benefs, "btn_Verifier_Sepamail").performClick();
        Intent check = Host.nextStarted();
        assertEquals(SMDActivite.class.getName(), check.getComponent().getClassName());
        assertEquals(301, check.getIntExtra("idBenef", 0));
        Activity form = Host.open(check);
        layout(form);
        assertTrue(Host.texts(form).containsAll(Arrays.asList("PAPETERIE MOREAU", "512345678", "FR71 1131 5000 0155 5555 5555 555")));
        View send = find(form.getWindow().getDecorView(), "Envoyer");
        while (!send.isClickable()) send = (View) send.getParent();
        send.performClick();
        Host.idle();
        layout(form);
        assertTrue(Host.texts(form).contains("Le SIREN renseigné est invalide"));
    }

    /** The list that WorkerBeneficiaire makes of getbenefactiver's answer (that sync needs an API association). */
    private static void seedPayees() {
        String json = "[{IdBenef:301,Siren:'512345678',NomSoc:'ACME SAS',IdSoc:'1',CodePays:'FR',Iban:'FR7111315000015555555555555',"
                + "Nom:'PAPETERIE MOREAU',Addresse:'4 rue des Lilas',CP:'69003',Ville:'Lyon',TypePersonne:'PM',DateCreation:'2026-12-09T14:00:00.000',Score:0,IsSmdReachable:true},"
                + "{IdBenef:303,NomSoc:'BETA SARL',IdSoc:'2',CodePays:'FR',Iban:'FR0310278060003333333333333',Nom:'IMPRIMERIE VIDAL',DateCreation:'2026-12-10T09:00:00.000',Score:0}]";
        General.ListeBeneficiaires = new ArrayList<>();
        for (BeneficiaireAPI b : new Gson().fromJson(json, BeneficiaireAPI[].class)) {
            Beneficiaire benef = b.ConvertToBenef();
            benef.setIdSem("SMART_PIPO");
            General.ListeBeneficiaires.add(benef);
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A tall window, so that every row of the lists is laid out. */
    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        Host.idle();
    }
}
