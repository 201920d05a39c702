/*
 * Shows the beneficiaries waiting for activation, grouped by company, and sends activation
 * requests for the ones the user selects. loadBenefsView is the central rebuild step: loadBenefs
 * takes the shared General.ListeBeneficiaires list and derives the company groups, then
 * loadBenefsView switches between the list and the empty layout, builds a new
 * SocieteBeneficiaireAdapter and calls setupToolbar. Icon and button clicks move the screen
 * between the plain list, a second toolbar, a selection mode and a stock/history view, and most of
 * them end by calling loadBenefsView again. Validating turns selectedBenefs into activation
 * requests and resets the list. A broadcast receiver is registered in onResume and unregistered in
 * onPause, and the receiverRegistered flag keeps the two calls paired.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import activation.ActivationRequestSender;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.Utils;
import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;
import com.galneto.lib.adapters.SocieteBeneficiaireAdapter;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.serveurapi.DemandeActivationBeneficiaire;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Extends MainActivity: navigationView, getStartIntent and updateViews are used here but are not
 * declared in this class.
 */
public class BeneficiaireActivity extends MainActivity {

    public ImageView listIcon;
    public ImageView listIconBlack;
    public ImageView uncheckBoxIcon;
    public ImageView checkBoxIcon;
    public LinearLayout secondToolbar;
    public LinearLayout validateButtonLayout;
    public LinearLayout menuLightLayout;
    public LinearLayout benefsToActivateLayout;
    public LinearLayout benefsStockLayout;
    public LinearLayout validateAllLayout;
    public DrawerLayout drawerLayout;
    /**
     * Holds the toggle that is currently attached, so the next setupToolbar or setupHistoryToolbar
     * can remove it before adding a new one.
     */
    private ActionBarDrawerToggle drawerToggle;
    public Button validateButton;
    public Button stockButton;

    public static final int DEFAULT_CODE = 0;

    /**
     * Prevents onResume from registering the receiver twice and lets onPause unregister only what
     * was registered. unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered.
     */
    public boolean receiverRegistered = false;

    /**
     * Replaced on each loadBenefs call. Its size controls the toolbar title and whether the list
     * layout or the empty layout is shown.
     */
    public ArrayList<Beneficiaire> benefsToActivate = new ArrayList<>();
    /**
     * Beneficiaries sent by activateBenefs. It is replaced with a new empty list after each
     * successful activation.
     */
    public ArrayList<Beneficiaire> selectedBenefs = new ArrayList<>();

    /**
     * Set to true by the validate-all handler after activation succeeds.
     */
    public boolean skipReload = false;

    public SwipeRefreshLayout swipeRefreshBenefs;
    public SwipeRefreshLayout swipeRefreshStock;
    public SwipeRefreshLayout swipeRefreshEmpty;

    public BeneficiaireReceiver benefReceiver;

    /**
     * Overwritten by each navigation and back action.
     */
    public Intent navIntent = null;
    /**
     * Associates a new Intent with the item clicked in the navigation drawer.
     * @return true
     */
    @Override
    public final boolean onNavigationItemSelected(final MenuItem item) {
        // Handle navigation view item clicks here.
        final int id = item.getItemId();

        // Accounts and settings are started on top of the current task. Files and every other id
        // clear the task first, and the fallback carries the clicked id to MainActivity as the
        // "viewId" extra.
        if (id == R.id.nav_comptes) {
            navIntent = new Intent(this, ViewPagerComptesEcrituresActivity.class);
            startActivity(navIntent);
        } else if (id == R.id.nav_files) {
            // finishActivity(0) finishes an activity that this one started for a result with
            // request code 0, if there is one.
            finishActivity(0);
            navIntent = new Intent(this, FichierActivity.class);
            navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(navIntent);
        } else if (id == R.id.nav_setting) {
            navIntent = new Intent(this, SettingActivity.class);
            startActivity(navIntent);
        } else {
            finishActivity(0);
            navIntent = new Intent(this, MainActivity.class);
            navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            navIntent.putExtra("viewId", id);
            startActivity(navIntent);
        }

        // The drawer is closed after the target is started, and the Ubuntu font is applied again
        // to the drawer's views.
        final DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        drawer.closeDrawers();

        Typeface myTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.ubuntu);
        Utils.applyTypeface(drawer, myTypeface);
        return true;
    }

    @Override
    public final void refreshDelayed() {
        final android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshBenefs.setRefreshing(false);
                    swipeRefreshStock.setRefreshing(false);
                    swipeRefreshEmpty.setRefreshing(false);
                }
        }, 1500);
    }

    @Override
    public final void onBackPressed() {

        // With a detail fragment on the back stack, Back only pops it and shows the action bar
        // again. Otherwise the activity finishes and a new MainActivity task is started with a
        // slide transition.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DETAIL");

        if (fragment != null) {
            if ("DETAIL".equals(fragment.getTag())) {
                getSupportFragmentManager().popBackStack();
                ActionBar actionBar = getSupportActionBar();
                Objects.requireNonNull(actionBar);
                actionBar.show();
            }
        } else {
            super.onBackPressed();
            finishActivity(0);
            navIntent = new Intent(this, MainActivity.class);
            navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(navIntent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);


            updateViews(false, false, false);
        }
    }

    /**
     * Raw list. In this class only its size is read, for the history toolbar title.
     */
    public ArrayList historyList = new ArrayList();
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        try {

            // The content view must be set first, because loadBenefsView and every findViewById
            // below look up views in this layout.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_beneficiaires);

            // Runs before the icon fields are assigned. It looks up its own views, so it does not
            // depend on those fields. checkedMode and otherMode are still false here.
            loadBenefsView(checkedMode, otherMode);

            // Created here so that onResume has a receiver instance to register.
            benefReceiver = new BeneficiaireReceiver(this, new Handler());

            listIcon = findViewById(R.id.img_list);
            listIconBlack = findViewById(R.id.img_list_black);
            uncheckBoxIcon = findViewById(R.id.img_uncheck_box);
            checkBoxIcon = findViewById(R.id.img_check_box);
            secondToolbar = findViewById(R.id.ll_second_toolbar);
            validateButtonLayout = findViewById(R.id.ll_btn_validate);
            menuLightLayout = findViewById(R.id.ll_menu_light);
            benefsToActivateLayout = findViewById(R.id.ll_benefs_a_activer);
            benefsStockLayout = findViewById(R.id.ll_benefs_stock);
            validateAllLayout = findViewById(R.id.btn_valider_all_benef);
            validateButton = findViewById(R.id.btn_benef_a_valider);
            stockButton = findViewById(R.id.btn_benef_stock);

            // For this application type the close and check icons are hidden. The null checks
            // allow for a layout that does not contain them.
            if (General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.Palatine)) {
                View imgClose = findViewById(R.id.img_close);
                if (imgClose != null) {
                    imgClose.setVisibility(View.GONE);
                }
                View imgCheck = findViewById(R.id.img_check);
                if (imgCheck != null) {
                    imgCheck.setVisibility(View.GONE);
                }
            }

                // The second toolbar starts hidden, and only the list icon shows it.
                secondToolbar.setVisibility(View.GONE);
                swipeRefreshBenefs = findViewById(R.id.swipeRefresh);
                swipeRefreshBenefs.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshDelayed();
                    }
                });
                swipeRefreshStock = findViewById(R.id.swipeRefresh_benef_stock);
                swipeRefreshStock.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshDelayed();
                    }
                });
                swipeRefreshEmpty = findViewById(R.id.swipeRefresh_no_benef_liste);
                swipeRefreshEmpty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshDelayed();
                    }
                });
                swipeRefreshEmpty.setColorScheme(R.color.blueBP, R.color.blueCM, R.color.blueBP);


                // Enters the second-toolbar state: the dark list icon replaces the normal one, the
                // second toolbar slides in and the light menu is hidden. Tapping the dark icon
                // calls resetToList.
                listIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        listIcon.setVisibility(View.GONE);
                        listIconBlack.setVisibility(View.VISIBLE);

                        //show second toolbar & hide others
                        final Animation animHideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_left);
                        final Animation animShowRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_right);

                        secondToolbar.setVisibility(View.VISIBLE);
                        secondToolbar.setAnimation(animShowRight);
                        secondToolbar.animate();

                        menuLightLayout.setVisibility(View.GONE);
                        menuLightLayout.setAnimation(animHideLeft);
                    }
                });

                listIconBlack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        resetToList();
                    }
                });

                // Enters selection mode. modifiable is set on the current adapter, and
                // notifyDataSetChanged redraws the rows with it. checkedMode records the mode so
                // that later loadBenefsView calls pass it to the new adapter.
                uncheckBoxIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        uncheckBoxIcon.setVisibility(View.GONE);
                        checkBoxIcon.setVisibility(View.VISIBLE);
                        benefAdapter.modifiable = true;
                        benefAdapter.notifyDataSetChanged();

                        //show valider button
                        validateButtonLayout.setVisibility(View.VISIBLE);

                        final Animation animHideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_left);
                        benefsStockLayout.setVisibility(View.GONE);
                        benefsStockLayout.setAnimation(animHideLeft);
                        benefsToActivateLayout.setVisibility(View.VISIBLE);

                        checkedMode = true;
                    }
                });

                // Leaves selection mode, undoing each change made by the uncheck handler:
                // non-editable rows, no validate button, stock layout shown, checkedMode false.
                checkBoxIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        uncheckBoxIcon.setVisibility(View.VISIBLE);
                        checkBoxIcon.setVisibility(View.GONE);
                        benefAdapter.modifiable = false;
                        benefAdapter.notifyDataSetChanged();

                        validateButtonLayout.setVisibility(View.GONE);

                        final Animation animHideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_left);
                        benefsStockLayout.setVisibility(View.VISIBLE);
                        benefsStockLayout.setAnimation(animHideLeft);
                        benefsToActivateLayout.setVisibility(View.GONE);

                        checkedMode = false;
                    }
                });

                // activateBenefs already resets the list, rebuilds the toolbar and clears the
                // selection when it returns true. On success this handler also sets skipReload and
                // repeats those three steps. On failure nothing changes and the selection is kept.
                validateAllLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activateBenefs()) {
                            skipReload = true;
                            resetToList();
                            setupToolbar();
                            selectedBenefs = new ArrayList<>();
                        }
                    }
                });

                // Switches to the stock view. loadBenefsView runs before setupHistoryToolbar
                // because loadBenefsView ends with setupToolbar. In the other order, the history
                // title would be overwritten by the "à activer" title.
                if (stockButton != null){
                    stockButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        benefsStockLayout.setVisibility(View.GONE);
                        swipeRefreshStock.setVisibility(View.VISIBLE);
                        secondToolbar.setVisibility(View.GONE);
                        swipeRefreshEmpty.setVisibility(View.GONE);

                        swipeRefreshBenefs.setVisibility(View.GONE);
                        listIconBlack.setVisibility(View.GONE);
                        checkBoxIcon.setVisibility(View.GONE);
                        uncheckBoxIcon.setVisibility(View.GONE);
                        listIcon.setVisibility(View.VISIBLE);

                        loadBenefsView(checkedMode, otherMode);
                        setupHistoryToolbar();

                        // Binds the adapter that loadBenefsView has just built to the header list
                        // view.
                        ListView benefV = findViewById(R.id.listview_benefs_header);
                        benefV.setAdapter(benefAdapter);
                    }
                });
                }

                // Switches back from the stock view to the beneficiaries list and restores the "à
                // activer" toolbar through loadBenefsView and setupToolbar.
                validateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    benefsStockLayout.setVisibility(View.VISIBLE);
                    swipeRefreshStock.setVisibility(View.GONE);
                    secondToolbar.setVisibility(View.GONE);
                    swipeRefreshEmpty.setVisibility(View.GONE);

                    swipeRefreshBenefs.setVisibility(View.VISIBLE);
                    listIconBlack.setVisibility(View.GONE);
                    checkBoxIcon.setVisibility(View.GONE);
                    uncheckBoxIcon.setVisibility(View.GONE);
                    listIcon.setVisibility(View.VISIBLE);

                    loadBenefsView(checkedMode, otherMode);
                    setupToolbar();

                    ListView benefV = findViewById(R.id.listview_benefs_header);
                    benefV.setAdapter(benefAdapter);
                }
            });

            // drawerLayout is assigned inside setupToolbar, which loadBenefsView called earlier.
            // It stays null only if loadBenefsView failed before reaching setupToolbar.
            Typeface myTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.ubuntu);
            Utils.applyTypeface(drawerLayout, myTypeface);
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {

            // Every Throwable raised while resuming or registering the receiver is caught and
            // logged, so onResume never fails because of it.
            General.onActivityResumed(this);
            // register pour signal
            if (!receiverRegistered) {
                final IntentFilter filter = new IntentFilter("com.galneto.lib.services.ServiceBeneficiaireAPI.DL");
                // On API 33 and above, registration goes through NotificationHelper. Older
                // versions use the plain registerReceiver call.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    NotificationHelper.registerBeneficiaireReceiver(BeneficiaireActivity.this, benefReceiver, filter);
                } else {
                    registerReceiver(benefReceiver, filter);
                }
                receiverRegistered = true;
            }

            General.initContext(this.getApplicationContext());

       } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    /**
     * Passed to the adapter as its fourth argument. In this class it is only ever set to false, by
     * resetToList.
     */
    public boolean otherMode = false;

    /**
     * Builds the main toolbar title from the number of beneficiaries to activate. A null or empty
     * list gives "Aucun bénéficiaire à activer", 1 gives the singular form, and 3 gives "3
     * bénéficiaires à activer".
     */
    public final void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar_benefs);

        int nb = 0;
        if(benefsToActivate != null && benefsToActivate.size() !=0){
            nb = benefsToActivate.size();
        }

        String title = "";
        if (nb > 0) {
            if (nb == 1) {
                title = "1 bénéficiaire à activer";
            } else  {
                title = nb + " bénéficiaires à activer";
            }
        } else {
            title = "Aucun bénéficiaire à activer";
        }
        toolbar.setTitle(title);

        // The title colour depends on the application type, with colorPrimary used for any type
        // not listed.
        if (General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.CaisseEpargne)) {
            toolbar.setTitleTextColor(getColor(R.color.grisCE));
        } else if (General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.Btp)) {
            toolbar.setTitleTextColor(getColor(R.color.grisGrpBTp));
        } else if (General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.Palatine)) {
            toolbar.setTitleTextColor(getColor(R.color.white));
        } else {
            toolbar.setTitleTextColor(getColor(R.color.colorPrimary));
        }

        // The toolbar becomes the action bar before the drawer toggle is created with it, so the
        // toggle and getSupportActionBar refer to the same toolbar.
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        // A fresh drawer toggle replaces the previous one each time the toolbar is set up.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);

        // Without this removal, every toolbar setup would leave the old toggle listening on the
        // drawer.
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = toggle;
        drawerLayout.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getColor(R.color.colorPrimary));

        toggle.syncState();

        // The navigation icon is set after toggle.syncState(), so the back arrow and the listener with
        // code 7 are what remain on the toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new BeneficiaireClickListener(this, 7));

        ActionBar ab = getSupportActionBar();
        // Objects.requireNonNull throws NullPointerException if no action bar was set.
        Objects.requireNonNull(ab).show();
        getSupportActionBar();
    }

    /**
     * Same steps as setupToolbar, with the title "Historique (n)" and navigation code 8. Two
     * entries give "Historique (2)". A null historyList leaves the current title and is replaced
     * by an empty list.
     */
    public final void setupHistoryToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar_benefs);

        if(historyList != null){
            toolbar.setTitle("Historique " + "(" + historyList.size() + ")");
        } else {
            historyList = new ArrayList<>();
        }

        if (General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.CaisseEpargne)) {
            toolbar.setTitleTextColor(getColor(R.color.grisCE));
        } else if (General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.Btp)) {
            toolbar.setTitleTextColor(getColor(R.color.grisGrpBTp));
        } else if (General.getTypeAppli(BeneficiaireActivity.this).equals(EnumBanque.TypeAppli.Palatine)) {
            toolbar.setTitleTextColor(getColor(R.color.white));
        } else {
            toolbar.setTitleTextColor(getColor(R.color.colorPrimary));
        }

        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        // The previous toggle is removed before the new one is added, as in setupToolbar.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);

        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = toggle;
        drawerLayout.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getColor(R.color.colorPrimary));

        toggle.syncState();

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new BeneficiaireClickListener(this, 8));

        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab).show();
        getSupportActionBar();
    }

    public SocieteBeneficiaireAdapter benefAdapter;
    public List societies = new ArrayList();
    public boolean checkedMode = false;

    /**
     * Rebuilds the whole list screen. Each call creates a new adapter from checked and other, so a
     * modifiable flag set on an earlier adapter does not carry over. Any exception shows a toast
     * and skips the remaining steps, including the toolbar and drawer setup.
     */
    public final void loadBenefsView(boolean checked, boolean other) {
        try {
            // Reset before loadBenefs, so an empty beneficiary list leaves societies as this empty
            // list.
            societies = new ArrayList();

            loadBenefs();

            if (benefsToActivate.size() > 0) {

                View ll_valid = findViewById(R.id.ll_no_benefs_a_valider);
                View ll_to_valid = findViewById(R.id.ll_benefs_a_activer);

                ll_valid.setVisibility(View.GONE);
                ll_to_valid.setVisibility(View.VISIBLE);

            } else {

                // In the empty case the list icon is hidden too, so the second toolbar and
                // selection mode cannot be opened.
                View img = findViewById(R.id.img_list);
                View ll_valid = findViewById(R.id.ll_no_benefs_a_valider);
                View ll_to_valid = findViewById(R.id.ll_benefs_a_activer);

                img.setVisibility(View.GONE);
                ll_to_valid.setVisibility(View.GONE);
                ll_valid.setVisibility(View.VISIBLE);
            }

            ListView benefV = findViewById(R.id.listview_benefs_header);
            benefV.setDivider(null);

            // The adapter receives the company groups, not the flat beneficiary list.
            benefAdapter = new SocieteBeneficiaireAdapter (this, societies, checked, other);
            benefV.setAdapter(benefAdapter);

            setupToolbar();

            navigationView = findViewById(R.id.nav_benefs_view);
            navigationView.setNavigationItemSelectedListener(this);
            Menu menu = navigationView.getMenu();
            // Only items inside submenus get the typeface span, which covers each title from index
            // 0 to its full length.
            for (int i = 0; i < menu.size(); i++) {


                SubMenu subMenu = menu.getItem(i).getSubMenu();

                if (subMenu != null && subMenu.size() > 0) {
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItem subMenuItem = subMenu.getItem(j);
                        SpannableString spanString = new SpannableString(subMenuItem.getTitle());
                        spanString.setSpan(new TypefaceSpan("fonts/Ubuntu-Regular.ttf"), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        subMenuItem.setTitle(spanString);
                    }
                }
            }


        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Une erreur est intervenue dans l'initialisation de la vue", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Failures are shown as a short toast that includes the exception message, and the method then
     * returns normally.
     */
    public final void loadBenefs() {

        try {

            // This is an assignment of the shared list, not a copy. Removing from benefsToActivate
            // therefore also changes General.ListeBeneficiaires.
            benefsToActivate = General.ListeBeneficiaires;

            // Groups are recomputed only when the list has entries. Otherwise societies keeps
            // whatever value it had before this call.
            if(benefsToActivate != null && benefsToActivate.size()> 0){
                societies = Beneficiaire.getListeSocietesFromBenef(benefsToActivate);
            }



            if (benefsToActivate == null) {

                if (!skipReload) {
                    if (removedBenefs.size() > 0) {
                        for (Beneficiaire b : removedBenefs) {
                            benefsToActivate.remove(b);
                        }
                    }
                } else {
                    skipReload = false;
                }

                if (selectedBenefs.size() > 0) {
                    for (Beneficiaire b : selectedBenefs) {
                        benefsToActivate.remove(b);
                    }
                    selectedBenefs = new ArrayList<>();
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "impossible de recuperer les benefs : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the selection controls, animates the second toolbar and the to-activate layout out,
     * and restores the list icon and light menu. It then clears both modes and rebuilds the view.
     */
    public final void resetToList() {

        final Animation animHideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit_to_top_10);
        final Animation animHideItem = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit_to_top);

        listIconBlack.setVisibility(View.GONE);
        uncheckBoxIcon.setVisibility(View.GONE);
        checkBoxIcon.setVisibility(View.GONE);

        validateButtonLayout.setVisibility(View.GONE);
        secondToolbar.setVisibility(View.GONE);
        secondToolbar.setAnimation(animHideItem);
        secondToolbar.animate();

        benefsToActivateLayout.setAnimation(animHideRight);
        benefsToActivateLayout.animate();

        listIcon.setVisibility(View.VISIBLE);

        menuLightLayout.setVisibility(View.VISIBLE);

        // Set on the adapter that is about to be replaced by loadBenefsView.
        benefAdapter.modifiable = false;
        checkedMode = false;
        otherMode = false;

        loadBenefsView(checkedMode, false);

    }


    public ArrayList<Beneficiaire> removedBenefs = new ArrayList<>();

    /**
     * Builds one request per selected beneficiary, each with its id converted to int, its type and
     * its idSem, and sends them as a single batch. With an empty selection, an empty batch is sent
     * and the method still returns true.
     */
    public final boolean activateBenefs() {
        try {

            ArrayList<DemandeActivationBeneficiaire> activations = new ArrayList<>();
            for (Beneficiaire b : selectedBenefs) {
                activations.add(new DemandeActivationBeneficiaire(b.getIdBenef().intValue(), b.getType(), b.getIdSem()));
            }
            ActivationRequestSender.sendActivationRequests(getApplicationContext(), activations);

            resetToList();
            setupToolbar();
            selectedBenefs = new ArrayList<>();
            return true;
        } catch (Exception ex) {
            LogSem.logE(ex);
            Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    @Override
    public final void onUserInteraction() {
        General.updateLastInteraction(getApplicationContext());
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Clears the flag so the next onResume registers the receiver again.
        if (receiverRegistered) {
            unregisterReceiver(benefReceiver);
            receiverRegistered = false;
        }

        General.onActivityPaused();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // back to MainActivity after more than 4 minutes without interaction
        final long elapsed = System.currentTimeMillis() - General.lastInteractionTime;
        // For example, 300000 ms idle is more than 240000, so a fresh MainActivity is started;
        // exactly 240000 ms is not. This activity is not finished here.
        if (elapsed > 240000L) {
            final Intent i = MainActivity.getStartIntent(this);
            startActivity(i);
        }
    }
}
