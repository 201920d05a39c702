package com.galneto.semv2.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.semv2.SettingActivityTest;
import com.galneto.start.AppRunner;
import com.galneto.start.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings > pairings: the demo pairing is listed, no other can be added beside it, deleting the last one resets the app. */
@RunWith(AppRunner.class)
public class AssociationActivityTest {

    @After
    public void stopServer() {
        localserver.LocalServer.stop();
    }

    @Test
    public void pairingsListedAddRefusedInDemoLastDeleteResets() throws Exception {
        Activity list = SettingActivityTest.row(SettingActivityTest.settings(), "ll_assos");
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("SMART_PIPO"));

        Host.view(list, "btnAjouterAssociation").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Vous êtes en mode démo"));
        assertEquals(null, Host.nextStarted());

        RecyclerView rows = (RecyclerView) Host.view(list, "rv_assos");
        rows.getChildAt(0).findViewById(list.getResources().getIdentifier("iv_delete", "id", list.getPackageName())).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        View ok = confirm.findViewById(list.getResources().getIdentifier("btn_valider_popup", "id", list.getPackageName()));
        ok.performClick();
        assertTrue(General.getAssociations().isEmpty());
    }
}
