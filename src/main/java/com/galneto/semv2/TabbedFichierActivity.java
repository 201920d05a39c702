package com.galneto.semv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.pulceomobile.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The API files screen: a ViewPager2 of the files to validate (tag f0, FichierListFragment), their
 * history (f1, FichierHistoFragment) and the details of one file (f2, FichierDetailsFragment). The
 * pager is static, the listeners and fragments move it through the class.
 */
public class TabbedFichierActivity extends androidx.fragment.app.z_2 {
    public static ViewPager2 viewPager;
    /** The history page, refreshed when the screen comes back to the front (TabbedFichierRunnable 0). */
    public FichierHistoFragment refresher;
    public TabLayout tabLayout;
    public boolean receiverRegistered = false;
    private final ExecutorService fluxExecutor = Executors.newSingleThreadExecutor();

    /** End of a files sync (WorkerFlux, push): the files page reads General.fileList again. */
    public final BroadcastReceiver fluxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FichierListFragment listFragment = (FichierListFragment) getSupportFragmentManager().findFragmentByTag("f0");
            if (listFragment != null && listFragment.context != null) {
                fluxExecutor.execute(new FichierRefreshTask(listFragment, 1));
            } else {
                hideLoading();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tabbed_fichier);

            Toolbar toolbar = findViewById(R.id.toolbar_tabbed_fichier);
            toolbar.setTitle("Fichiers");
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new TabbedFichierClickListener(this, 0));
            findViewById(R.id.iv_refreshListe).setOnClickListener(new TabbedFichierClickListener(this, 1));

            viewPager = findViewById(R.id.view_pager);
            viewPager.setAdapter(new TabbedPagerAdapter(this));
            // The three pages stay alive, so that f2 exists when a file of f0 is opened.
            viewPager.setOffscreenPageLimit(2);
            tabLayout = findViewById(R.id.tabs);
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(getTabTitle(position))).attach();
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            General.setCurrentActivity(this);
            if (!receiverRegistered) {
                ContextCompat.registerReceiver(this, fluxReceiver, new IntentFilter("com.galneto.lib.services.ServiceFlux.DL"), ContextCompat.RECEIVER_NOT_EXPORTED);
                receiverRegistered = true;
            }
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen (signature, PIN): the history and the files are read again.
        refresher = (FichierHistoFragment) getSupportFragmentManager().findFragmentByTag("f1");
        if (refresher != null) {
            new Handler().postDelayed(new TabbedFichierRunnable(this, 0), 300L);
        }
    }

    @Override
    protected void onPause() {
        if (receiverRegistered) {
            unregisterReceiver(fluxReceiver);
            receiverRegistered = false;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fluxExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // From the details or the history, back shows the files to validate first.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
            return;
        }
        goBack();
    }

    /** Back to the home screen; this screen finishes a moment later. */
    public final void goBack() {
        startActivity(new Intent(this, MainActivity.class));
        new Handler().postDelayed(new TabbedFichierRunnable(this, 1), 300L);
    }

    /** The refresh icon gives way while a page is loading. */
    public final void showLoading() {
        ImageView refreshListeIcon = findViewById(R.id.iv_refreshListe);
        if (refreshListeIcon != null) {
            refreshListeIcon.setVisibility(View.GONE);
        }
    }

    public final void hideLoading() {
        runOnUiThread(new TabbedFichierRunnable(this, 2));
    }

    /** The files page has reloaded: the tab titles show the new count and loading ends. */
    public final void refreshTabs() {
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setText(getTabTitle(i));
                }
            }
        }
        hideLoading();
    }

    private String getTabTitle(int position) {
        switch (position) {
            case 0:
                int nbFichiers = General.fileList != null ? General.fileList.size() : 0;
                return "À valider (" + nbFichiers + ")";
            case 1:
                return "Historique";
            default:
                return "Détails";
        }
    }
}
