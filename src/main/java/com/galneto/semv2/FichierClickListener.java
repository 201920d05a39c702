/*
 * Handles every click on FichierActivity by reading and changing that activity's public fields and
 * views directly, with the mode fixed at construction choosing the action. Modes 0 and 7 switch
 * between the files and history tabs with paired 600 ms slide animations. Modes 1 to 4 change the
 * selection state through the filtreSigne/filtreEnvoye flags, the selection lists and
 * refreshListViews. Modes 5 and 6 merge fluxToRemove into fluxSelectionnes and open a refuse or
 * validate confirmation whose buttons get DialogButtonListener. Mode 8 and the default post a
 * FichierReloadRunnable 300 ms later.
 */
package com.galneto.semv2;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.galneto.lib.adapters.DismissDialogClickListener;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;

/// Click listener from FichierActivity (tabs, selection mode, validation popups, return to main)
public final class FichierClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; 0 to 8 each have their own case and any other value takes the
     * default branch.
     */
    public final int mode;
    public final FichierActivity activity;

    public FichierClickListener(FichierActivity fragment, int i)
    {
        this.mode = i;
        this.activity = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        FichierActivity a = this.activity;
        switch (mode)
        {
            // Files tab: the files panel, or its empty placeholder, slides in from the left while
            // the history panel, or its placeholder, slides out to the right.
            case 0:
                a.imgList.setVisibility(View.VISIBLE);
                a.setupFichiersToolbar();
                Animation enterFromLeft = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.enter_from_left);
                Animation exitToRight = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.exit_to_right);
                // Both durations are forced to 600 ms so the incoming and outgoing panels move in
                // step, whatever the animation resources declare.
                enterFromLeft.setDuration(600);
                exitToRight.setDuration(600);
                // The view shown depends on list size: with 0 files the placeholder ll_no_fichiers
                // is shown and animated instead of layoutFichiers.
                if (a.fichiers.size() > 0) {
                    a.layoutFichiers.setVisibility(View.VISIBLE);
                    a.layoutFichiers.setAnimation(enterFromLeft);
                    a.layoutFichiers.animate();
                } else {
                    a.findViewById(R.id.ll_no_fichiers).setVisibility(View.VISIBLE);
                    a.findViewById(R.id.ll_no_fichiers).setAnimation(enterFromLeft);
                    a.findViewById(R.id.ll_no_fichiers).animate();
                }
                // The active tab gets colorPrimary with white text and the inactive one lightgray2
                // with black text; mode 7 applies the mirror image.
                a.btnFichier.setBackground(ContextCompat.getDrawable(a.getApplicationContext(), R.color.colorPrimary));
                a.btnFichier.setTextColor(ContextCompat.getColor(a.getApplicationContext(), R.color.white));
                if (a.fichiersHistorique.size() > 0) {
                    a.layoutFichiersHistorique.setVisibility(View.GONE);
                    a.layoutFichiersHistorique.setAnimation(exitToRight);
                    a.layoutFichiersHistorique.animate();
                } else {
                    a.findViewById(R.id.ll_no_histo).setVisibility(View.GONE);
                    a.findViewById(R.id.ll_no_histo).setAnimation(exitToRight);
                    a.findViewById(R.id.ll_no_histo).animate();
                }
                a.btnHistorique.setBackground(ContextCompat.getDrawable(a.getApplicationContext(), R.color.lightgray2));
                a.btnHistorique.setTextColor(ContextCompat.getColor(a.getApplicationContext(), R.color.black));
                exitToRight.start();
                enterFromLeft.start();
                return;
            // Selection mode: hides the list icon and light menu, shows the black icon, unchecked
            // box, validate bar and second toolbar, and sets listAdapter.showDetail.
            case 1:
                a.imgList.setVisibility(View.GONE);
                a.layoutMenuLight.setVisibility(View.GONE);
                Animation enterFromTop = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.enter_from_top);
                Animation enterFromTop10 = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.enter_from_top_10);
                a.imgListBlack.setVisibility(View.VISIBLE);
                a.imgUncheckBox.setVisibility(View.VISIBLE);
                a.layoutValidate.setVisibility(View.VISIBLE);
                a.secondToolbar.setVisibility(View.VISIBLE);
                a.secondToolbar.setAnimation(enterFromTop);
                a.secondToolbar.animate();
                a.layoutFichiers.setAnimation(enterFromTop10);
                a.layoutFichiers.animate();
                a.listAdapter.showDetail = true;
                // filtreSigne stays true through cases 1, 3 and 4, while filtreEnvoye starts false
                // here and is flipped by cases 3 and 4.
                a.filtreSigne = true;
                a.filtreEnvoye = false;
                a.refreshListViews(true, false);
                return;
            case 2:
                FichierActivity fichierActivity = a;
                int i4 = FichierActivity.DEFAULT_CODE;
                fichierActivity.getClass();
                // Pending removals are dropped by swapping in a new empty list before resetView
                // redraws.
                a.fluxToRemove = new ArrayList();
                a.resetView();
                return;
            // Select-all: swaps the unchecked box for the checked one, sets filtreEnvoye and
            // skipReload, and starts an empty fluxSelectionnes before refreshing with the new
            // flags.
            case 3:
                a.imgUncheckBox.setVisibility(View.GONE);
                a.imgCheckBox.setVisibility(View.VISIBLE);
                a.filtreSigne = true;
                a.filtreEnvoye = true;
                a.skipReload = true;
                a.fluxSelectionnes = new ArrayList();
                a.refreshListViews(a.filtreSigne, a.filtreEnvoye);
                return;
            // Deselect-all: mirror of case 3, putting filtreEnvoye back to false and emptying
            // fluxToRemove instead of fluxSelectionnes.
            case 4:
                a.imgUncheckBox.setVisibility(View.VISIBLE);
                a.imgCheckBox.setVisibility(View.GONE);
                a.filtreSigne = true;
                a.filtreEnvoye = false;
                a.fluxToRemove = new ArrayList();
                a.refreshListViews(a.filtreSigne, a.filtreEnvoye);
                return;
            // Refuse confirmation built on popup_validation; its two action buttons map to
            // DialogButtonListener modes 0 and 1, where the validation popup of case 6 uses 2 and
            // 3.
            case 5:
            {
                FichierActivity fichierActivity3 = a;
                int i6 = FichierActivity.DEFAULT_CODE;
                fichierActivity3.getClass();
                View popupView = LayoutInflater.from(a).inflate(R.layout.popup_validation, null);
                AlertDialog dialog = new AlertDialog.Builder(a).create();
                dialog.setView(popupView);
                // Merges fluxToRemove into fluxSelectionnes, skipping items contains already
                // finds, so each item is counted once; e.g. selected {A, B} plus toRemove {B, C}
                // gives {A, B, C} and the message reads 3 fichiers.
                if (a.fluxToRemove.size() > 0) {
                    for (FluxAValider flux3 : (ArrayList<FluxAValider>) a.fluxToRemove) {
                        if (!a.fluxSelectionnes.contains(flux3)) {
                            a.fluxSelectionnes.add(flux3);
                        }
                    }
                }
                // The count picks the wording: 1 gives the singular sentence, 2 or more embed the
                // number, and 0 turns the dialog into a notice with no refuse action.
                if (a.fluxSelectionnes.size() > 0) {
                    ((TextView) popupView.findViewById(R.id.tv_header_popup)).setText("Refuser");
                    if (a.fluxSelectionnes.size() == 1) {
                        ((TextView) popupView.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de refuser ce fichier ?");
                    } else {
                        ((TextView) popupView.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de refuser ces " + a.fluxSelectionnes.size() + " fichiers ?");
                    }
                    popupView.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new DialogButtonListener(a, dialog, 0));
                    popupView.findViewById(R.id.btn_refuser_fichier_popup).setOnClickListener(new DialogButtonListener(a, dialog, 1));
                } else {
                    ((TextView) popupView.findViewById(R.id.tv_header_popup)).setText("Refuser");
                    ((TextView) popupView.findViewById(R.id.tv_header_detail_popup)).setText("Aucun fichier n'a été selectionné");
                    // With nothing selected the first button gets a DismissDialogClickListener and
                    // the second action button is hidden.
                    popupView.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new DismissDialogClickListener(dialog, 16));
                    popupView.findViewById(R.id.btn_refuser_fichier_popup).setVisibility(View.GONE);
                }
                // ok_popup gets a DismissDialogClickListener in both branches, with id 17 here and
                // 19 in case 6.
                popupView.findViewById(R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(dialog, 17));
                dialog.show();
                return;
            }
            // Validation confirmation: same steps as case 5 with the Validation wording and
            // DialogButtonListener modes 2 and 3.
            case 6:
            {
                FichierActivity fichierActivity2 = a;
                int i5 = FichierActivity.DEFAULT_CODE;
                fichierActivity2.getClass();
                View popupView = LayoutInflater.from(a).inflate(R.layout.popup_validation, null);
                AlertDialog dialog = new AlertDialog.Builder(a).create();
                dialog.setView(popupView);
                // fluxSelectionnes is not reset here, so items from an earlier popup stay
                // selected, and the contains check keeps a second opening from adding duplicates.
                if (a.fluxToRemove.size() > 0) {
                    for (FluxAValider flux3 : (ArrayList<FluxAValider>) a.fluxToRemove) {
                        if (!a.fluxSelectionnes.contains(flux3)) {
                            a.fluxSelectionnes.add(flux3);
                        }
                    }
                }
                if (a.fluxSelectionnes.size() > 0) {
                    ((TextView) popupView.findViewById(R.id.tv_header_popup)).setText("Validation");
                    if (a.fluxSelectionnes.size() == 1) {
                        ((TextView) popupView.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de valider ce fichier ?");
                    } else {
                        ((TextView) popupView.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de valider ces " + a.fluxSelectionnes.size() + " fichiers ?");
                    }
                    popupView.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new DialogButtonListener(a, dialog, 2));
                    popupView.findViewById(R.id.btn_refuser_fichier_popup).setOnClickListener(new DialogButtonListener(a, dialog, 3));
                } else {
                    ((TextView) popupView.findViewById(R.id.tv_header_popup)).setText("Validation");
                    ((TextView) popupView.findViewById(R.id.tv_header_detail_popup)).setText("Aucun fichier n'a été selectionné");
                    popupView.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new DismissDialogClickListener(dialog, 18));
                    popupView.findViewById(R.id.btn_refuser_fichier_popup).setVisibility(View.GONE);
                }
                popupView.findViewById(R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(dialog, 19));
                dialog.show();
                return;
            }
            // History tab: hides the selection-mode icons, checkboxes and validate bar, redraws,
            // then slides history in from the right and files out to the left.
            case 7:
                a.imgListBlack.setVisibility(View.GONE);
                a.imgUncheckBox.setVisibility(View.GONE);
                a.imgCheckBox.setVisibility(View.GONE);
                a.layoutValidate.setVisibility(View.GONE);
                a.imgList.setVisibility(View.GONE);
                // The flags filtreSigne and filtreEnvoye are not updated by this call, so they
                // keep whatever values selection mode left.
                a.refreshListViews(false, false);
                a.setupHistoriqueToolbar();
                Animation exitToLeft = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.exit_to_left);
                Animation enterFromRight = AnimationUtils.loadAnimation(a.getApplicationContext(), R.anim.enter_from_right);
                enterFromRight.setDuration(600);
                exitToLeft.setDuration(600);
                // Same size-based choice as mode 0: an empty fichiersHistorique shows ll_no_histo
                // instead of the history list.
                if (a.fichiersHistorique.size() > 0) {
                    a.layoutFichiersHistorique.setVisibility(View.VISIBLE);
                    a.layoutFichiersHistorique.setAnimation(enterFromRight);
                    a.layoutFichiersHistorique.animate();
                } else {
                    a.findViewById(R.id.ll_no_histo).setVisibility(View.VISIBLE);
                    a.findViewById(R.id.ll_no_histo).setAnimation(enterFromRight);
                    a.findViewById(R.id.ll_no_histo).animate();
                }
                a.btnHistorique.setBackground(ContextCompat.getDrawable(a.getApplicationContext(), R.color.colorPrimary));
                a.btnHistorique.setTextColor(ContextCompat.getColor(a.getApplicationContext(), R.color.white));
                if (a.fichiers.size() > 0) {
                    a.layoutFichiers.setVisibility(View.GONE);
                    a.layoutFichiers.setAnimation(exitToLeft);
                    a.layoutFichiers.animate();
                } else {
                    a.findViewById(R.id.ll_no_fichiers).setVisibility(View.GONE);
                    a.findViewById(R.id.ll_no_fichiers).setAnimation(exitToLeft);
                    a.findViewById(R.id.ll_no_fichiers).animate();
                }
                a.btnFichier.setBackground(ContextCompat.getDrawable(a.getApplicationContext(), R.color.lightgray2));
                a.btnFichier.setTextColor(ContextCompat.getColor(a.getApplicationContext(), R.color.black));
                exitToLeft.start();
                enterFromRight.start();
                return;
            // FichierReloadRunnable modes 4 and 5 run identical steps, so case 8 and the default
            // both end by starting MainActivity and calling loadData.
            case 8:
                FichierActivity fichierActivity4 = a;
                int i7 = FichierActivity.DEFAULT_CODE;
                fichierActivity4.getClass();
                // The 300 ms delay means the switch happens after this click handler has returned.
                new Handler().postDelayed(new FichierReloadRunnable(a, 4), 300L);
                return;
            default:
                FichierActivity fichierActivity5 = a;
                int i8 = FichierActivity.DEFAULT_CODE;
                fichierActivity5.getClass();
                new Handler().postDelayed(new FichierReloadRunnable(a, 5), 300L);
                return;
        }
    }
}
