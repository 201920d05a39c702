/*
 * Screen for a SEPAmail verification request about one bénéficiaire, chosen by the "idBenef" and
 * "idSem" intent extras. It has an account spinner fed from General.comptesSMD and two tabs,
 * Entreprise and Particulier, backed by a ViewPager whose adapter receives the bénéficiaire.
 * Clicks on the verify container go to a ClickDispatcher. Results arrive through a broadcast
 * receiver that is registered in onResume and removed in onPause. The progress bar and result
 * texts are static, so they outlive the instance until onDestroy releases them.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.serveurapi.SMDdemande;
import com.galneto.pulceomobile.R;

import app.support.ClickDispatcher;
import receiver.SharedReceiver;
import compat.ColorUtils;
import drawables.DrawableLoader;
import tabs.TabPageChangeListener;
import tabs.TabSelectionListener;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class DemandeSepamailActivity extends MainActivity implements androidx.lifecycle.g1_2 {

    public Intent intent = null;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public com.galneto.lib.adapters.BeneficiaryPagerAdapter pagerAdapter;
    /**
     * onDestroy nulls each of these only while it still holds this activity's own view.
     */
    public static TextView validationText, smdResultText;
    public Spinner compteSpinner;
    public LinearLayout verifierContainer;
    public static ProgressBar progressBar;

    public SharedReceiver resultReceiver;
    public final ClickDispatcher verifierClickListener=new ClickDispatcher(this, 6);

    /**
     * Prevents a second registration on repeated resumes, and prevents unregistering a receiver
     * that was never registered, which throws IllegalArgumentException.
     */
    public boolean receiverRegistered = false;

    /**
     * Stays null when the activity starts without extras, and becomes -1 when extras exist but
     * lack "idBenef".
     */
    public Integer idBenef = null;
    public String idSem = null;
    public Beneficiaire beneficiaire = null;

    public SMDdemande smdDemande;

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        // All setup sits in one try block, so any exception is logged and the remaining steps are
        // skipped, leaving a partly built screen.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_demande_sepamail);

            resultReceiver = new SharedReceiver(this,5);

            // The default action bar is hidden; the layout's own toolbar is styled but is not
            // installed as the action bar.
            getSupportActionBar().hide();
            Toolbar myToolbar = findViewById(R.id.toolbar_demande_sepamail);
            myToolbar.setTitle("");

            // The title colour follows the application type, with the same scheme as the accounts
            // screen.
            if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CaisseEpargne)){
                myToolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(),R.color.grisCE));
            }else if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Btp)){
                myToolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(),R.color.grisGrpBTp));
            }else if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Palatine)){
                myToolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(),R.color.white));
            }else{
                myToolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(),R.color.colorPrimary));
            }

            myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            myToolbar.setLogo(R.drawable.logo_sepamail);
            myToolbar.setNavigationOnClickListener(v -> onBackPressed());

            tabLayout = findViewById(R.id.tabLayout);
            viewPager = findViewById(R.id.viewPager);
            compteSpinner = findViewById(R.id.smd_selection_cpt);

            com.galneto.lib.adapters.SmdCompteSpinnerAdapter adapter = new com.galneto.lib.adapters.SmdCompteSpinnerAdapter(getApplicationContext(), General.comptesSMD);
            compteSpinner.setAdapter(adapter);

            if(getIntent().getExtras() != null) {
                idBenef = getIntent().getIntExtra("idBenef", -1);
                idSem = getIntent().getStringExtra("idSem");
            }

            // Only a positive id is looked up, in General.ListeBeneficiaires for that idSem. A
            // missing bénéficiaire is reported by a toast, but the screen still opens with a null
            // one.
            if(idBenef != null && idBenef > 0) {
                beneficiaire = Beneficiaire.getBeneficiaireById(idSem, General.ListeBeneficiaires, idBenef);
            }
            if (beneficiaire == null)
                Toast.makeText(getApplicationContext(), "Bénéficiaire non trouvé", Toast.LENGTH_SHORT).show();

            // Set the text for each tab.
            TabLayout.Tab tabPm = tabLayout.newTab();
            TabLayout.Tab tabPp = tabLayout.newTab();
            tabPm.setText("Entreprise");
            tabPp.setText("Particulier");

            //Set the icon
            if (tabPm.parent == null)
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            // A thrown exception here is caught by the outer catch and ends setup before any tab
            // is added.
            tabPm.setIcon(DrawableLoader.load(tabPm.parent.getContext(), R.drawable.ic_maison));

            if (tabPp.parent == null)
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            tabPp.setIcon(DrawableLoader.load(tabPp.parent.getContext(), R.drawable.ic_people));

// Add the tabs, the first one added is selected
            tabLayout.addTab(tabPm, tabLayout.getTabCount() == 0);
            tabLayout.addTab(tabPp, tabLayout.getTabCount() == 0);

// Set the gravity of the tabs
            tabLayout.setTabGravity(1);//TabLayout.GRAVITY_CENTER

// Using PagerAdapter to manage page views in fragments.

            pagerAdapter = new com.galneto.lib.adapters.BeneficiaryPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), beneficiaire);
            // The adapter gets the tab count, two here, and the bénéficiaire, which may be null.
            viewPager.setAdapter(pagerAdapter);

            // A "PP" bénéficiaire opens on the Particulier page (index 1); any other type, or no
            // bénéficiaire, opens on Entreprise (index 0).
            if(beneficiaire != null && "PP".equals(beneficiaire.getTypePersonne()))
                viewPager.setCurrentItem(1);
            else
                viewPager.setCurrentItem(0);

            verifierContainer = findViewById(R.id.btn_Verifier_Sepamail);

            verifierContainer.setOnClickListener(verifierClickListener);

            progressBar = findViewById(R.id.action_progress);

            validationText = findViewById(R.id.tv_validation);

            smdResultText = findViewById(R.id.tv_SMD_result);


            // page changes of the ViewPager update the selected tab
            TabPageChangeListener pageChangeListener = new TabPageChangeListener(tabLayout);
            viewPager.addOnPageChangeListener(pageChangeListener);

// Adding a tab selection listener to the TabLayout
            tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, 1));
        }catch (Exception e){
            LogSem.logE(e);
        }
    }

    @Override
    public final void onBackPressed () {
        // While a "DETAIL" fragment exists, Back pops it and shows the action bar again instead of
        // leaving the screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DETAIL");
        if (fragment != null) {
            if ("DETAIL".equals(fragment.getTag())) {
                getSupportFragmentManager().popBackStack();
                getSupportActionBar().show();
            }
        }
        else {
            // Otherwise the default back handling runs, and MainActivity is started as a new
            // cleared task with a slide transition.
            super.onBackPressed();
            finishActivity(0);
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(!receiverRegistered) {
            IntentFilter filter = new IntentFilter("com.galneto.lib.services.ServiceSEPAmail");
            // On API 33 (TIRAMISU) and later, registration goes through NotificationHelper;
            // earlier versions call registerReceiver directly.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                NotificationHelper.registerSepamailReceiver(this, resultReceiver, filter);
            else
                registerReceiver(resultReceiver, filter);
            receiverRegistered = true;
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering in onPause pairs with registering in onResume, so no broadcast reaches
        // this screen while it is in the background.
        if (receiverRegistered) {
            unregisterReceiver(resultReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onDestroy() {
        // Each static is cleared only if it still refers to this activity's view, so a newer
        // instance that has already replaced it keeps its reference.
        if (validationText == findViewById(R.id.tv_validation)) validationText = null;
        if (smdResultText == findViewById(R.id.tv_SMD_result)) smdResultText = null;
        if (progressBar == findViewById(R.id.action_progress)) progressBar = null;
        super.onDestroy();
    }
}
