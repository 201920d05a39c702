/*
 * Shows the list of transfer files awaiting validation next to a history of files already handled,
 * and lets the user select, accept or reject them. Each refresh goes through refreshListViews,
 * which empties every list, calls loadData to read pending and history flows from the local
 * database, and calls buildSocietesComptes to group each flow into a company, an account and a
 * file before binding fresh list adapters. The fluxSelectionnes, fluxToRemove and skipReload
 * fields carry decisions taken since the last read, and loadData moves those flows from the
 * pending side to history. A receiver registered in onResume and dropped in onPause lets refreshes
 * happen while the screen is visible.
 */
package com.galneto.semv2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.Utils;
import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;
import com.galneto.lib.adapters.FichierListAdapter;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FichierHistoParDate;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.classes.InfosComplementairesFluxAValider;
import com.galneto.lib.classes.Societe;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.gestionBDD.MiviroBDD;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.fragments.FichierDetailsFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import flux.FluxAction;
import tasks.FluxLoadTask;

public class FichierActivity extends MainActivity {
    public static final int DEFAULT_CODE = 0;
    public SwipeRefreshLayout swipeRefresh;
    public SwipeRefreshLayout swipeRefreshHistorique;
    public SwipeRefreshLayout swipeRefreshNoFichier;
    public FichierListAdapter listAdapter;
    public ArrayList<Fichier> fichiers = new ArrayList<>();
    /**
     * Pending flows as last read from the database, before grouping into companies, accounts and
     * files.
     */
    public ArrayList<FluxAValider> fluxAValider = new ArrayList<>();
    /**
     * Flows the user picked in selection mode; loadData moves them to history and then replaces
     * this list with a new one.
     */
    public ArrayList<FluxAValider> fluxSelectionnes = new ArrayList<>();
    /**
     * Flows already decided that loadData keeps out of the pending list on each read unless
     * skipReload is set; unlike fluxSelectionnes it is never emptied here.
     */
    public ArrayList<FluxAValider> fluxToRemove = new ArrayList<>();
    public ArrayList<FluxAValider> fluxHistorique;
    public List<Compte> comptes = new ArrayList<>();
    public List<Societe> societes = new ArrayList<>();
    public ArrayList<Fichier> fichiersHistorique = new ArrayList<>();
    public List<FichierHistoParDate> historiqueParDate = new ArrayList<>();
    public List<Compte> comptesHistorique = new ArrayList<>();
    public List<Societe> societesHistorique = new ArrayList<>();
    public ImageView imgList;
    public ImageView imgListBlack;
    public ImageView imgUncheckBox;
    public ImageView imgCheckBox;
    public LinearLayout secondToolbar;
    public LinearLayout layoutValidate;
    public LinearLayout layoutMenuLight;
    public LinearLayout layoutFichiers;
    public LinearLayout layoutFichiersHistorique;
    public LinearLayout layoutRefuserAll;
    public LinearLayout layoutValiderAll;
    public Button btnFichier;
    public Button btnHistorique;
    public FluxLoadTask loadTask;
    public DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    public boolean receiverRegistered = false;
    public com.google.android.gms.common.api.internal.f0_2 refreshReceiver;
    /**
     * Filters handed to the pending list adapter; resetView turns both off.
     */
    public boolean filtreSigne = false;
    public boolean filtreEnvoye = false;
    /**
     * When true, the next loadData ignores fluxToRemove once and then clears the flag.
     */
    public boolean skipReload = false;
    public Intent intent = null;


    /**
     * Copies signing and sending details onto the file; each block runs only when its flag is
     * exactly TRUE, so a null flag counts as not signed or not sent.
     */
    public static void applySignatureInfos(Fichier fichier, InfosComplementairesFluxAValider infos) {
        if (Boolean.TRUE.equals(infos.getSigned())) {
            try {
                // The timestamp has its 'T' replaced by a space to fit the pattern; if parsing
                // fails the stack trace is printed, the date stays unset, and signer and signed
                // flag are still set.
                fichier.setDateSignature(
                        new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss").parse(
                                (infos.getSigned_At().replace("T", " "))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            fichier.setSignataire(infos.getSigned_By());
            fichier.setSigne(true);
        }

        if (Boolean.TRUE.equals(infos.getSent())) {
            try {
                // Same parsing as for the signature; a parse failure leaves the send date unset
                // but still records the sender and the sent flag.
                fichier.setDateEnvoi(
                        new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss").parse(
                                (infos.getSent_At().replace("T", " "))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            fichier.setTransmetteur(infos.getSent_By());
            fichier.setSent(true);
        }
    }

    /**
     * Leaves selection mode: hides the check boxes, validate bar and second toolbar with exit
     * animations, shows the plain list icon and light menu again, then reloads the lists with both
     * filters off.
     */
    public final void resetView() {
        Animation hideToopView = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit_to_top_10);
        Animation hideToopViewLvl1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit_to_top);
        imgListBlack.setVisibility(View.GONE);
        imgUncheckBox.setVisibility(View.GONE);
        imgCheckBox.setVisibility(View.GONE);
        layoutValidate.setVisibility(View.GONE);
        secondToolbar.setVisibility(View.GONE);
        secondToolbar.setAnimation(hideToopViewLvl1);
        secondToolbar.animate();
        layoutFichiers.setAnimation(hideToopView);
        layoutFichiers.animate();
        imgList.setVisibility(View.VISIBLE);
        layoutMenuLight.setVisibility(View.VISIBLE);
        // Turns off the adapter's detail mode before it is replaced by the reload below.
        listAdapter.showDetail = false;
        filtreSigne = false;
        filtreEnvoye = false;
        refreshListViews(filtreSigne, filtreEnvoye);
    }

    /**
     * Points the action bar at the files toolbar, titles it with the pending file count, colours
     * the title by application type, and wires the drawer toggle.
     */
    public final void setupFichiersToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_fichiers);

        // fichiers must already be rebuilt by loadData, or the count shows the previous state;
        // refreshListViews calls this after loading for that reason.
        toolbar.setTitle("Fichiers à valider (" + fichiers.size() + ")");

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

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        // The old toggle is removed before the new one is added, so repeated refreshes do not
        // stack several drawer listeners.
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = mDrawerToggle;
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.colorPrimary));
        mDrawerToggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Code 8 is the files toolbar's back arrow; the history toolbar uses code 9.
        toolbar.setNavigationOnClickListener(new FichierClickListener(this, 8));

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).show();
        actionBar = getSupportActionBar();
    }

    /**
     * Same toolbar setup as setupFichiersToolbar, but titled with the history file count and with
     * back-arrow code 9.
     */
    public final void setupHistoriqueToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_fichiers);

        toolbar.setTitle("Historique (" + fichiersHistorique.size() + ")");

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

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = mDrawerToggle;
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.colorPrimary));
        mDrawerToggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new FichierClickListener(this, 9));

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).show();
        actionBar = getSupportActionBar();
    }

    /**
     * Rebuilds both lists from the database and rebinds them; the two flags only affect the
     * pending list, while the history list is always built unfiltered.
     */
    public final void refreshListViews(boolean filtreSigne, boolean filtreEnvoye) {
        try {
            // Every list is replaced first because buildSocietesComptes appends to them; without
            // this each refresh would add every file and company a second time.
            historiqueParDate = new ArrayList<>();
            fichiersHistorique = new ArrayList<>();
            comptesHistorique = new ArrayList<>();
            societesHistorique = new ArrayList<>();
            fichiers = new ArrayList<>();
            comptes = new ArrayList<>();
            societes = new ArrayList<>();

            loadData();

            // With no pending file, the list icon and files layout are hidden and the empty
            // layout, which has its own swipe refresh, is shown instead.
            if (fichiers.size() > 0) {
                findViewById(R.id.ll_no_fichiers).setVisibility(View.GONE);
                findViewById(R.id.ll_fichiers).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.img_list).setVisibility(View.GONE);
                findViewById(R.id.ll_fichiers).setVisibility(View.GONE);
                findViewById(R.id.ll_no_fichiers).setVisibility(View.VISIBLE);
            }

            final ListView lv_list = (ListView) findViewById(R.id.listview_fichiers_header);
            final ListView lv_list_historique = (ListView) findViewById(R.id.listview_fichiers_header_historique);

            lv_list.setDivider(null);
            lv_list_historique.setDivider(null);

            new FichierHistoParDate();

            // The pending list is grouped by company, while the history list is grouped by
            // validation date through historiqueParDate.
            listAdapter = new FichierListAdapter(this, societes, filtreSigne, filtreEnvoye, false, 0);
            lv_list.setAdapter(listAdapter);

            lv_list_historique.setAdapter(new FichierListAdapter(this, this.historiqueParDate, false, false, true, 1));

            setupFichiersToolbar();

            navigationView = (NavigationView) findViewById(R.id.nav_fichiers_view);
            navigationView.setNavigationItemSelectedListener(this);
            Menu m = navigationView.getMenu();

            // Sets a TypefaceSpan on each submenu item title; top-level menu items without a
            // submenu keep their title unchanged.
            for (int i = 0; i < m.size(); i++) {
                MenuItem mi = m.getItem(i);
                SubMenu subMenu = mi.getSubMenu();
                if (subMenu != null && subMenu.size() > 0) {
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItem subMenuItem = subMenu.getItem(j);
                        SpannableString spanString = new SpannableString(subMenuItem.getTitle());
                        int end = spanString.length();
                        spanString.setSpan(new TypefaceSpan("fonts/Ubuntu-Regular.ttf"), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        subMenuItem.setTitle(spanString);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure while building the view ends here with a toast, leaving whatever part of
            // the screen was already set.
            Toast.makeText(getApplicationContext(), "Une erreur est intervenue dans l'initialisation de la vue", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads pending and history flows from the database, moves already decided flows into history,
     * rebuilds companies, accounts and files for both sides, and groups history files by
     * validation date; any exception is dropped, leaving lists as far as they were built.
     */
    public final void loadData() {
        try {
            // Pending accounts start from the known account list, while history accounts start
            // empty and are created from the flows themselves.
            comptes = General.getComptes(getApplicationContext());
            Context context = getApplicationContext();

            MiviroBDD db = new MiviroBDD(context);
            db.open();

            fluxAValider = db.getListeFluxAValider();
            fluxHistorique = db.getFluxHistorique();
            // A null history becomes an empty list so decided flows can still be added to it
            // below.
            if (fluxHistorique == null)
                fluxHistorique = new ArrayList<>();
            if (fluxAValider != null) {

                // Decided flows are taken out of the pending list, found through FluxAValider
                // equality, and added to history unless already there, so the screen reflects the
                // decision before the database does.
                if (!skipReload) {
                    if (fluxToRemove.size() > 0) {
                        for (FluxAValider actionDeleted : fluxToRemove) {
                            fluxAValider.remove(actionDeleted);
                            if (!fluxHistorique.contains(actionDeleted))
                                fluxHistorique.add(actionDeleted);
                        }
                    }
                } else {
                    skipReload = false;
                }

                // Selected flows get the same move; the field is then given a new list rather than
                // cleared, so a task still holding the old list keeps its contents.
                if (fluxSelectionnes.size() > 0) {
                    for (FluxAValider selectionneDeleted : fluxSelectionnes) {
                        fluxAValider.remove(selectionneDeleted);
                        if (!fluxHistorique.contains(selectionneDeleted))
                            fluxHistorique.add(selectionneDeleted);
                    }

                    fluxSelectionnes = new ArrayList<>();
                }
                ArrayList<?> listeGenerale = General.listeComptes;

                // Accounts lose their previously attached files before buildSocietesComptes
                // attaches the rebuilt ones.
                for (Compte compte : comptes) {
                    compte.PurgerFichiers();
                }

                buildSocietesComptes(fluxAValider, false);

                if (fluxHistorique != null)
                    buildSocietesComptes(fluxHistorique, true);

                // Each history file joins a date group: when getEcritureParDate finds one,
                // addToEcritureParDate returns the updated group list; when the group h is not in
                // that list, a new group labelled with the file's validation date and holding just
                // this file is appended.
                for (Fichier fichier : fichiersHistorique) {

                    FichierHistoParDate h = fichier.getEcritureParDate(historiqueParDate);
                    if (h != null)
                        historiqueParDate = fichier.addToEcritureParDate(historiqueParDate);

                    if (!historiqueParDate.contains(h)) {
                        ArrayList<Fichier> fichierList = new ArrayList<>();
                        fichierList.add(fichier);

                        List<FichierHistoParDate> historique = historiqueParDate;
                        String dateHeureValidation = fichier.getDateHeureValidation();
                        FichierHistoParDate parDate = new FichierHistoParDate(0);
                        parDate.entries = fichierList;
                        parDate.label = dateHeureValidation;
                        historique.add(parDate);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns each flow into a Fichier hung under a company and an account, writing into the pending
     * lists when historique is false and into the history lists when it is true.
     */
    public final void buildSocietesComptes(List<FluxAValider> listFluxAValider, boolean historique) {
        try {

            List<Societe> societes;
            List<Compte> comptes;
            ArrayList<Fichier> fichiers;

            // The locals are the same list objects as the fields, so additions land in the fields
            // directly; if an exception aborts the loop, items added before it are kept even
            // though the write-back below is skipped.
            if (!historique) {
                societes = this.societes;
                comptes = this.comptes;
                fichiers = this.fichiers;
            } else {
                societes = societesHistorique;
                comptes = comptesHistorique;
                fichiers = fichiersHistorique;
            }

            if (listFluxAValider.size() > 0) {
                for (FluxAValider flux : listFluxAValider) {
                    flux.getPJ_Data();

                    // Currency, company and account names come from the flow's first remittance,
                    // so each flow needs at least one; otherwise the exception ends the whole loop
                    // and later flows are not added.
                    String devise = flux.getRemise(0).get_strDevise();
                    String nomSociete = flux.getRemise(0).get_strSociete();
                    String nomCompte = flux.getRemise(0).get_strCompte();

                    Societe newSociete = new Societe();
                    Compte newCompte = new Compte();

                    newSociete = null;

                    // Companies are matched by exact name; a new one gets the next number, so with
                    // two companies already listed the new one gets 3.
                    for (Societe soc : societes) {
                        if (soc.getNom().equals(nomSociete)) {
                            newSociete = soc;
                            break;
                        }
                    }

                    if (newSociete == null) {
                        newSociete = new Societe(societes.size() + 1, nomSociete);
                        societes.add(newSociete);
                    }

                    // An account is looked up by name among this side's accounts; a known account
                    // is attached to the company only if the company does not already hold one
                    // with the same title.
                    newCompte = newCompte.getCompteByNom(nomCompte, comptes);

                    if (newCompte != null) {
                        boolean compteExistant = false;

                        for (Compte compte : newSociete.comptes) {
                            if (compte.getIntitule_Compte().equals(nomCompte)) {
                                compteExistant = true;
                                break;
                            }
                        }

                        if (!compteExistant) {
                            newSociete.comptes.add(newCompte);
                        }
                    } else {
                        double soldeDebiteur = 0;
                        // An unknown account is created with a zero balance and the first
                        // remittance's bank code, and added both to this side's accounts and to
                        // the company.
                        newCompte = new Compte(nomCompte, flux.getRemise(0).get_intCodeBanque().intValue(), soldeDebiteur);
                        comptes.add(newCompte);
                        newSociete.comptes.add(newCompte);
                    }

                    Fichier fichier = new Fichier(flux.getNomFichier(), "", flux.getMontantFichier().doubleValue(), devise, newCompte, flux.getPJ_Texte());

                    fichier.setRemises(flux.getRemises());

                    fichier.setValideur(flux.getProfil_Action());
                    // Without an acting profile the validity flag is left untouched; any action
                    // position other than 1 or 2 leaves it untouched too.
                    if (flux.getProfil_Action() != null) {
                        // position of the action in its enum: 1 validates the file, 2 rejects it
                        int ordinal = flux.getEnumAction().ordinal();
                        if (ordinal == 1) {
                            fichier.setValide(true);
                        } else if (ordinal == 2) {
                            fichier.setValide(false);
                        }
                    }

                    applySignatureInfos(fichier, flux.getInfosCompl());
                    fichier.setFlux(flux);
                    // the details' decision is sent for this flux's association and hash
                    fichier.setID_SEM(flux.getID_SEM());
                    fichier.setHashFichier(flux.getHashFichier());
                    // the details' header shows the flux's own company, account and creation date
                    fichier.setNomSociete(flux.getNomSociete());
                    fichier.setNomCompte(flux.getNomCompte());
                    try {
                        // Creation dates keep the literal 'T' in the pattern, unlike the signature
                        // dates above; a parse failure just leaves the date unset.
                        fichier.setDateCreation(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(flux.getDateCreation()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    fichiers.add(fichier);

                    // The file is linked three ways: in the side's file list, under its account,
                    // and its flow under the company's remittances.
                    newCompte.addFileisValidate(fichier);
                    newSociete.remises.add(flux);
                }

                if (!historique) {
                    this.societes = societes;
                    this.comptes = comptes;
                    this.fichiers = fichiers;
                } else {
                    societesHistorique = societes;
                    comptesHistorique = comptes;
                    fichiersHistorique = fichiers;
                }
            } else {
                // With no flows only that side's company list is reset; the other lists were
                // already emptied by refreshListViews.
                if (historique)
                    societesHistorique = new ArrayList<>();
                else
                    this.societes = new ArrayList<>();
            }
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    /**
     * Marks every selected flow as accepted, hands the list to the flow task and runs it, then
     * leaves selection mode and retitles the toolbar; false means creating or running the task
     * threw.
     */
    public final boolean acceptAllFiles() {
        for (FluxAValider flux : fluxSelectionnes) {
            flux.setEnumAction(FluxAction.ACCEPTED);
        }

        try {
            RefuseFluxTask rFTask = new RefuseFluxTask(FichierActivity.this, fluxSelectionnes);
            rFTask.execute(new String[0]);
            // resetView reloads through loadData, which moves the selected flows to history and
            // gives fluxSelectionnes a new list while the task keeps the one it was given.
            resetView();
            setupFichiersToolbar();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The drawer's files entry restarts this screen, settings and accounts open on top, and
        // any other entry restarts MainActivity with the chosen id in the "viewId" extra.
        int id = item.getItemId();

        if (id == R.id.nav_files) {
            // finishActivity only ends an activity this one started for a result with code 0; the
            // clear-task flags are what drop the current screen.
            finishActivity(DEFAULT_CODE);
            intent = new Intent(FichierActivity.this, FichierActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (id == R.id.nav_setting) {
            intent = new Intent(FichierActivity.this, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_comptes) {
            intent = new Intent(FichierActivity.this, ViewPagerComptesEcrituresActivity.class);
            startActivity(intent);
        } else {
            finishActivity(DEFAULT_CODE);
            intent = new Intent(FichierActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("viewId", id);
            startActivity(intent);
        }

        // After navigating, the drawer is closed and the font is applied again to every view
        // inside it.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
        ViewGroup group = drawer;

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");
        Utils.applyTypeface(group, font);
        return true;
    }

    @Override
    public final void scheduleRefresh() {
        // The reload runs 1.5 seconds later, posted on a new Handler.
        new Handler().postDelayed(new FichierReloadRunnable(this, 0), 1500L);
    }

    @Override
    public final void onBackPressed() {
        // The details fragment is added under the "DETAIL" tag; while it is shown, back only pops
        // it and shows the action bar again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DETAIL");
        if (fragment != null) {
            String fragmentTag = fragment.getTag();
            if ("DETAIL".equals(fragmentTag)) {
                getSupportFragmentManager().popBackStack();
                ActionBar actionBar = getSupportActionBar();
                Objects.requireNonNull(actionBar).show();
            }
        } else {
            // Without details, back leaves for MainActivity as a fresh task with a slide from the
            // right and resets the view state.
            super.onBackPressed();

            finishActivity(DEFAULT_CODE);
            intent = new Intent(FichierActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
            updateViewState(false, false, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fichier);

        loadTask = new FluxLoadTask();
        new RefuseFluxTask(getApplicationContext(), fluxAValider);
        // A task that has already finished is replaced before running and a pending one is run; a
        // task in any other state is left alone.
        switch (loadTask.getStatus()) {
            case FINISHED:
                loadTask = new FluxLoadTask();
                loadTask.execute(new String[0]);
                break;
            case PENDING:
                loadTask.execute(new String[0]);
                break;
            default:
                break;
        }

        // The lists are built before the fields below are bound; this call also sets drawerLayout
        // through the toolbar setup, which the font step further down needs.
        refreshListViews(filtreSigne, filtreEnvoye);

        // Built once here; onResume registers it and onPause unregisters it, with
        // receiverRegistered keeping the two balanced.
        refreshReceiver = new com.google.android.gms.common.api.internal.f0_2(this, new Handler(), 1);

        imgList = (ImageView) findViewById(R.id.img_list);
        imgListBlack = (ImageView) findViewById(R.id.img_list_black);
        imgUncheckBox = (ImageView) findViewById(R.id.img_uncheck_box);
        imgCheckBox = (ImageView) findViewById(R.id.img_check_box);
        secondToolbar = (LinearLayout) findViewById(R.id.ll_second_toolbar);
        layoutValidate = (LinearLayout) findViewById(R.id.ll_btn_validate);
        layoutMenuLight = (LinearLayout) findViewById(R.id.ll_menu_light);
        layoutFichiers = (LinearLayout) findViewById(R.id.ll_fichiers);
        layoutFichiersHistorique = (LinearLayout) findViewById(R.id.ll_fichiers_historique);
        layoutRefuserAll = (LinearLayout) findViewById(R.id.btn_refuser_all_file);
        layoutValiderAll = (LinearLayout) findViewById(R.id.btn_valider_all_file);
        btnFichier = (Button) findViewById(R.id.btn_fichier);
        btnHistorique = (Button) findViewById(R.id.btn_historique);

        // For that application type the reject label is recoloured and the close and check icons
        // are hidden.
        if (General.getTypeAppli(this).equals(EnumBanque.TypeAppli.Palatine)) {
            TextView tvRefuser = (TextView) findViewById(R.id.tv_refuser);
            tvRefuser.setTextColor(ContextCompat.getColor(this, R.color.redCross));
            findViewById(R.id.img_close).setVisibility(View.GONE);
            findViewById(R.id.img_check).setVisibility(View.GONE);
        }

        secondToolbar.setVisibility(View.GONE);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Each of the three swipe layouts gets its own FichierDelayedPoster code: 0 for pending
        // files, 1 for history and 2 for the empty screen.
        swipeRefresh.setOnRefreshListener(new FichierDelayedPoster(this, 0));
        swipeRefresh.setColorScheme(R.color.blueBP, R.color.blueCM,
                R.color.blueBP);

        swipeRefreshHistorique = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh_historique);
        swipeRefreshHistorique.setOnRefreshListener(new FichierDelayedPoster(this, 1));
        swipeRefreshHistorique.setColorScheme(R.color.blueBP, R.color.blueCM,
                R.color.blueBP);

        swipeRefreshNoFichier = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh_no_fichier);
        swipeRefreshNoFichier.setOnRefreshListener(new FichierDelayedPoster(this, 2));
        swipeRefreshNoFichier.setColorScheme(R.color.blueBP, R.color.blueCM,
                R.color.blueBP);

        // Each control maps to a FichierClickListener code; 0 to 7 are used here, and 8 and 9 by
        // the two toolbars.
        imgList.setOnClickListener(new FichierClickListener(FichierActivity.this, 1));

        imgListBlack.setOnClickListener(new FichierClickListener(FichierActivity.this, 2));

        imgUncheckBox.setOnClickListener(new FichierClickListener(FichierActivity.this, 3));

        imgCheckBox.setOnClickListener(new FichierClickListener(FichierActivity.this, 4));

        layoutRefuserAll.setOnClickListener(new FichierClickListener(FichierActivity.this, 5));

        layoutValiderAll.setOnClickListener(new FichierClickListener(FichierActivity.this, 6));

        btnHistorique.setOnClickListener(new FichierClickListener(FichierActivity.this, 7));

        btnFichier.setOnClickListener(new FichierClickListener(FichierActivity.this, 0));

        // drawerLayout is only set if refreshListViews got as far as the toolbar setup.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");
        ViewGroup group = drawerLayout;
        Utils.applyTypeface(group, font);

        // A file handed by General.showFichier (its key in the "fichier" extra) opens on its details.
        String cle = getIntent().getStringExtra("fichier");
        // A missing key or a cached object of another type fails the instanceof test, so the
        // screen opens on the plain list.
        Object fichierApi = General.fichierCache.get(cle);
        // Only on first creation; after a recreation the fragment manager restores the details
        // fragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null && fichierApi instanceof FichierAPI) {
            FichierDetailsFragment details = new FichierDetailsFragment(new Fichier((FichierAPI) fichierApi), this);
            // The cached details for the same key go to the fragment, which is tagged "DETAIL" so
            // onBackPressed can find it.
            details.details = General.detailsFichierCache.get(cle);
            getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.content_main, details, "DETAIL").commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the options menu has no items while still reported as
        // shown.
        getMenuInflater();

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag prevents unregistering a receiver that onResume never registered, for example
        // when registration threw.
        if (receiverRegistered) {
            unregisterReceiver(refreshReceiver);
            receiverRegistered = false;
        }
        General.onActivityPaused();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // If more than 240000 ms, that is four minutes, passed since the last recorded
        // interaction, the restart intent from MainActivity is started.
        if (System.currentTimeMillis() - General.lastInteractionTime > 240000L) {
            Intent intent = MainActivity.createRestartIntent(this);
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            General.onActivityResumed(this);
            // Registration happens once per resume; from API 33 it goes through
            // NotificationHelper, earlier versions call registerReceiver directly.
            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter("com.galneto.lib.services.ServiceFlux.DL");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    NotificationHelper.registerFichierReceiver(this, refreshReceiver, filter);
                } else {
                    registerReceiver(refreshReceiver, filter);
                }
                receiverRegistered = true;
            }
            General.onApplicationResumed(getApplicationContext());
        } catch (Throwable error) {
            LogSem.logE(error);
        }
    }

    @Override
    public final void onUserInteraction() {
        // Every touch or key press on this screen is reported to General.
        General.onUserInteraction(getApplicationContext());
    }
}
