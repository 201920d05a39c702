/*
 * Shows balance-history charts for bank accounts on a landscape screen, and routes drawer, toolbar
 * and back actions to other activities. onCreate reads the "multi_compte" preference and the
 * launching intent, then picks one of three chart builders: showAccountDetails for a single Compte
 * extra, addAccountToChart called once per account from a serialized bundle, or
 * setupMultiAccountChart, which loads up to five accounts itself. Each builder sorts an account's
 * PointEvolution list by date, numbers the points with a running x counter and builds day labels
 * in the same order. The "gerer_prev" preference decides whether accounting and forecast points
 * are drawn as two joined series.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.navigation.NavigationView;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.PointEvolution;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.pulceomobile.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import marker.CompteMarkerView;

public class SoldesActivity extends MainActivity {

    /**
     * Reused as the request code given to finishActivity, as the start value of the point counter
     * in showAccountDetails, and as the value stored in xAxis.D by setupMultiAccountChart and
     * addAccountToChart.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView dateSoldeView;
    public TextView soldeTotalView;
    public ImageView compteLogoView;
    public TextView societeNameView;
    public TextView compteNameView;
    public final SoldesActivity activity = this;
    /**
     * Raw list of Compte objects. It is filled only by setupMultiAccountChart and is trimmed there
     * to at most five entries.
     */
    public List comptes = new ArrayList();
    public NavigationView navigationView;
    /**
     * Shared by navigate and onBackPressed. Each of them overwrites it with a fresh Intent before
     * starting the next activity.
     */
    public Intent intent = null;

    //Méthode qui gère la navigation depuis le menu.
    public final void navigate(int itemId) {
        // NEW_TASK together with CLEAR_TASK removes the existing task, so the started activity
        // becomes the only one in it and back does not return here.
        if (itemId == R.id.nav_comptes) {
            intent = new Intent(this, CompteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (itemId == R.id.nav_setting) {
            intent = new Intent(this, SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        else if (itemId == R.id.nav_files) {
            // finishActivity asks Android to finish any activity this one started for result with
            // request code 0.
            finishActivity(DEFAULT_VALUE);
            intent = new Intent(this, FichierActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // Any id other than the three drawer ids above lands here, so MainActivity receives
            // the id as "viewId" and picks its view from it.
            finishActivity(DEFAULT_VALUE);
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("viewId", itemId);
            startActivity(intent);
        }
        // The drawer is closed and its fonts are reapplied after startActivity has already been
        // called, so this runs on the screen being left.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
        String font = "fonts/Ubuntu-Regular.ttf";
        Typeface typeface = Typeface.createFromAsset(getAssets(),font);
        Utils.applyTypeface(drawer,typeface);
    }

    //Méthode appelée afin de construire un graphique des soldes de comptes aux jours passés.
    public final void setupMultiAccountChart() {
        LineChart chart = (LineChart) findViewById(R.id.lineChart);
        // Turns off the chart description before the account data is loaded.
        chart.getDescription().a = false;
        getApplicationContext();
        General.init();
        try {
            this.comptes = (General.getComptes(getApplicationContext()));
            // Keeps only the first five accounts; for example, with eight accounts returned,
            // indexes 0 to 4 are charted. If getComptes throws, the exception is only logged and
            // comptes keeps its previous value, which is an empty list on the first call.
            if (this.comptes.size() > 5) {
                this.comptes = this.comptes.subList(0, 5);
            }
        } catch (Exception e) {
            LogSem.logE(e);
        }

        // enable touch gestures
        chart.setTouchEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        // Collects one series per account; all of them are handed to the chart together after the
        // loop.
        ArrayList<i6.g_2> dataSets = new ArrayList<>();

        for (Compte c : (List<Compte>) comptes) {
            ArrayList<i6.e_2> compteComptableDataVals = new ArrayList<>();


            ArrayList<PointEvolution> compteComptablePE = (ArrayList<PointEvolution>) c.getListePointEvolution();
            // Day labels for this account only, in the same order as the points, so label k
            // belongs to the point built with cpt equal to k.
            ArrayList datesDesJours = new ArrayList();
            ArrayList<String> datesFinales = new ArrayList();
            String dateComptable = "";
            if (compteComptablePE != null && compteComptablePE.size() > 0) {
                // Dates are compared as strings. With the yyyy-MM-dd layout parsed below, string
                // order is the same as date order.
                Collections.sort(compteComptablePE, (first, second) -> first.getDate().compareTo(second.getDate()));
                int cpt = 0;

                for (PointEvolution pEComptable : compteComptablePE) {
                    Date date = new Date();

                    //Les dates des pts d'evol
                    float val = Float.parseFloat(String.valueOf(pEComptable.getValeur()));
                    compteComptableDataVals.add(new i6.e_2(cpt, val));

                    DateFormat inputdf = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);


                    try {
                        // If parsing fails, date keeps the current time from new Date(), so that
                        // point is labelled with today's day and month.
                        date = inputdf.parse(pEComptable.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // No locale is given here, so the device default is used. Only the day and
                    // month are kept, which means equal days from different years produce the same
                    // label.
                    dateComptable = new SimpleDateFormat("dd/MM").format(date);
                    datesDesJours.add(dateComptable);

                    cpt = cpt + 1;
                }
            }

            // The series is named after the account title and holds every point of this account,
            // starting at x = 0.
            i6.g_2 lineDataSet = new i6.g_2(c.getIntitule_Compte(), compteComptableDataVals);

            lineDataSet.f(ContextCompat.getColor(this, c.getCouleurBanque()));
            lineDataSet.J = false;
            lineDataSet.j();
            lineDataSet.B = 3;

            lineDataSet.g(ContextCompat.getColor(this, R.color.black));
            lineDataSet.h();

            // Copies the labels one by one into the typed list that is passed to j6.b_2 below.
            for (int j = 0; j <= datesDesJours.size() - 1; j++) {
                datesFinales.add((String) datesDesJours.get(j));
            }


            // The axis setup below runs again for every account. Each pass replaces xAxis.f, so
            // the labels left on the axis come from the last account in the list.
            h6.a_2 leftAxis = chart.getAxisLeft();
            leftAxis.h();

            leftAxis.d();
            leftAxis.x = true;

            leftAxis.h();
            leftAxis.j(5f);


            h6.i_2 xAxis = chart.getXAxis();
            xAxis.E = 2;
            xAxis.t = true;
            xAxis.s = false;
            xAxis.r = false;

            xAxis.a(6);

            xAxis.e = getResources().getColor(R.color.black, null);
            xAxis.j(1f);
            xAxis.D = DEFAULT_VALUE;
            xAxis.u = false;
            xAxis.i();
            xAxis.q = false;

            xAxis.f = new j6.b_2(datesFinales);

            xAxis.j(1f);

            h6.a_2 rightAxis = chart.getAxisRight();
            rightAxis.a = false;
            dataSets.add(lineDataSet);

            //Fin de la construction
        }
        // One data object is built from every account's series and set on the chart only once,
        // after the loop.
        i6.f_2 data = new i6.f_2(dataSets);
        chart.setData(data);

        chart.a();
        chart.invalidate();
    }

    //Méthode qui ajoute un compte à un graphique.
    public final void addAccountToChart(LineChart chart, Compte c, i6.f_2 LineData, List datesFinales, int decalage) {

        ArrayList<i6.e_2> compteComptableDataVals = new ArrayList<>();
        ArrayList<i6.e_2> compteComptablePrevDataVals = new ArrayList<>();

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // When "gerer_prev" is true, accounting and forecast points come from two separate lists;
        // otherwise only the combined list is read and the forecast list stays empty.
        boolean gererPrev = prefs.getBoolean("gerer_prev", false);

        ArrayList<PointEvolution> compteComptablePE;
        ArrayList<PointEvolution> compteComptablePrevPE = new ArrayList<PointEvolution>();

        if (gererPrev){
            compteComptablePE =(ArrayList<PointEvolution>) c.getListePointEvolutionComptable();
            compteComptablePrevPE = (ArrayList<PointEvolution>) c.getListePointEvolutionPrevisionnel();

        } else {
            compteComptablePE=(ArrayList<PointEvolution>) c.getListePointEvolution();
        }

        // new ArrayList copies the caller's labels, so each call gives j6.b_2 its own list, even
        // when the same datesFinales is passed on every call.
        ArrayList datesFinales2 = new ArrayList(datesFinales);

        // An account without accounting points adds nothing at all, not even its forecast series.
        if (compteComptablePE != null && compteComptablePE.size() > 0) {
            Collections.sort(compteComptablePE, (first, second) -> first.getDate().compareTo(second.getDate()));
            // Offsetting the counter lines this account up with the shared dates. For example,
            // decalage 4 with three points gives x values 4, 5 and 6. If onCreate's indexOf did
            // not find the date, decalage is -1 and the points start at x -1.
            int cpt = decalage;
            for (PointEvolution pEComptable : compteComptablePE) {
                float val = Float.parseFloat(String.valueOf(pEComptable.getValeur()));
                compteComptableDataVals.add(new i6.e_2(cpt, val));

                cpt = cpt + 1;
            }


            float val = 0;

            if (compteComptablePrevPE != null && compteComptablePrevPE.size() > 0) {
                Collections.sort(compteComptablePrevPE, (first, second) -> first.getDate().compareTo(second.getDate()));
                // Moves back one step so the first forecast point shares the x of the last
                // accounting point and the two curves join. For example, accounting points at 4,
                // 5, 6 leave cpt at 7, and the forecast then starts at 6.
                cpt = cpt -1;
                for (PointEvolution pEComptablePrev : compteComptablePrevPE) {
                    val = Float.parseFloat(String.valueOf(pEComptablePrev.getValeur()));
                    compteComptablePrevDataVals.add(new i6.e_2(cpt, val));
                    cpt = cpt + 1;
                }
            }


            // Both series use the bank colour from getCouleurBanque. They differ in y (0 here, 30
            // for the forecast), in the extra i() call on the forecast and in the forecast's "(
            // Prévisionnel)" name suffix.
            i6.g_2 lineDataSet = new i6.g_2(c.getIntitule_Compte(), compteComptableDataVals);

            lineDataSet.f(ContextCompat.getColor(this, c.getCouleurBanque()));
            lineDataSet.J = false;
            lineDataSet.j();
            lineDataSet.B = 3;
            lineDataSet.A = true;
            lineDataSet.x = ContextCompat.getColor(this, c.getCouleurBanque());

            lineDataSet.y = 0;


            lineDataSet.g(ContextCompat.getColor(this, c.getCouleurBanque()));
            lineDataSet.h();


            //Gestion de la courbe prévisionnelle
            i6.g_2 lineDataPrevisionnelSet = new i6.g_2(c.getIntitule_Compte() + "( Prévisionnel)", compteComptablePrevDataVals);
            lineDataPrevisionnelSet.f(ContextCompat.getColor(this, c.getCouleurBanque()));
            lineDataPrevisionnelSet.J = false;
            lineDataPrevisionnelSet.j();
            lineDataPrevisionnelSet.i();
            lineDataPrevisionnelSet.B = 3;
            lineDataPrevisionnelSet.A = true;
            lineDataPrevisionnelSet.x = ContextCompat.getColor(this, c.getCouleurBanque());

            lineDataPrevisionnelSet.y = 30;


            lineDataPrevisionnelSet.g(ContextCompat.getColor(this, c.getCouleurBanque()));
            lineDataPrevisionnelSet.h();


            h6.a_2 leftAxis = chart.getAxisLeft();
            leftAxis.h();
            // Only a positive overdraft amount is passed to leftAxis.b, with its sign flipped. For
            // example, 500 becomes the text "-500", which is parsed to -500f.
            if (c.getMontant_Decouvert() > 0){
                leftAxis.b(new h6.g_2(Float.parseFloat("-" + c.getMontant_Decouvert())));
            }
            leftAxis.d();
            leftAxis.x = true;
            leftAxis.j(5.0f);

            h6.i_2 xAxis = chart.getXAxis();
            xAxis.E = 2;
            xAxis.t = true;
            xAxis.s = false;
            xAxis.r = false;
            xAxis.a(10f);
            xAxis.e = getColor(R.color.black);
            xAxis.j(1f);
            xAxis.D = DEFAULT_VALUE;
            xAxis.u = false;
            xAxis.i();
            xAxis.q = false;
            xAxis.f = new j6.b_2(datesFinales2);
            xAxis.j(1f);

            h6.a_2 rightAxis = chart.getAxisRight();
            rightAxis.a = false;

            // The accounting series is added before the forecast series, so within each account
            // the forecast always comes second in LineData.
            LineData.a(lineDataSet);

            LineData.a(lineDataPrevisionnelSet);
            chart.setData(LineData);
            // Each call sets a new marker built for its own account, replacing the one set by the
            // previous call, so the marker from the last account processed is the one that stays.
            chart.setMarker(new CompteMarkerView(this, c));
            chart.getDescription().a = false; //Supprime la description en bas à droite

            // The legend is shown here because several accounts share the chart.
            // showAccountDetails turns it off.
            chart.getLegend().a = true;

            // Actualisation du graphique
            chart.a();
            chart.invalidate();

        }
    }

    //Méthode appelée afin de construire un graphique des soldes d'un compte aux jours passés.
    public final void showAccountDetails(Compte c) {

        //Et son logo :
        compteLogoView.setImageResource(c.getLogoBanque());

        //Puis nom société
        societeNameView.setText(c.societeReleve());

        //nom compte
        compteNameView.setText(c.getIntitule_Compte());

        //Date
        dateSoldeView.setText("Solde au " + c.getDateFormattee());

        //Montant total bien formatté :
        soldeTotalView.setText(c.getSoldeFormatte());

        //On s'occupe maintenant de tout ce qui est graphique
        LineChart chart = (LineChart) findViewById(R.id.lineChart);
        chart.getDescription().a = false;
        chart.setTouchEnabled(true);
        chart.setPinchZoom(true);
        ArrayList<i6.g_2> dataSets = new ArrayList<>();


        ArrayList<i6.e_2> compteComptableDataVals = new ArrayList<>();
        ArrayList<i6.e_2> compteComptablePrevDataVals = new ArrayList<>();

        // One counter runs through both lists, so forecast points continue right after the
        // accounting points.
        int cpt = DEFAULT_VALUE;

        ArrayList<PointEvolution> compteComptablePE;
        ArrayList<PointEvolution> compteComptablePrevPE = new ArrayList<PointEvolution>();


        ArrayList datesDesJours = new ArrayList();
        ArrayList<String> datesFinales = new ArrayList<>();
        String dateComptable;

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        boolean gererPrev = prefs.getBoolean("gerer_prev", false);

        if (gererPrev){
            compteComptablePE=(ArrayList<PointEvolution>) c.getListePointEvolutionComptable();
            compteComptablePrevPE = (ArrayList<PointEvolution>) c.getListePointEvolutionPrevisionnel();

        } else {
            compteComptablePE=(ArrayList<PointEvolution>) c.getListePointEvolution();
        }



        // With no accounting points, cpt stays 0 and the forecast step below starts at -1.
        if (compteComptablePE != null && compteComptablePE.size() > 0) {
            Collections.sort(compteComptablePE, (first, second) -> first.getDate().compareTo(second.getDate()));
            for (PointEvolution pEComptable : compteComptablePE) {
                Date date = new Date();

                //Les dates des pts d'evol
                float val = Float.parseFloat(String.valueOf(pEComptable.getValeur()));
                compteComptableDataVals.add(new i6.e_2(cpt, val));

                DateFormat inputdf = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
                try {
                    date = inputdf.parse(pEComptable.getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dateComptable = new SimpleDateFormat("dd/MM").format(date);
                datesDesJours.add(dateComptable);

                cpt = cpt + 1;
            }
        }


        float val = 0;


        if (compteComptablePrevPE != null && compteComptablePrevPE.size() > 0) {
            Collections.sort(compteComptablePrevPE, (first, second) -> first.getDate().compareTo(second.getDate()));
            // The forecast starts on the x of the last accounting point so the two curves join.
            // For example, three accounting points at 0, 1 and 2 leave cpt at 3, so the forecast
            // starts at 2.
            cpt = cpt -1;
            for (PointEvolution pEComptablePrev : compteComptablePrevPE) {
                val = Float.parseFloat(String.valueOf(pEComptablePrev.getValeur()));

                compteComptablePrevDataVals.add(new i6.e_2(cpt, val));
                cpt = cpt + 1;

                Date date = new Date();
                DateFormat inputdf = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);

                try {
                    date = inputdf.parse(pEComptablePrev.getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dateComptable = new SimpleDateFormat("dd/MM").format(date);
                // A forecast day already labelled by an accounting point is skipped. The shared
                // joining day therefore gets only one label, keeping label positions aligned with
                // x.
                if (!datesDesJours.contains(dateComptable)) {
                    datesDesJours.add(dateComptable);
                }
            }
        }


        // Copies the merged labels into the typed list that is passed to j6.b_2.
        for (int i = 0; i <= datesDesJours.size() - 1; i++) {
            datesFinales.add((String) datesDesJours.get(i));
        }

        i6.g_2 lineDataSet = new i6.g_2(c.getIntitule_Compte(), compteComptableDataVals);
        lineDataSet.f(ContextCompat.getColor(this, c.getCouleurBanque()));
        lineDataSet.J = false;
        lineDataSet.j();
        lineDataSet.B = 3;

        lineDataSet.A = true;
        lineDataSet.x = ContextCompat.getColor(this, c.getCouleurBanque());

        lineDataSet.y = 30;

        lineDataSet.g(ContextCompat.getColor(this, R.color.black));
        lineDataSet.h();


        //Gestion de la courbe prévisionnelle
        i6.g_2 lineDataPrevisionnelSet = new i6.g_2(c.getIntitule_Compte(), compteComptablePrevDataVals);
        lineDataPrevisionnelSet.f(ContextCompat.getColor(this, c.getCouleurBanque()));
        lineDataPrevisionnelSet.J = false;
        lineDataPrevisionnelSet.j();
        lineDataPrevisionnelSet.i();
        lineDataPrevisionnelSet.B = 3;
        lineDataPrevisionnelSet.A = true;
        lineDataPrevisionnelSet.x = ContextCompat.getColor(this, c.getCouleurBanque());

        lineDataPrevisionnelSet.y = 30;


        lineDataPrevisionnelSet.g(ContextCompat.getColor(this, c.getCouleurBanque()));
        lineDataPrevisionnelSet.h();


        h6.j_2 leftAxis = chart.getAxisLeft();
        leftAxis.h();
        //Gestion du découvert (axe Y)
        leftAxis.b(new h6.g_2(Float.parseFloat("-" + c.getMontant_Decouvert())));
        leftAxis.a(10f);

        leftAxis.d();
        leftAxis.x = true;

        leftAxis.j(5f);

        h6.i_2 xAxis = chart.getXAxis();
        xAxis.E = 2;
        xAxis.t = true;
        xAxis.s = false;
        xAxis.r = false;

        xAxis.a(12);

        xAxis.e = getResources().getColor(R.color.black, null);
        xAxis.j(1f);
        // A negative value here, where the multi-account builders store DEFAULT_VALUE (0).
        xAxis.D = -45;
        xAxis.u = false;
        xAxis.i();
        xAxis.q = false;

        xAxis.f = new j6.b_2(datesFinales);

        xAxis.j(1f);

        h6.a_2 rightAxis = chart.getAxisRight();
        rightAxis.a = false;

        dataSets.add(lineDataSet);
        dataSets.add(lineDataPrevisionnelSet);

        chart.setMarker(new CompteMarkerView(this, c));
        // The legend is turned off because only one account is shown.
        chart.getLegend().a = false; //Supprime la légende du graphe

        //Et on l'y ajoute le tout :
        i6.f_2 data = new i6.f_2(dataSets);
        chart.setData(data);

        chart.a();
        chart.invalidate();
    }


    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Drawer selections go straight to navigate, and returning true marks the item as handled.
        int id = item.getItemId();
        navigate(id);
        return true;
    }

    //Gestion du bouton retour de l'appareil.
    @Override
    public final void onBackPressed() {
        // The superclass handles back first. A new MainActivity is then started in a cleared task
        // with a right-to-left slide transition.
        super.onBackPressed();
        finishActivity(DEFAULT_VALUE);
        intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every step of setup sits inside one try block. An exception is only logged, so the
        // screen can stay partly built, for example with a toolbar but no chart.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_soldes);
            setRequestedOrientation(0); // Forcer le mode paysage
            final Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("");

            //Changement de couleur de la toolbar
            if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.CaisseEpargne)){
                toolbar.setTitleTextColor(getColor(R.color.grisCE));
            } else if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Btp)){
                toolbar.setTitleTextColor(getColor(R.color.grisGrpBTp));

            } else if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Palatine)){
                toolbar.setTitleTextColor(getColor(R.color.white));
            } else {
                toolbar.setTitleTextColor(getColor(R.color.colorPrimary));
            }

            setSupportActionBar(toolbar);

            SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

            boolean showAllAccounts = prefs.getBoolean("multi_compte", false);
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, 0, 0);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            // The navigation icon replaces the drawer toggle's icon and runs the same back
            // handling as the device button.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);

            navigationView = (NavigationView) findViewById(R.id.nav_soldes_view);
            navigationView.setNavigationItemSelectedListener(this);

            Menu menu = navigationView.getMenu();

            // Get the main layout views
            societeNameView = (TextView) findViewById(R.id.tv_soc_name);
            compteNameView = (TextView) findViewById(R.id.tv_compte_name);
            dateSoldeView = (TextView) findViewById(R.id.tv_date_solde);
            soldeTotalView = (TextView) findViewById(R.id.tv_solde_total);

            compteLogoView = (ImageView) findViewById(R.id.img_compte_logo);

            // With "multi_compte" false, a Compte extra shows that single account, and without one
            // all accounts are charted. With it true, the accounts come from the "chart" bundle.
            if (!showAllAccounts) {
                if (getIntent().getSerializableExtra("Compte") != null) {
                    Compte c = (Compte) getIntent().getSerializableExtra("Compte");
                    Objects.requireNonNull(c);
                    showAccountDetails(c);
                } else {
                    setupMultiAccountChart();
                    //MultiChart
                }
            } else {
                if (getIntent().getExtras() != null) {
                    Intent i = getIntent();
                    LineChart chart = (LineChart) findViewById(R.id.lineChart);
                    i6.f_2 LineData = new i6.f_2();
                    Bundle b = i.getBundleExtra("bundle");
                    // If extras are present but there is no "bundle" entry, no chart data is set
                    // at all.
                    if (b != null) {
                        ArrayList data = (ArrayList) b.getSerializable("chart");
                        // SeoAPI builds one combined date list for all accounts, plus the labels
                        // from it. Each account is then placed on that shared axis.
                        List<String> listeCompleteDesPoints = SeoAPI.CalculerListeCompleteDesPoints(data);
                        List<String> datesFinales = SeoAPI.GetLabels(listeCompleteDesPoints);
                        for (Compte compte : (ArrayList<Compte>) data) {
                            if (compte.getListePointEvolution() != null && compte.getListePointEvolution().size() > 0) {
                                // Assuming there is at least one PointEvolution in the list
                                Collections.sort((List<PointEvolution>) compte.getListePointEvolution(), (first, second) -> first.getDate().compareTo(second.getDate()));
                                // indexOf returns -1 when the first date is missing from the
                                // combined list, and that value is passed on as the offset.
                                int decalage = listeCompleteDesPoints.indexOf(((PointEvolution) compte.getListePointEvolution().get(0)).getDate());
                                addAccountToChart(chart, compte, LineData, datesFinales, decalage);
                            }
                        }

                    }
                } else {
                    //Retour sur tous les soldes des comptes avec le MultiSolde
                    setupMultiAccountChart();
                }

            }
            // Only items that have a submenu are touched. Each sub-item title gets a span across
            // its whole length, and top-level titles are left unchanged.
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                Menu subMenu = menuItem.getSubMenu();
                if (subMenu != null) {
                    if (subMenu.size() > 0) {
                        for (int j = 0; j < subMenu.size(); j++) {
                            MenuItem subMenuItem = subMenu.getItem(j);
                            SpannableString spanString = new SpannableString(subMenuItem.getTitle());
                            spanString.setSpan(new TypefaceSpan("fonts/Ubuntu-Regular.ttf"), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            subMenuItem.setTitle(spanString);
                        }

                    }
                }
            }

            // The font is loaded from the app assets and applied to every view inside the drawer.
            String font = "fonts/Ubuntu-Regular.ttf";
            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), font);
            Utils.applyTypeface(drawer, typeface);
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Applies the same span to submenu titles as onCreate does, this time for the inflated
        // options menu.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            Menu subMenu = menuItem.getSubMenu();
            if (subMenu != null) {
                if (subMenu.size() > 0) {
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItem subMenuItem = subMenu.getItem(j);
                        SpannableString spanString = new SpannableString(subMenuItem.getTitle());
                        spanString.setSpan(new TypefaceSpan("fonts/Ubuntu-Regular.ttf"), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        subMenuItem.setTitle(spanString);
                    }

                }
            }
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only action_settings is forwarded. navigate then picks its target by the id and falls
        // through to opening MainActivity with it as "viewId" unless it equals one of the three
        // drawer ids.
        if (id == R.id.action_settings) {
            navigate(id);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // 240000 ms is 4 minutes. When more time than that has passed since
        // General.lastInteractionTime, the activity started from createRestartIntent takes over.
        if ((System.currentTimeMillis() - General.lastInteractionTime) > 240000)
            startActivity(MainActivity.createRestartIntent(this));
    }

    @Override
    public final void onUserInteraction() {
        // Android calls onUserInteraction for every touch, key or trackball event sent to this
        // activity, so this runs very often.
        General.updateLastInteraction(this.getApplicationContext());

    }

}
