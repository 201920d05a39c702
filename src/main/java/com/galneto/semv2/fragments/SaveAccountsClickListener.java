/*
 * Handles clicks on the fragment's accounts screen, with the mode picked at construction. Mode 0
 * checks the selection held in DSP2ComptesAdapter and picks a message. It then hands the upload to
 * AddAccountsTask on a new single-thread executor, with a main-looper handler for UI posts. Every
 * other mode copies the adapter's selected company onto the chosen accounts and onto the displayed
 * ones that are also chosen, then refreshes the fragment's list. Both modes read static state of
 * DSP2ComptesAdapter, so the list must set that state before a click.
 */
package com.galneto.semv2.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.serveurapi.dsp2.CompteDSP2;
import com.galneto.lib.serveurapi.dsp2.DSP2ComptesSocietes;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.adapters.DSP2ComptesAdapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Mode 0 saves the selected accounts on a background thread; any other mode attaches the
 * selected company to the chosen accounts and refreshes the list.
 */
public final class SaveAccountsClickListener implements View.OnClickListener {
    /**
     * 0 saves the selection; any other value attaches the selected company.
     */
    public final int mode;
    public final fragment_dsp2_comptes fragment;

    public SaveAccountsClickListener(fragment_dsp2_comptes fragment_dsp2_comptes, int mode) {
        this.mode = mode;
        this.fragment = fragment_dsp2_comptes;
    }

    @Override
    public final void onClick(View view) {
        String message;
        switch (mode) {
            case 0:
                int unused = fragment_dsp2_comptes.ZERO_VALUE;
                fragment.getClass();
                try {
                    LogSem.logD("NEW DSP2 Params Ccmpte : Enregistrement de la sélection");
                    View coordinatorLayout = fragment.K().findViewById(R.id.coordinator_dsp2_parametrage);
                    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    LinearLayout loadingBloc = fragment.K().findViewById(R.id.loading_bloc);
                    TextView progressText = fragment.K().findViewById(R.id.progressBarText);
                    RelativeLayout contentLayout = fragment.K().findViewById(R.id.content_dsp2_comptes);
                    ImageView logoImageView = fragment.K().findViewById(R.id.iv_logo_loader);
                    LinearLayout loadingDsp2Layout = fragment.K().findViewById(R.id.load_dsp2_comptes);
                    Button button = fragment.K().findViewById(R.id.button_continuerSoc);
                    // The loader logo follows the fragment's bank code before the loading block is
                    // shown.
                    if (logoImageView != null) {
                        logoImageView.setImageResource(Utils.getBankLogoResource(fragment.codeBanque));
                    }
                    // One-element array so that AccountsResultUpdater can change the colour later;
                    // the primary colour stays when no branch there overwrites it.
                    final int[] colorId = {R.color.colorPrimary};
                    DSP2ComptesSocietes dSP2ComptesSocietes = new DSP2ComptesSocietes(fragment.comptesSocietes.IdApplication, fragment.comptesSocietes.IdDsp2Profil, fragment.comptesSocietes.IdServeur, fragment.comptesSocietes.Comptes, DSP2ComptesAdapter.comptesChoisis, DSP2ComptesAdapter.societes);
                    boolean noAccountsToCreate = false;
                    // A null chosen list sends the upload with "Pas de sélection". A non-empty
                    // list must have every account attached to a company. An empty list with no
                    // accounts at all skips the upload call. An empty list while accounts exist
                    // opens the no-account popup and stops.
                    if (dSP2ComptesSocietes.ComptesChoisi != null) {
                        if (dSP2ComptesSocietes.ComptesChoisi.size() > 0) {
                            boolean allAttached = true;
                            // Stops at the first account without a chosen company, which blocks
                            // the save.
                            for (CompteDSP2 compte : dSP2ComptesSocietes.ComptesChoisi) {
                                if (!compte.isSocieteChoisie()) {
                                    allAttached = false;
                                    break;
                                }
                            }
                            if (!allAttached) {
                                // General.c is placed between the two sentences.
                                String errorMessage = "Les comptes ne sont pas tous rattachés à une société." + General.c + "Veuillez rattacher tous les comptes à une société";
                                if (coordinatorLayout != null) {
                                    Snackbar snackbar = Snackbar.make(coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG);
                                    snackbar.setBackgroundTint(fragment.l().getColor(R.color.red));
                                    snackbar.setTextColor(fragment.l().getColor(R.color.white));
                                    snackbar.setActionTextColor(fragment.l().getColor(R.color.blue));
                                    snackbar.show();
                                    return;
                                }
                                Toast.makeText(view.getContext(), errorMessage, 1).show();
                                return;
                            }
                            // Example: 3 chosen accounts pick the plural form for 3 and format it
                            // with the number 3.
                            message = fragment.l().getQuantityString(R.plurals.nbComptesCrees, dSP2ComptesSocietes.ComptesChoisi.size(), new Object[]{Integer.valueOf(dSP2ComptesSocietes.ComptesChoisi.size())});
                        } else if (dSP2ComptesSocietes.Comptes.size() == 0) {
                            noAccountsToCreate = true;
                            message = "Aucun compte à créer";
                        } else {
                            fragment.showNoAccountPopup();
                            return;
                        }
                    } else {
                        message = "Pas de sélection";
                    }
                    // The click's view is passed as the fallback for toasts when the coordinator
                    // layout is missing.
                    newSingleThreadExecutor.execute(new AddAccountsTask(fragment, handler, loadingDsp2Layout, button, noAccountsToCreate, dSP2ComptesSocietes, loadingBloc, progressText, contentLayout, message, colorId, coordinatorLayout, view));
                    // shutdown lets the queued task finish but accepts no more tasks, so the
                    // thread ends after the upload.
                    newSingleThreadExecutor.shutdown();
                    return;
                } catch (Exception e) {
                    LogSem.logE(e);
                    Toast.makeText(view.getContext(), e.getMessage(), 1).show();
                    return;
                }
            default:
                int unused2 = fragment_dsp2_comptes.ZERO_VALUE;
                fragment.getClass();
                // With no selected company no account changes, but the list is still refreshed.
                if (DSP2ComptesAdapter.comptesChoisis != null) {
                    for (CompteDSP2 compte : DSP2ComptesAdapter.comptesChoisis) {
                        if (DSP2ComptesAdapter.selectedSociete != null) {
                            compte.setSociete(DSP2ComptesAdapter.selectedSociete);
                        }
                    }
                }
                if (DSP2ComptesAdapter.displayedComptes != null) {
                    // contains uses equals, so a displayed account equal to a chosen one also gets
                    // the company, even when the two are separate objects.
                    for (CompteDSP2 next : DSP2ComptesAdapter.displayedComptes) {
                        if (DSP2ComptesAdapter.comptesChoisis != null) {
                            if (DSP2ComptesAdapter.comptesChoisis.contains(next)) {
                                if (DSP2ComptesAdapter.selectedSociete != null) {
                                    next.setSociete(DSP2ComptesAdapter.selectedSociete);
                                }
                            }
                        }
                    }
                }
                // Redraws the list so the new companies appear.
                fragment.myCptes.notifyDataSetChanged();
                return;
        }
    }
}
