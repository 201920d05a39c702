/*
 * Builds the balance-settings screen and applies the Ubuntu font to it. It reads the account count
 * from "nb_Compte" in "MyPrefsFile" (default 5) and checks the matching radio button. It wires
 * SoldeSettingsClickListener with codes 0 to 4 to the toolbar, the three buttons and the
 * account-choice row. onNbCompteSelected writes the key that CompteSettingsFragment also reads
 * when its view is built, so both screens show the same count. The buttons and prefs are set in w
 * and are needed by every click.
 */
package com.galneto.semv2.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.w_2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.general.EnumBanque;
import com.galneto.semv2.SettingActivity;

import java.util.Objects;

public class SoldeSettingsFragment extends w_2 {

    public static final int ZERO = 0;

    public AppCompatRadioButton cinqButton;
    public AppCompatRadioButton dixButton;
    public AppCompatRadioButton quinzeButton;

    public SharedPreferences prefs;
    public int nbCompte;

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {

        // Any failure while building the view is logged, and null is returned instead of a view.
        try {
            R();

            View view = inflater.inflate(com.galneto.pulceomobile.R.layout.fragment_settingsolde, container, false);

            Toolbar toolbar = view.findViewById(com.galneto.pulceomobile.R.id.toolbar_fichiers);
            toolbar.setNavigationIcon(com.galneto.pulceomobile.R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new SoldeSettingsClickListener(this, 0));

            if(General.getTypeAppli(i()).equals(EnumBanque.TypeAppli.Palatine)){
                ((ImageView)view.findViewById(com.galneto.pulceomobile.R.id.logosuite)).setImageResource(2131231127);
            }
            else{
                ((ImageView)view.findViewById(com.galneto.pulceomobile.R.id.logosuite)).setImageResource(2131231066);
            }

            final AssetManager assetManager = K().getAssets();
            final Typeface myTypeface = Typeface.createFromAsset(assetManager, "fonts/Ubuntu-Regular.ttf");

            Utils.applyTypeface((ViewGroup) view, myTypeface);

            prefs = K().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            // Defaults to 5 when the key has never been written.
            nbCompte = prefs.getInt("nb_Compte", 5);

            cinqButton = view.findViewById(com.galneto.pulceomobile.R.id.rb_cinq);
            dixButton = view.findViewById(com.galneto.pulceomobile.R.id.rb_dix);
            quinzeButton = view.findViewById(com.galneto.pulceomobile.R.id.rb_quinze);
            LinearLayout choixCompte = view.findViewById(com.galneto.pulceomobile.R.id.ll_choix_compte);

            // Example: a stored 10 checks dix and turns its text white. A value other than 5, 10
            // or 15 leaves all three buttons as the layout defines them.
            switch (nbCompte) {
                case 5:
                    cinqButton.setChecked(true);
                    cinqButton.setTextColor(Color.WHITE);
                    dixButton.setChecked(false);
                    quinzeButton.setChecked(false);
                    break;
                case 10:
                    cinqButton.setChecked(false);
                    dixButton.setChecked(true);
                    dixButton.setTextColor(Color.WHITE);
                    quinzeButton.setChecked(false);
                    break;
                case 15:
                    cinqButton.setChecked(false);
                    dixButton.setChecked(false);
                    quinzeButton.setChecked(true);
                    quinzeButton.setTextColor(Color.WHITE);
                    break;
            }

            view.findViewById(com.galneto.pulceomobile.R.id.rb_cinq).setOnClickListener(new SoldeSettingsClickListener(this, 1));
            view.findViewById(com.galneto.pulceomobile.R.id.rb_dix).setOnClickListener(new SoldeSettingsClickListener(this, 2));
            view.findViewById(com.galneto.pulceomobile.R.id.rb_quinze).setOnClickListener(new SoldeSettingsClickListener(this, 3));

            // Without an ll_choix_compte view no listener is attached, so code 4 is never
            // triggered.
            if (choixCompte != null)
            choixCompte.setOnClickListener(new SoldeSettingsClickListener(this, 4));

            return view;
        } catch (Throwable e) {
            LogSem.logE(e);
            return null;
        }
    }

    @Override
    public final void D() {
        // Unlike CompteSettingsFragment, nothing is caught here. A host that is not a
        // SettingActivity throws ClassCastException, and a missing action bar throws
        // NullPointerException from requireNonNull.
        R = true;
        ActionBar supportActionBar = ((SettingActivity) K()).getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.hide();
    }

    @Override
    public final void G() {
        // Same checks as D, but the action bar is shown instead of hidden.
        R = true;
        ActionBar supportActionBar = ((SettingActivity) K()).getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.show();
    }

    public static void onNbCompteSelected(SoldeSettingsFragment fragment, View view) {
        fragment.getClass();
        // The clicked view must be an AppCompatRadioButton, otherwise the cast throws
        // ClassCastException.
        AppCompatRadioButton radioButton = (AppCompatRadioButton) view;
        boolean checked = radioButton.isChecked();
        SharedPreferences.Editor editor = fragment.prefs.edit();
        // An id other than the three buttons matches no case, so only an empty edit is applied.
        switch (view.getId()) {
            case com.galneto.pulceomobile.R.id.rb_cinq:
                if (checked) {
                    fragment.cinqButton.setTextColor(Color.WHITE);
                    fragment.dixButton.setTextColor(ContextCompat.getColor(fragment.L(), (com.galneto.pulceomobile.R.color.colorPrimary)));
                    fragment.quinzeButton.setTextColor(ContextCompat.getColor(fragment.L(), (com.galneto.pulceomobile.R.color.colorPrimary)));
                    editor.putInt("nb_Compte", 5);
                }
                break;
            case com.galneto.pulceomobile.R.id.rb_dix:
                if (checked) {
                    fragment.cinqButton.setTextColor(ContextCompat.getColor(fragment.L(), (com.galneto.pulceomobile.R.color.colorPrimary)));
                    fragment.dixButton.setTextColor(Color.WHITE);
                    fragment.quinzeButton.setTextColor(ContextCompat.getColor(fragment.L(), (com.galneto.pulceomobile.R.color.colorPrimary)));
                    editor.putInt("nb_Compte", 10);
                }
                break;
            case com.galneto.pulceomobile.R.id.rb_quinze:
                if (checked) {
                    fragment.cinqButton.setTextColor(ContextCompat.getColor(fragment.L(), (com.galneto.pulceomobile.R.color.colorPrimary)));
                    fragment.dixButton.setTextColor(ContextCompat.getColor(fragment.L(), (com.galneto.pulceomobile.R.color.colorPrimary)));
                    fragment.quinzeButton.setTextColor(Color.WHITE);
                    editor.putInt("nb_Compte", 15);

                }
                break;
        }
        // The write happens in the background, and nbCompte keeps the value read when the view was
        // built.
        editor.apply();
    }
}
