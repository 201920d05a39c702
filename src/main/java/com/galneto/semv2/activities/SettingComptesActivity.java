/*
 * Builds the account settings screen in onCreate. It reads the saved count from MyPrefsFile to
 * check one of three radio buttons, then loads the accounts, sorts them and lists them in a
 * RecyclerView whose rows an ItemTouchHelper handles through ParamAdapterHolder. Each clickable
 * view gets a SettingsAccountClickListener with its own code, 0 to 6. onCreate sets the prefs,
 * buttons, accounts and adapter fields; onOptionClick, colourOptions and resetAccounts read them,
 * so they depend on onCreate having run.
 */
package com.galneto.semv2.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.adapters.CompteAdapter;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.general.EnumBanque;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.adapters.ParamAdapterHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.SettingsAccountClickListener;

/**
 * Account settings opened from the settings screen: how many accounts the home screen shows (5, 10
 * or 15, pref nb_Compte of MyPrefsFile), and which accounts are shown or favourite, in which order.
 * The same screen as CompteSettingsFragment, as an activity; its clicks go through
 * SettingsAccountClickListener.
 */
public class SettingComptesActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_CODE = 0;

    /**
     * Null until onCreate; onOptionClick and resetAccounts write through it.
     */
    public SharedPreferences prefs;
    public AppCompatRadioButton cinqButton;
    public AppCompatRadioButton dixButton;
    public AppCompatRadioButton quinzeButton;
    /**
     * Stays null when there are no accounts, which is why resetAccounts checks it.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Starts empty, so the size check and the reset loop still work when loading the accounts
     * fails.
     */
    public List<Compte> accounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_settingscompte);

        Toolbar toolbar = findViewById(R.id.toolbar_fichiers);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new SettingsAccountClickListener(this, 0));

        // One application type gets one logo drawable and every other type gets the other.
        if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Palatine)) {
            ((ImageView) findViewById(R.id.logosuite)).setImageResource(2131231127);
        } else {
            ((ImageView) findViewById(R.id.logosuite)).setImageResource(2131231066);
        }

        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Defaults to 5 when nothing is saved. A stored value other than 5, 10 or 15 leaves all
        // three buttons unchecked and in the primary colour.
        int nbCompte = prefs.getInt("nb_Compte", 5);
        cinqButton = findViewById(R.id.rb_cinq);
        dixButton = findViewById(R.id.rb_dix);
        quinzeButton = findViewById(R.id.rb_quinze);
        cinqButton.setChecked(nbCompte == 5);
        dixButton.setChecked(nbCompte == 10);
        quinzeButton.setChecked(nbCompte == 15);
        // Runs after the setChecked calls, so the saved choice starts out white.
        colourOptions();
        cinqButton.setOnClickListener(new SettingsAccountClickListener(this, 1));
        dixButton.setOnClickListener(new SettingsAccountClickListener(this, 2));
        quinzeButton.setOnClickListener(new SettingsAccountClickListener(this, 3));

        findViewById(R.id.infoBulleLike).setOnClickListener(new SettingsAccountClickListener(this, 4));

        RecyclerView recyclerView = findViewById(R.id.rv_choix_comptes);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        try {
            // On failure the error is logged and the empty list is kept, so no adapter is set.
            accounts = General.getComptes(this);
        } catch (Exception e) {
            LogSem.logE(e);
        }
        if (accounts.size() > 0) {
            // The "ASC" sort result replaces accounts and is the list given to the adapter, so
            // resetAccounts changes the same objects the rows show.
            List<Compte> sorted = new Compte().getListeCompteSortBySocCompteEtVisible("ASC", accounts);
            accounts = sorted;
            CompteAdapter compteAdapter = new CompteAdapter(this, sorted);
            // The helper is attached with the same adapter the RecyclerView uses, so moves act on
            // the shown list.
            new ItemTouchHelper(new ParamAdapterHolder(compteAdapter)).attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(compteAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            adapter = compteAdapter;
        }

        TextView soldeAllOutView = findViewById(R.id.tv_solde_compte_all_out);
        TextView soldeAllInView = findViewById(R.id.tv_solde_compte_all_in);
        // Codes 5 and 6 distinguish the two balance labels in the shared listener.
        soldeAllOutView.setOnClickListener(new SettingsAccountClickListener(this, 5));
        soldeAllInView.setOnClickListener(new SettingsAccountClickListener(this, 6));

        // Runs last, once every view of the layout exists under the content root.
        Utils.applyTypeface((ViewGroup) findViewById(android.R.id.content), Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf"));
    }

    /** The chosen count (5, 10 or 15) is saved and its button shown in white. */
    public final void onOptionClick(View view) {
        // A click that leaves the button unchecked saves nothing.
        if (!((AppCompatRadioButton) view).isChecked()) {
            return;
        }
        int id = view.getId();
        // rb_cinq gives 5, rb_dix gives 10, and any other id gives 15.
        int nbCompte = id == R.id.rb_cinq ? 5 : id == R.id.rb_dix ? 10 : 15;
        prefs.edit().putInt("nb_Compte", nbCompte).apply();
        colourOptions();
    }

    private void colourOptions() {
        int primary = ContextCompat.getColor(this, R.color.colorPrimary);
        // The checked button is white and the others take colorPrimary, so exactly one stands out
        // after a valid choice.
        cinqButton.setTextColor(cinqButton.isChecked() ? Color.WHITE : primary);
        dixButton.setTextColor(dixButton.isChecked() ? Color.WHITE : primary);
        quinzeButton.setTextColor(quinzeButton.isChecked() ? Color.WHITE : primary);
    }

    /** Clears the saved account choice: no account shown or favourite, no order. */
    public final void resetAccounts() {
        // Gson writes the empty list as "[]", which replaces any saved account choice.
        prefs.edit().putString("MesComptes", new Gson().toJson(new ArrayList<Compte>())).apply();
        for (Compte compte : accounts) {
            compte.setIsFav(false);
            compte.setIsVisible(false);
            // Every account gets the same position, so none keeps a place ahead of another.
            compte.position = 1000000;
        }
        if (adapter != null) {
            // Every item has changed, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }
}
