/*
 * Renders and persists the app's settings screen: onCreate reads boolean widget and chart flags
 * from the "MyPrefsFile" preferences, sets the switches from them, and only then attaches this
 * activity as their listener, so onCheckedChanged writes a change straight back to the same file.
 * A counter on the settings title reveals a developer card after enough taps, and the stored
 * developer flag is cleared again on every creation. Drawer and toolbar navigation go through
 * navigateTo, which mostly restarts a task. The back key pops the "DETAIL" fragment before leaving
 * for MainActivity. onResume creates the inactivity timer, onUserInteraction reschedules it, and
 * onPause stops it.
 */
package com.galneto.semv2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.galneto.lib.General;
import com.galneto.lib.Utils;
import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;
import com.galneto.lib.classes.Association;
import com.galneto.lib.general.EnumBanque;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.activities.AssociationActivity;
import com.galneto.semv2.activities.AuthentificationActivity;
import com.galneto.semv2.activities.NotificationActivity;
import com.galneto.semv2.activities.SettingComptesActivity;
import com.galneto.semv2.fragments.SoldeSettingsFragment;

import java.util.Objects;

import session.InactivityTimer;

/**
 * Implements the switch listener itself so one callback can route every toggle by view id.
 */
public class SettingActivity extends MainActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Passed to finishActivity, which on Android only affects an activity this one started for a
     * result with request code 0.
     */
    public static final int REQUEST_CODE_NONE = 0;
    /**
     * Holds the last intent built by navigateTo or onBackPressed; each branch overwrites it.
     */
    public Intent pendingIntent = null;
    /**
     * Recreated in each onResume and stopped in onPause, so it is null until the first resume.
     */
    public InactivityTimer inactivityTimer;
    public CardView devModeCard;
    public NavigationView navigationView;
    public ProgressDialog progressDialog;
    public SharedPreferences prefs;
    public final SettingActivity activity = this;
    /**
     * Taps still needed on the title before the developer card appears; the counter is per
     * instance and restarts at 3 when the activity is recreated.
     */
    public int devModeClicksLeft = 3;

    /**
     * Trace from 3: taps one to three show toasts with 3, 2 and 1 and count down to 0. The fourth
     * tap shows the card and stores "modDev" as true, and later taps repeat that. The count never
     * goes below 0.
     */
    public void CounterClick(View v) {
        if (devModeClicksLeft == 0) {
            devModeCard.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Mode developpeur activé ", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("modDev", true);
            editor.apply();
        } else if (devModeClicksLeft > 0) {
            Toast.makeText(this, devModeClicksLeft + " clics pour activer le mode developpeur", Toast.LENGTH_SHORT).show();
            devModeClicksLeft--;

        }
    }

    /**
     * Every branch except nav_setting starts its intent. Every branch then closes the drawer and
     * reapplies the Ubuntu font to it.
     */
    public final void navigateTo(int viewId) {
        if (viewId == R.id.nav_comptes) {
            pendingIntent = new Intent(this, ViewPagerComptesEcrituresActivity.class);
            startActivity(pendingIntent);
        } else if (viewId == R.id.nav_files) {
            // Combined with NEW_TASK | CLEAR_TASK below, the target becomes the only activity in a
            // fresh task, so back from there will not return here.
            finishActivity(REQUEST_CODE_NONE);
            pendingIntent = new Intent(this, FichierActivity.class);
            pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(pendingIntent);
        } else if (viewId == R.id.nav_setting) {
            finishActivity(REQUEST_CODE_NONE);
            pendingIntent = new Intent(this, SettingActivity.class);
            pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            finishActivity(REQUEST_CODE_NONE);
            pendingIntent = new Intent(this, MainActivity.class);
            pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Unmatched ids are forwarded to MainActivity as the "viewId" extra so that activity
            // can pick the section itself.
            pendingIntent.putExtra("viewId", viewId);
            startActivity(pendingIntent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();


        Typeface iconFont =
                Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Ubuntu-Regular.ttf");

        Utils.applyTypeface(drawer, iconFont);

    }


    /**
     * Returns true so the tapped item is treated as handled whatever navigateTo did.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int viewId = item.getItemId();

        navigateTo(viewId);

        return true;
    }


    public void goToAuth(View v) {
        Intent intent = new Intent(this, AuthentificationActivity.class);
        startActivity(intent);
    }

    public void goToListAssos(View v) {
        Intent mainIntent = new Intent(this, AssociationActivity.class);
        startActivity(mainIntent);
    }

    public void goToNotif(View v) {
        Intent mainIntent = new Intent(this, NotificationActivity.class);
        startActivity(mainIntent);
    }

    public void goToSettingComptes(View v) {
        Intent mainIntent = new Intent(this, SettingComptesActivity.class);
        startActivity(mainIntent);
    }

    public void goToSettingSolde(View v) {
        // Each entry is given four 200 ms slides, two toward the end edge and two toward the
        // start, before the transaction replaces content_main.
        androidx.fragment.app.w_2 f = new SoldeSettingsFragment();
        FragmentManager fragM = getSupportFragmentManager();
        FragmentTransaction transaction = fragM.beginTransaction();

        f.P(new Slide(Gravity.END).setDuration(200));
        f.Q(new Slide(Gravity.START).setDuration(200));
        f.T(new Slide(Gravity.START).setDuration(200));
        f.U(new Slide(Gravity.END).setDuration(200));

        // The tag "DETAIL" is shared with onBackPressed, which uses it to decide whether back pops
        // this fragment or leaves the screen; changing one tag without the other breaks that
        // check.
        transaction.replace(R.id.content_main, f, "DETAIL");
        transaction.addToBackStack("DETAIL");

        transaction.commit();

    }

    @Override
    public final void onBackPressed() {
        // When the detail fragment is showing, back only pops it and the activity stays.
        Fragment f = getSupportFragmentManager().findFragmentByTag("DETAIL");
        if (f != null) {
            if ("DETAIL".equals(f.getTag()))
                getSupportFragmentManager().popBackStack();
        } else {
            // Otherwise the default back handling runs first. MainActivity is then started in a
            // cleared task with a right-to-left slide, so leaving settings always lands on the
            // main screen.
            super.onBackPressed();
            //TOUJOURS RETOURNER SUR L'ACTIVITY PRINCIPALE
            finishActivity(REQUEST_CODE_NONE);
            pendingIntent = new Intent(this, MainActivity.class);
            pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(pendingIntent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same file name and mode as the prefs field, so these writes are what onCreate reads the
        // next time the screen is created.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        Switch switchMultiCompte;
        Switch switchMultiSociété;
        switch (buttonView.getId()) {

            case R.id.switchSoldesWidget:
                editor.putBoolean("widget_solde", isChecked);
                // INVISIBLE rather than GONE keeps the row's space in the layout when the balance
                // widget is off.
                if (isChecked) {
                    findViewById(R.id.ll_goto_settings_solde).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_goto_settings_solde).setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.switchChartSoldesWidget:

                editor.putBoolean("widget_solde_chart", isChecked);
                break;
            case R.id.switchFichiersWidget:
                editor.putBoolean("widget_files", isChecked);

                break;

            case R.id.switchBenefWidget:
                editor.putBoolean("widget_benef", isChecked);
                break;
            case R.id.switchFluxWidget:
                editor.putBoolean("widget_flux", isChecked);

                break;
            case R.id.switchVirWidget:
                editor.putBoolean("widget_vir", isChecked);
                break;
            case R.id.switchConWidget:
                editor.putBoolean("widget_con", isChecked);
                break;

            // The two multi switches are exclusive. Checking this one stores "multi_societe" false
            // and unchecks the other switch. That fires this callback again for the other switch
            // with false, which only stores false and so does not loop back.
            case R.id.switchMultiCompteChart:
                editor.putBoolean("multi_compte", isChecked);
                switchMultiCompte = findViewById(R.id.switchMultiCompteChart);
                switchMultiCompte.setChecked(isChecked);

                if (isChecked) {
                    editor.putBoolean("multi_societe", false);
                    switchMultiSociété = findViewById(R.id.switchMultiSocieteChart);
                    switchMultiSociété.setChecked(false);
                }
                break;
            // Mirror of the multi_compte case: checking here forces "multi_compte" to false both
            // in preferences and on its switch.
            case R.id.switchMultiSocieteChart:
                switchMultiSociété = findViewById(R.id.switchMultiSocieteChart);
                editor.putBoolean("multi_societe", isChecked);
                switchMultiSociété.setChecked(isChecked);

                if (isChecked) {
                    editor.putBoolean("multi_compte", false);
                    switchMultiCompte = findViewById(R.id.switchMultiCompteChart);
                    switchMultiCompte.setChecked(false);
                }
                break;
            case R.id.switchGererPrevisionnel:
                editor.putBoolean("gerer_prev", isChecked);
                break;
        }


        // A single apply commits whichever key the case wrote. A nested callback from setChecked
        // applies its own editor first, and both write the same false value.
        editor.apply();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setTitle("");

        // Toolbar title colour depends on the bank type: Caisse d'Epargne, Crédit Coopératif or
        // BTP, Palatine, and a primary-colour fallback for any other type.
        if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.CaisseEpargne)) {
            toolbar.setTitleTextColor(getColor(R.color.grisCE));
        } else if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Btp)) {
            toolbar.setTitleTextColor(getColor(R.color.grisGrpBTp));
        } else if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Palatine)) {
            toolbar.setTitleTextColor(getColor(R.color.white));
        } else {
            toolbar.setTitleTextColor(getColor(R.color.colorPrimary));
        }

        setSupportActionBar(toolbar);
        DrawerLayout drawerLocal = findViewById(R.id.drawer_layout);
        // The toggle is synced before the back arrow is set, so the arrow set afterwards replaces
        // the drawer indicator. The toolbar click then goes to SettingClickListener with code 0.
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLocal, toolbar, 0, 0);
        drawerLocal.addDrawerListener(toggle);
        toggle.syncState();

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new SettingClickListener(this, 0));

        ActionBar x = getSupportActionBar();
        // Throws a NullPointerException here if the theme provides no action bar, rather than
        // failing later.
        Objects.requireNonNull(x).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        ImageView logo = findViewById(R.id.logosuite);
        // Palatine gets one raw drawable id and every other type gets the other.
        if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Palatine)) logo.setImageResource(2131231127);
        else logo.setImageResource(2131231066);

        navigationView = findViewById(R.id.nav_settings_view);
        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();

        prefs = getSharedPreferences("MyPrefsFile", 0);

        // Defaults when a key is absent: balance, balance chart, files, benefit and console
        // default to on, while flux, transfer, both multi modes and forecast management default to
        // off.
        boolean wS = prefs.getBoolean("widget_solde", true);
        boolean wSC = prefs.getBoolean("widget_solde_chart", true);
        boolean wF = prefs.getBoolean("widget_files", true);
        boolean wB = prefs.getBoolean("widget_benef", true);
        boolean wFlux = prefs.getBoolean("widget_flux", false);
        boolean wVir = prefs.getBoolean("widget_vir", false);
        boolean wMultiCompte = prefs.getBoolean("multi_compte", false);
        boolean wMultiSociete = prefs.getBoolean("multi_societe", false);
        boolean wGererPrev = prefs.getBoolean("gerer_prev", false);
        boolean wCon = prefs.getBoolean("widget_con", true);
        // Developer mode is not remembered across creations; the flag is reset here, so the title
        // has to be tapped again each time.
        if (prefs.getBoolean("modDev", false)){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("modDev", false);
            editor.apply();
        }

        Switch solde = findViewById(R.id.switchSoldesWidget);
        Switch chart = findViewById(R.id.switchChartSoldesWidget);
        Switch f = findViewById(R.id.switchFichiersWidget);
        Switch b = findViewById(R.id.switchBenefWidget);
        Switch fl = findViewById(R.id.switchFluxWidget);
        Switch v = findViewById(R.id.switchVirWidget);
        Switch con = findViewById(R.id.switchConWidget);
        Switch multiCompte = findViewById(R.id.switchMultiCompteChart);
        Switch multiSociete = findViewById(R.id.switchMultiSocieteChart);
        Switch gererPrev = findViewById(R.id.switchGererPrevisionnel);

        // States are applied before any listener is attached, so loading saved values does not
        // write them back or change the balance-settings row visibility.
        solde.setChecked(wS);
        chart.setChecked(wSC);
        f.setChecked(wF);
        b.setChecked(wB);
        fl.setChecked(wFlux);
        v.setChecked(wVir);
        con.setChecked(wCon);
        multiCompte.setChecked(wMultiCompte);
        multiSociete.setChecked(wMultiSociete);
        gererPrev.setChecked(wGererPrev);

        solde.setOnCheckedChangeListener(this);
        chart.setOnCheckedChangeListener(this);
        f.setOnCheckedChangeListener(this);
        b.setOnCheckedChangeListener(this);
        fl.setOnCheckedChangeListener(this);
        v.setOnCheckedChangeListener(this);
        con.setOnCheckedChangeListener(this);
        multiCompte.setOnCheckedChangeListener(this);
        multiSociete.setOnCheckedChangeListener(this);
        gererPrev.setOnCheckedChangeListener(this);

        findViewById(R.id.ll_benef).setVisibility(View.VISIBLE);

        findViewById(R.id.ll_virement).setVisibility(View.GONE);
        findViewById(R.id.ll_console).setVisibility(View.GONE);

        TextView hideButton = findViewById(R.id.tv_parametrage);
        // Each row gets a SettingClickListener with a distinct code, 1 to 13, and the toolbar
        // navigation uses 0. The handling depends on those numbers, so they must stay in step with
        // that class.
        hideButton.setOnClickListener(new SettingClickListener(this, 5));
        devModeCard = findViewById(R.id.cv_dev);
        findViewById(R.id.ll_assos).setOnClickListener(new SettingClickListener(this, 6));
        findViewById(R.id.ll_notif).setOnClickListener(new SettingClickListener(this, 7));
        findViewById(R.id.ll_password).setOnClickListener(new SettingClickListener(this, 8));
        findViewById(R.id.ll_choix_compte).setOnClickListener(new SettingClickListener(this, 9));
        findViewById(R.id.ll_goto_settings_solde).setOnClickListener(new SettingClickListener(this, 10));
        findViewById(R.id.ll_reinit_app).setOnClickListener(new SettingClickListener(this, 11));
        findViewById(R.id.ll_tester_notif).setOnClickListener(new SettingClickListener(this, 12));
        findViewById(R.id.ll_tester_connexion).setOnClickListener(new SettingClickListener(this, 13));
        findViewById(R.id.ll_tester_log).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.ll_partager_log).setOnClickListener(new SettingClickListener(this, 2));
        findViewById(R.id.ll_identifiantCloudSignature).setOnClickListener(new SettingClickListener(this, 3));
        findViewById(R.id.ll_ConfirmationAvantSignature).setOnClickListener(new SettingClickListener(this, 4));

        boolean isCabExist = false;

        // The benefit row stays visible only if at least one association is a cabinet; with no
        // associations at all it is hidden.
        for (Association a : General.getAssociations()) {
            if (General.isCabinet(a)) {
                isCabExist = true;
                break;
            }
        }

        if (!isCabExist) findViewById(R.id.ll_benef).setVisibility(View.GONE);


        TextView versionApp = findViewById(R.id.tvVersionApplication);
        if (versionApp != null) {
            versionApp.setText("99 (3.8-99-csc-app2app)");
        }

        // Apply the font to every sub-menu item of the navigation menu
        for (int i = 0; i < menu.size(); i++) {

            // Only items inside sub-menus get the font span; top-level items without a sub-menu
            // are left as they are.
            Menu subMenu = menu.getItem(i).getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);

                    SpannableString spanString = new SpannableString(subMenuItem.getTitle());
                    String mFont = "fonts/Ubuntu-Regular.ttf";
                    spanString.setSpan(new TypefaceSpan(mFont), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subMenuItem.setTitle(spanString);

                }
            }

        }

        Typeface iconFont =
                Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");

        // The drawer font is also set on the view tree, in addition to the menu spans, and
        // navigateTo repeats this after each navigation.
        Utils.applyTypeface(drawerLocal, iconFont);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the options menu enabled, but nothing is inflated into it here.
        getMenuInflater();

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only action_settings goes through navigateTo; the superclass still sees every item
        // afterward.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            navigateTo(id);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {

        // The timer is stopped before the session is paused, so no timeout fires while the screen
        // is in the background.
        super.onPause();
        if (inactivityTimer != null) {
            inactivityTimer.stop();
        }
        General.pauseSession();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        long temps = System.currentTimeMillis();

        // Compares against 240 * 1000 = 240000 ms, which is 4 minutes since
        // General.lastInteractionTime. Past that gap, returning to this screen restarts through
        // MainActivity's restart intent.
        if (temps - General.lastInteractionTime > (240 * 1000)) {
            Intent mainIntent = MainActivity.getRestartIntent(this);
            startActivity(mainIntent);
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
        // A fresh timer is built on every resume with SettingActionRunnable code 0 as its timeout
        // action, replacing any earlier instance.
        inactivityTimer = new InactivityTimer(new SettingActionRunnable(this, 0));

    }

    /**
     * réinitialiser le timer a chaque interaction
     */
    @Override
    public final void onUserInteraction() {
        InactivityTimer timer = inactivityTimer;
        // Every interaction reschedules the timeout, and the flag is set before posting.
        if (timer != null) {
            // Marks the timer as running even when the first interaction happens before it was
            // ever posted.
            timer.started = true;
            Handler handler = timer.handler;
            Runnable timeoutRunnable = timer.timeoutRunnable;
            // Removing the pending callback first leaves at most one timeout queued, however many
            // interactions arrive.
            handler.removeCallbacks(timeoutRunnable);
            // 180000 ms is 3 minutes of idle time, shorter than the 4-minute gap checked in
            // onRestart.
            handler.postDelayed(timeoutRunnable, 180000L);
        }

    }

}
