/*
 * Shows the user's accounts as a single-column list, either by société or by groupe, with a euro
 * total of all balances above it. onCreate reads the saved sort order from the "MyPrefsFile"
 * preferences, fills the list through loadComptes and only then builds the toolbar and drawer
 * through setupToolbar, which counts the comptes in the societes list that loadComptes filled. The
 * toolbar's sort action flips the stored order and calls loadComptes again. Back navigation either
 * pops a "DETAIL" fragment or restarts MainActivity as a fresh task. Each user interaction records
 * a time, and onRestart checks that time to ask for reconnection.
 */
package com.galneto.semv2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;
import com.galneto.lib.Utils;
import com.galneto.lib.adapters.SocieteAdapter;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Groupe;
import com.galneto.lib.classes.Societe;
import com.galneto.lib.general.EnumBanque;
import com.galneto.pulceomobile.R;

import app.support.DrawerToggle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Deprecated calls kept here include SwipeRefreshLayout.setColorScheme.
 */
@SuppressWarnings("deprecation")
public class CompteActivity extends MainActivity
{	
    /**
     * finishActivity closes any activity this one started for a result with this request code
     * before each navigation away from the screen.
     */
    public static final int REQUEST_CODE = 0;
    public ArrayList intent = null;
    public ArrayList societes = null;
    public ArrayList groupes = null;
    /**
     * "GRP" shows groups and any other value shows sociétés; the field keeps the value read in
     * onCreate, and the toolbar toggle does not update it.
     */
    public String sortOrder = "SOC";
    public Intent navIntent = null;
    public Toolbar toolbar;
    public NavigationView navigationView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compte);

        intent = new ArrayList<>();
        societes = new ArrayList<>();
        groupes = new ArrayList<>();

        // The same preferences object is handed to setupToolbar, where the sort toggle writes its
        // choice back.
        SharedPreferences midPrefs = getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        sortOrder = midPrefs.getString("tri_comptes","SOC");

        // This must run before setupToolbar, because the title counts the comptes in societes,
        // which would otherwise still be the empty list created above and give "Aucun compte".
        loadComptes(sortOrder);

        setupToolbar(midPrefs);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_comptes, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the settings action is routed. navigateTo has no branch for its id, so it falls to
        // the final else and restarts MainActivity with that id as "viewId".
        if (itemId == R.id.action_settings)
            navigateTo(itemId);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) { navigateTo(item.getItemId()); return true; }

    /**
     * Choosing nav_comptes only closes the drawer, since this screen is already shown. The files
     * and main-screen targets clear the task so that the new activity is its only entry. Settings
     * is stacked on top with no flags, so Back returns here.
     */
    public final void navigateTo(int id) {
        if (id != R.id.nav_comptes) {
            if (id == R.id.nav_files) {
                finishActivity(REQUEST_CODE);
                navIntent = new Intent(this, FichierActivity.class);
                navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(navIntent);
            } else if (id == R.id.nav_setting) {
                navIntent = new Intent(this, SettingActivity.class);
                startActivity(navIntent);
            } else {
                finishActivity(REQUEST_CODE);
                navIntent = new Intent(this, MainActivity.class);
                navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The selected drawer item id travels on as the "viewId" extra.
                navIntent.putExtra("viewId",id);
                startActivity(navIntent);
            }
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();

        // After the drawer closes, the font is applied again to its views.
        Utils.applyTypeface(drawer, Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf"));
    }

    public final void loadComptes(String sortOrder) {
        RecyclerView rvComptes = findViewById(R.id.rv_soccomptes);
        rvComptes.setHasFixedSize(true);
        // Span count 1, orientation 1 (vertical) and no reversal make the grid a one-column
        // vertical list.
        rvComptes.setLayoutManager(new GridLayoutManager(this, 1, 1, false));

        try
        {
            General.getInstance();
            societes = General.listeSocietes;
        }
        catch (Exception e)
        {
            // On failure the list falls back to empty, and the block below that needs sociétés is
            // skipped.
            LogSem.logE(e);
            societes = new ArrayList<>();
        }

        try
        {
            General.getInstance();
            groupes = new ArrayList<>();
            // Accounts from General.listeComptes are bucketed by key. Each key with a non-empty
            // list becomes one Groupe that holds that list, and keys mapped to null or to an empty
            // list are dropped.
            Map<String, List<Compte>> grps = Misc.groupComptesByGroupe(General.listeComptes);
            Groupe gsGroupe = null;
            for(String gs : grps.keySet()) {
                List<Compte> lc = grps.get(gs);
                if(lc != null && lc.size() != 0){
                    gsGroupe = new Groupe(gs);
                    gsGroupe.comptes = lc;
                    groupes.add(gsGroupe);
                }
            }
        }catch (Throwable t){
            LogSem.logE(t);
            groupes = new ArrayList<>();
        }

        double soldeEur = 0;
        for (Object item :societes)
        {
            Societe so = (Societe)item;
            soldeEur += (so.soldeTotal != null ? so.soldeTotal : 0);
        }

        // With no société, nothing below runs: the total text, the adapter and the refresh
        // listener stay unset. Otherwise a sortOrder of "GRP" picks the groupe adapter, and every
        // other value, the default "SOC" included, picks the société adapter.
        if(societes.size() > 0) {
            String soldeStr;
            // solde total en euros de tous les comptes de toutes les sociétés
            soldeEur = 0;
            // The displayed total is rebuilt account by account with Compte.getSoldeEur. For
            // example, two sociétés holding accounts of 100 and 50, and of 25, give 175, which is
            // then formatted as EUR.
            for (Object item : societes) {
                double soldeSociete = 0;
                for (Compte compte : (ArrayList<Compte>) ((Societe) item).comptes)
                    soldeSociete += compte.getSoldeEur();
                soldeEur += soldeSociete;
            }
            soldeStr = Utils.formatCurrency("EUR", soldeEur);

            TextView tv = findViewById(R.id.tv_solde_tout_compte);
            tv.setText(soldeStr);

            // 1 : affichage par groupe, 2 : affichage par société
            if("GRP".equals(sortOrder))
                rvComptes.setAdapter(new SocieteAdapter(groupes, this, 1));
            else
                rvComptes.setAdapter(new SocieteAdapter(societes,this, 2));

            // Removes any fling listener and turns off nested scrolling for the list.
            rvComptes.setOnFlingListener(null);
            rvComptes.setNestedScrollingEnabled(false);
            rvComptes.setHasFixedSize(true);

            swipeRefresh = findViewById(R.id.swipeRefresh);
            // The activity itself handles the pull, in onRefresh below.
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorScheme(R.color.blueBP, R.color.blueCM, R.color.blueBP);
        }
    }

    @Override
    public final void onBackPressed () {
        // While a "DETAIL" fragment exists, Back pops it, shows the action bar again and rebuilds
        // the toolbar from the stored preferences instead of leaving the screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DETAIL");
        if (fragment != null) {
            getSupportActionBar().show();
            if ("DETAIL".equals(fragment.getTag())) {
                getSupportFragmentManager().popBackStack();
                SharedPreferences midPrefs = getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                setupToolbar(midPrefs);
            }
        }
        else {
            // Otherwise the default back handling runs, and MainActivity is started as a new
            // cleared task with a slide transition.
            super.onBackPressed();
            finishActivity(REQUEST_CODE);
            navIntent = new Intent(this, MainActivity.class);
            navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(navIntent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * Called from onCreate and again after a "DETAIL" fragment is popped, so each call installs
     * the action bar, drawer toggle, menu and listeners anew.
     */
    public final void setupToolbar(SharedPreferences midPrefs) {
        toolbar = findViewById(R.id.toolbar_comptes);

        if (societes.size() > 0) {
            // The title counts accounts across all sociétés: sociétés holding 3 and 2 comptes give
            // "Comptes (5)".
            int cSize = 0;
            for (Object item : societes)
                cSize += ((Societe) item).comptes.size();
            toolbar.setTitle("Comptes (" + cSize + ")");
        }
        else
            toolbar.setTitle("Aucun compte");

        // The title colour depends on the application type: one grey for CaisseEpargne, another
        // for CreditCooperatif or Btp, white for Palatine, and the primary colour for every other
        // type.
        if(com.galneto.lib.General.getTypeAppli(this).equals(EnumBanque.TypeAppli.CaisseEpargne)){
            toolbar.setTitleTextColor(getColor(R.color.grisCE));
        }else if(com.galneto.lib.General.getTypeAppli(this).equals(EnumBanque.TypeAppli.CreditCooperatif) || com.galneto.lib.General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Btp)){
            toolbar.setTitleTextColor(getColor(R.color.grisGrpBTp));
        }else if(com.galneto.lib.General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Palatine)){
            toolbar.setTitleTextColor(getColor(R.color.white));
        }else{
            toolbar.setTitleTextColor(getColor(R.color.colorPrimary));
        }

        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        DrawerToggle drawerToggle = new DrawerToggle(this, drawer, toolbar);
        // A Toolbar holds only one navigation icon and one click handler, so the back arrow and
        // listener set below replace whatever the toggle installed, and that button runs
        // onBackPressed.
        drawerToggle.syncState();

        getSupportActionBar().show();
        getSupportActionBar();

        Drawable d = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp,null);
        toolbar.setNavigationIcon(d);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        toolbar.inflateMenu(R.menu.menu_comptes);

        toolbar.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if(id == R.id.action_tri){
                SharedPreferences.Editor editor = midPrefs.edit();
                // The toggle switches between "GRP" and "SOC", reading from preferences rather
                // than the sortOrder field. commit writes synchronously before the list is
                // reloaded.
                String triStr = midPrefs.getString("tri_comptes","SOC");
                if("GRP".equals(triStr)){
                    editor.putString("tri_comptes","SOC");
                    triStr = "SOC";
                }
                else {
                    editor.putString("tri_comptes","GRP");
                    triStr = "GRP";
                }
                editor.commit();
                // The list is rebuilt with the newly stored order.
                loadComptes(triStr);
            }
            // Any other toolbar item is consumed without action.
            return true;
        });

        navigationView = findViewById(R.id.nav_comptes_view);
        // Drawer item clicks reach onNavigationItemSelected and from there navigateTo.
        navigationView.setNavigationItemSelectedListener(this);

        Menu menu = navigationView.getMenu();
        // Only items inside sub-menus get the span, which covers each whole title; top-level
        // drawer items keep their plain titles.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    SpannableString styledString = new SpannableString(subMenuItem.getTitle());
                    styledString.setSpan(new TypefaceSpan("fonts/Ubuntu-Regular.ttf"), 0, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subMenuItem.setTitle(styledString);
                }
            }
        }

        Utils.applyTypeface(drawer, Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf"));
    }

    @Override
    public final void onRefresh() {
        // The refresh work is handed to CompteRefreshRunnable after a 1500 ms delay, through a
        // Handler on the calling thread.
        new Handler().postDelayed(new CompteRefreshRunnable(this, 0), 1500);
    }

    //on interraction operation
    @Override
    public final void onUserInteraction(){
        // Each touch or key event records the time that onRestart compares against.
        General.updateLastInteraction(getApplicationContext());
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // 240000 ms is four minutes. Returning after 300000 ms without interaction starts the
        // reconnect screen, while exactly 240000 ms does not, and this activity stays in place in
        // both cases.
        long delay = System.currentTimeMillis() - com.galneto.lib.General.lastInteractionTime;
        if(delay > 240000)
            startActivity(MainActivity.createReconnectIntent(CompteActivity.this));
    }
}
