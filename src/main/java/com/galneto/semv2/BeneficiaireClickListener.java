/*
 * Handles the clicks of several buttons on the beneficiary screen with one listener, where the
 * mode fixed at construction picks the action. Every branch reads and writes the public fields of
 * the shared BeneficiaireActivity directly: view visibility, the checkedMode and otherMode flags,
 * and the removedBenefs and selectedBenefs lists. Most branches then call loadBenefsView to redraw
 * the list from those flags. Mode 4 builds a confirmation dialog whose buttons hand over to
 * ValidationDialogClickListener or DismissDialogClickListener. Modes 5 and 6 slide between the
 * to-validate pane and the history pane, and mode 7 or any other value posts a delayed
 * BeneficiaireTask that starts MainActivity.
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
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.pulceomobile.R;
import compat.ColorUtils;

import java.util.ArrayList;

public final class BeneficiaireClickListener implements View.OnClickListener {
    // selects which button action this shared listener performs
    public final int mode;
    /**
     * The screen whose views and fields every branch changes; apart from mode, the listener keeps
     * no state of its own.
     */
    public final BeneficiaireActivity activity;

    public BeneficiaireClickListener(BeneficiaireActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Enters selection mode by swapping the plain list icon and light menu for the black
            // icon, the uncheck-all icon, the validate button and a second toolbar that enters
            // from the top. The adapter is marked modifiable before the list is redrawn with
            // checkedMode true and otherMode false.
            case 0 -> {
                activity.listIcon.setVisibility(View.GONE);
                activity.menuLightLayout.setVisibility(View.GONE);
                Animation animFromTop = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.enter_from_top);
                Animation animFromTop2 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.enter_from_top_10);
                activity.listIconBlack.setVisibility(View.VISIBLE);
                activity.uncheckBoxIcon.setVisibility(View.VISIBLE);
                activity.validateButtonLayout.setVisibility(View.VISIBLE);
                activity.secondToolbar.setVisibility(View.VISIBLE);
                activity.secondToolbar.setAnimation(animFromTop);
                activity.secondToolbar.animate();
                activity.benefsToActivateLayout.setAnimation(animFromTop2);
                activity.benefsToActivateLayout.animate();
                activity.benefAdapter.modifiable = true;
                activity.checkedMode = true;
                activity.otherMode = false;
                activity.loadBenefsView(true, false);
            }
            case 1 -> {
                // Replaces removedBenefs with a new empty list before going back to the list, so
                // entries gathered here are not merged into selectedBenefs by a later mode 4.
                activity.removedBenefs = new ArrayList<>();
                activity.resetToList();
            }
            // Swaps the uncheck-all icon for the check-all icon and redraws with otherMode true.
            // This is the only branch that sets skipReload. removedBenefs is emptied so the merge
            // in mode 4 starts from nothing.
            case 2 -> {
                activity.uncheckBoxIcon.setVisibility(View.GONE);
                activity.checkBoxIcon.setVisibility(View.VISIBLE);
                activity.checkedMode = true;
                activity.otherMode = true;
                activity.skipReload = true;
                activity.removedBenefs = new ArrayList<>();
                activity.loadBenefsView(activity.checkedMode, activity.otherMode);
            }
            // Reverse of mode 2: it shows the uncheck-all icon again and redraws with otherMode
            // false, and it leaves skipReload as it was.
            case 3 -> {
                activity.uncheckBoxIcon.setVisibility(View.VISIBLE);
                activity.checkBoxIcon.setVisibility(View.GONE);
                activity.checkedMode = true;
                activity.otherMode = false;
                activity.removedBenefs = new ArrayList<>();
                activity.loadBenefsView(activity.checkedMode, activity.otherMode);
            }
            case 4 -> {
                View confirmBox = LayoutInflater.from(activity).inflate(R.layout.popup_validation,null);
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                // The dialog is created before its content is filled in, so that this instance can
                // be given to the button listeners that dismiss it.
                AlertDialog dialog = mBuilder.create();
                dialog.setView(confirmBox);
                // Merges removedBenefs into selectedBenefs and skips entries already present, so
                // each beneficiary is added at most once; for example, selected [A] and removed
                // [A, B] give [A, B]. The merge stays in place unless the refuse button
                // (ValidationDialogClickListener mode 1) takes the removed entries back out.
                if (activity.removedBenefs.size() > 0) {
                    for (Beneficiaire beneficiaire : activity.removedBenefs) {
                        if (!activity.selectedBenefs.contains(beneficiaire)) {
                            activity.selectedBenefs.add(beneficiaire);
                        }
                    }
                }
                if (activity.selectedBenefs.size() > 0) {
                    ((TextView)confirmBox.findViewById(R.id.tv_header_popup)).setText("Validation");
                    // The wording depends on the count: exactly one gets the singular sentence,
                    // and otherwise the count is put into the text, so 3 gives "ces 3
                    // bénéficiaires".
                    if (activity.selectedBenefs.size() == 1) {
                        ((TextView) confirmBox.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de valider ce bénéficiaire ?");
                    } else {
                        ((TextView) confirmBox.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de valider ces "  + activity.selectedBenefs.size() + " bénéficiaires ?");
                    }
                    // The validate button runs the activation (mode 0) and the refuse button
                    // undoes the merge (mode 1); both get this dialog so they can close it.
                    confirmBox.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new ValidationDialogClickListener(activity, dialog, 0));
                    confirmBox.findViewById(R.id.btn_refuser_fichier_popup).setOnClickListener(new ValidationDialogClickListener(activity, dialog, 1));
                } else {
                    ((TextView)confirmBox.findViewById(R.id.tv_header_popup)).setText("Validation");
                    ((TextView)confirmBox.findViewById(R.id.tv_header_detail_popup)).setText("Aucun bénéficiaire n'a été selectionné");
                    // With nothing selected, the validate button only closes the dialog, and no
                    // listener is set on the refuse button here.
                    confirmBox.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new DismissDialogClickListener(dialog, 14));
                }
                // The ok_popup view closes the dialog in both branches.
                confirmBox.findViewById(R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(dialog, 15));
                dialog.show();
            }
            // Switches to the history pane. It hides every selection control, redraws in plain
            // mode and installs the history toolbar. Then the history content enters from the
            // right while the to-validate content leaves to the left, each over 600 ms.
            case 5 -> {
                activity.listIconBlack.setVisibility(View.GONE);
                activity.validateButtonLayout.setVisibility(View.GONE);
                activity.checkBoxIcon.setVisibility(View.GONE);
                activity.uncheckBoxIcon.setVisibility(View.GONE);
                activity.listIcon.setVisibility(View.GONE);
                activity.loadBenefsView(false, false);
                activity.setupHistoryToolbar();

                Animation animRight = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.exit_to_left);
                Animation animLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.enter_from_right);
                animLeft.setDuration(600);
                animRight.setDuration(600);
                // The incoming view depends on whether any history exists: the list layout when
                // historyList is non-empty, otherwise the ll_no_histo placeholder.
                if (activity.historyList.size() > 0) {
                    activity.benefsStockLayout.setVisibility(View.VISIBLE);
                    activity.benefsStockLayout.setAnimation(animLeft);
                    activity.benefsStockLayout.animate();
                } else {
                    activity.findViewById(R.id.ll_no_histo).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.ll_no_histo).setAnimation(animLeft);
                    activity.findViewById(R.id.ll_no_histo).animate();
                }
                // The two pane buttons behave like tabs: the active pane's button gets the primary
                // background with white text, and the other gets light gray with black text.
                activity.stockButton.setBackground(ColorUtils.getDrawable(activity.getApplicationContext(), R.color.colorPrimary));
                activity.stockButton.setTextColor(ColorUtils.getColor(activity.getApplicationContext(), R.color.white));

                // The outgoing view is picked by selectedBenefs in the same way: the to-validate
                // list when it has entries, otherwise its empty placeholder.
                if (activity.selectedBenefs.size() > 0) {
                    activity.benefsToActivateLayout.setVisibility(View.GONE);
                    activity.benefsToActivateLayout.setAnimation(animRight);
                    activity.benefsToActivateLayout.animate();
                } else {
                    activity.findViewById(R.id.ll_no_benefs_a_valider).setVisibility(View.GONE);
                    activity.findViewById(R.id.ll_no_benefs_a_valider).setAnimation(animRight);
                    activity.findViewById(R.id.ll_no_benefs_a_valider).animate();
                }
                activity.validateButton.setBackground(ColorUtils.getDrawable(activity.getApplicationContext(), R.color.lightgray2));
                activity.validateButton.setTextColor(ColorUtils.getColor(activity.getApplicationContext(), R.color.black));

                animRight.start();
                animLeft.start();
            }
            // Mirror of mode 5: it restores the list icon and the normal toolbar, brings the
            // to-validate content in from the left, sends the history content out to the right and
            // swaps the button colours back.
            case 6 -> {
                activity.listIcon.setVisibility(View.VISIBLE);
                activity.setupToolbar();
                Animation animLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.enter_from_left);
                Animation animRight = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.exit_to_right);
                animLeft.setDuration(600);
                animRight.setDuration(600);
                // selectedBenefs decides whether the list or the ll_no_benefs_a_valider
                // placeholder is brought in, just as historyList decides the outgoing view below.
                if (activity.selectedBenefs.size() > 0) {
                    activity.benefsToActivateLayout.setVisibility(View.VISIBLE);
                    activity.benefsToActivateLayout.setAnimation(animLeft);
                    activity.benefsToActivateLayout.animate();
                } else {
                    activity.findViewById(R.id.ll_no_benefs_a_valider).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.ll_no_benefs_a_valider).setAnimation(animLeft);
                    activity.findViewById(R.id.ll_no_benefs_a_valider).animate();
                }
                activity.validateButton.setBackground(ColorUtils.getDrawable(activity.getApplicationContext(), R.color.colorPrimary));
                activity.validateButton.setTextColor(ColorUtils.getColor(activity.getApplicationContext(), R.color.white));
                if (activity.historyList.size() > 0) {
                    activity.benefsStockLayout.setVisibility(View.GONE);
                    activity.benefsStockLayout.setAnimation(animRight);
                    activity.benefsStockLayout.animate();
                } else {
                    activity.findViewById(R.id.ll_no_histo).setVisibility(View.GONE);
                    activity.findViewById(R.id.ll_no_histo).setAnimation(animRight);
                    activity.findViewById(R.id.ll_no_histo).animate();
                }
                activity.stockButton.setBackground(ColorUtils.getDrawable(activity.getApplicationContext(), R.color.lightgray2));
                activity.stockButton.setTextColor(ColorUtils.getColor(activity.getApplicationContext(), R.color.black));

                animRight.start();
                animLeft.start();
            }
            // Mode 7 and any other value both start MainActivity after a 300 ms delay through
            // BeneficiaireTask. They pass task modes 4 and 5, and those two task branches run the
            // same steps.
            case 7 -> {
                new Handler().postDelayed(new BeneficiaireTask(activity, 4), 300);
            }
            default -> {
                new Handler().postDelayed(new BeneficiaireTask(activity, 5), 300);
            }
        }
    }
}
