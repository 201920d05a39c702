/*
 * Builds the account-settings screen. It reads the preferred account count from "MyPrefsFile",
 * checks the matching one of three radio buttons and shows the accounts in a RecyclerView with an
 * ItemTouchHelper attached. It wires CompteSettingsClickListener with codes 0 to 6 to the toolbar,
 * buttons and labels. Clicks come back to onNbCompteSelected, which stores a new count under
 * "nb_Compte", and resetAccounts clears the stored list and the in-memory flags. The fields are
 * filled in w and read by the listeners, so w must run before any click is handled.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.w_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.adapters.CompteAdapter;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.general.EnumBanque;
import com.galneto.semv2.SettingActivity;
import com.galneto.semv2.adapters.ParamAdapterHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CompteSettingsFragment extends w_2  implements CompoundButton.OnCheckedChangeListener{

    public static final int ZERO = 0;

    /**
     * Read from "nb_Compte" with default 5; only the values 5, 10 and 15 select a button.
     */
    public int nbCompte;

    public SharedPreferences prefs;

    public TextView soldeAllOutView;
    public TextView soldeAllInView;

    public AppCompatRadioButton cinqButton;
    public AppCompatRadioButton dixButton;
    public AppCompatRadioButton quinzeButton;

    /**
     * Stays null when no account is loaded, and in that case the list gets no adapter.
     */
    public CompteAdapter adapter = null;
    /**
     * Starts empty so that the size check below still works when loading accounts throws.
     */
    public ArrayList<Compte> comptes = new ArrayList<>();

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        R();
        View view = inflater.inflate(com.galneto.pulceomobile.R.layout.fragment_settingscompte, container, false);

        Toolbar toolbar = view.findViewById(com.galneto.pulceomobile.R.id.toolbar_fichiers);
        toolbar.setNavigationIcon(com.galneto.pulceomobile.R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new CompteSettingsClickListener(this, 0));

        // One application type shows one logo image and every other type shows a second image.
        if(General.getTypeAppli(i()).equals(EnumBanque.TypeAppli.Palatine)){
            ((ImageView)view.findViewById(com.galneto.pulceomobile.R.id.logosuite)).setImageResource(2131231127);
        }
        else{
            ((ImageView)view.findViewById(com.galneto.pulceomobile.R.id.logosuite)).setImageResource(2131231066);
        }

        prefs = K().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Defaults to 5 when the key has never been written, so the first button is shown
        // selected.
        nbCompte = prefs.getInt("nb_Compte", 5);

        cinqButton = view.findViewById(com.galneto.pulceomobile.R.id.rb_cinq);
        dixButton = view.findViewById(com.galneto.pulceomobile.R.id.rb_dix);
        quinzeButton = view.findViewById(com.galneto.pulceomobile.R.id.rb_quinze);

        // A stored value other than 5, 10 or 15 leaves all three buttons as the layout defines
        // them. Only the selected button gets white text; the others keep the layout colour until
        // a click recolours them.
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

        // Buttons 1 to 3 all reach onNbCompteSelected; the code only chooses the listener
        // instance.
        view.findViewById(com.galneto.pulceomobile.R.id.rb_cinq).setOnClickListener(new CompteSettingsClickListener(this, 1));
        view.findViewById(com.galneto.pulceomobile.R.id.rb_dix).setOnClickListener(new CompteSettingsClickListener(this, 2));
        view.findViewById(com.galneto.pulceomobile.R.id.rb_quinze).setOnClickListener(new CompteSettingsClickListener(this, 3));

        soldeAllInView = view.findViewById(com.galneto.pulceomobile.R.id.tv_solde_compte_all_in);
        soldeAllOutView = view.findViewById(com.galneto.pulceomobile.R.id.tv_solde_compte_all_out);

        view.findViewById(com.galneto.pulceomobile.R.id.infoBulleLike).setOnClickListener(new CompteSettingsClickListener(this, 4));


        RecyclerView recyclerView = view.findViewById(com.galneto.pulceomobile.R.id.rv_choix_comptes);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(i());
        recyclerView.setLayoutManager(mLayoutManager);

        // If loading throws, the error is logged and comptes keeps its previous value, which on
        // first creation is the empty list from the field initialiser.
        try {
            comptes = General.getComptes(i());
        } catch (Exception e) {
            LogSem.logE(e);
        }


        // With no accounts, no adapter, touch helper or list settings are applied, and adapter
        // stays null.
        if (comptes.size() > 0) {
            // The adapter gets the list returned by the ascending sort, while the flag updates in
            // the listener and in resetAccounts go through comptes.
            List<Compte> comptesTries = new Compte().getListeCompteSortBySocCompteEtVisible("ASC", comptes);
            adapter = new CompteAdapter(i(), comptesTries);
            // The ItemTouchHelper gets a ParamAdapterHolder built from the same adapter as its
            // callback.
            ParamAdapterHolder holder = new ParamAdapterHolder(adapter);
            new ItemTouchHelper(holder).attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(adapter);

            // Turning off nested scrolling makes the list scroll together with its parent layout
            // instead of separately.
            recyclerView.setOnFlingListener(null);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
        }

        // Action 5 opens the confirmation popup, while action 6 marks every account visible
        // without asking.
        soldeAllOutView.setOnClickListener(new CompteSettingsClickListener(this, 5));

        soldeAllInView.setOnClickListener(new CompteSettingsClickListener(this, 6));


        final AssetManager assetManager = K().getAssets();
        Typeface myTypeface = Typeface.createFromAsset(assetManager, "fonts/Ubuntu-Regular.ttf");

        Utils.applyTypeface((ViewGroup) view, myTypeface);

        return view;
    }

    @Override
    public final void D() {
        // Sets the inherited R flag, then hides the host activity's action bar. A host that is not
        // a SettingActivity, or that has no action bar, only produces a logged error.
        R = true;

        try {
            ActionBar supportActionBar = ((SettingActivity) K()).getSupportActionBar();
            Objects.requireNonNull(supportActionBar);
            supportActionBar.hide();
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    public static void onNbCompteSelected(CompteSettingsFragment fragment, View view) {
        fragment.getClass();
        AppCompatRadioButton radioButton = (AppCompatRadioButton) view;
        // The checked state is read after the click has been applied. An unchecked button changes
        // nothing, but the empty edit below is still applied.
        boolean checked = radioButton.isChecked();
        SharedPreferences.Editor editor = fragment.prefs.edit();
        // Example: a click that leaves rb_dix checked turns dix white, turns the other two
        // colorPrimary and stores 10.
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
        // apply writes in the background, and the nbCompte field is not updated from the new
        // choice.
        editor.apply();
    }

    @Override
    public final void G() {
        // Mirrors D: sets R, then shows the action bar again, and any failure is only logged.
        R = true;

        try {
            ActionBar supportActionBar = ((SettingActivity) K()).getSupportActionBar();
            Objects.requireNonNull(supportActionBar);
            supportActionBar.show();
        } catch (Throwable e) {
            LogSem.logE(e);
        }
    }

    public final void resetAccounts(){

        SharedPreferences.Editor editor = prefs.edit();
        // Gson turns the empty list into "[]", so the stored "MesComptes" list becomes empty, not
        // removed.
        editor.putString("MesComptes",new Gson().toJson(new ArrayList<Compte>()));
        editor.apply();

        // MAJ DE LIST<COMPTE>
        for (Compte compte : comptes) {
            // Every account ends with the same position, 1000000, so no earlier order among them
            // survives the reset.
            compte.setIsFav(false);
            compte.setIsVisible(false);
            compte.position = 1000000;
        }
        // The adapter must have been built, which happens only if the account list was non-empty
        // when the view was created.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
