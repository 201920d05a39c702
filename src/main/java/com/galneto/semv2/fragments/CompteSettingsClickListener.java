/*
 * Drives the account-settings screen from a single listener class. The action code fixed at
 * construction decides what a click does. Code 0 posts a delayed activity action, and codes 1 to 3
 * hand the clicked radio button to the fragment's count handler. Code 4 shows a help toast, code 5
 * opens a confirmation popup, and any other code marks every account visible and refreshes the
 * list. The fragment's prefs, buttons, account list and adapter are set by its view-building
 * method, so that method must run before any click arrives.
 */
package com.galneto.semv2.fragments;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.adapters.DismissDialogClickListener;
import com.galneto.lib.classes.Compte;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.ActivityActionRunnable;
import listeners.DialogClickListener;

public final class CompteSettingsClickListener implements View.OnClickListener {
    /**
     * Chosen by CompteSettingsFragment when it wires each view. It uses codes 0 to 6, so the
     * default branch is reached through code 6.
     */
    public final int action;
    public final CompteSettingsFragment fragment;

    public CompteSettingsClickListener(CompteSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CompteSettingsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int ZERO = CompteSettingsFragment.ZERO;
                fragment.getClass();
                // Runs ActivityActionRunnable with code 10 after 300 ms on the Looper of the
                // thread that handles the click, so onClick returns before the action runs.
                new Handler().postDelayed(new ActivityActionRunnable(fragment, 10), 300);
                return;
            case 1:
                // Codes 1 to 3 share one handler, which tells the three buttons apart by the
                // clicked view's id rather than by this code.
                CompteSettingsFragment.onNbCompteSelected(fragment, view);
                return;
            case 2:
                CompteSettingsFragment.onNbCompteSelected(fragment, view);
                return;
            case 3:
                CompteSettingsFragment.onNbCompteSelected(fragment, view);
                return;
            case 4:
                int ZERO1 = CompteSettingsFragment.ZERO;
                Toast.makeText(fragment.i(), "Sélectionner les comptes que vous souhaitez voir ou mettre en favori. Les favoris apparaissent automatiquement en premier dans le widget.", Toast.LENGTH_LONG).show();
                return;
            case 5:
                int ZERO4 = CompteSettingsFragment.ZERO;

                LayoutInflater inflater = LayoutInflater.from(fragment.i());
                View popupView = inflater.inflate(R.layout.popup_validation, null);
                // The inflated popup_validation layout becomes the dialog's content, so its header
                // and buttons are looked up on popupView rather than on the fragment.
                AlertDialog alertDialog = new AlertDialog.Builder(fragment.i()).create();
                alertDialog.setView(popupView);
                TextView tvHeader = popupView.findViewById(R.id.tv_header_detail_popup);
                tvHeader.setText("Êtes-vous sur de remettre à zéro le paramétrage ?");

                // The confirm button gets DialogClickListener with code 14, this fragment and the
                // alert it acts on; the refuse button only needs the dialog.
                popupView.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new DialogClickListener(14, fragment, alertDialog));
                popupView.findViewById(R.id.btn_refuser_fichier_popup).setOnClickListener(new DismissDialogClickListener(alertDialog, 25));

                alertDialog.show();
                return;
            default:
                // Only the in-memory flags of the fragment's list change and nothing is written to
                // preferences. The refresh is skipped when no adapter was built because the
                // account list was empty.
                for (Compte compte : fragment.comptes) {
                    compte.setIsVisible(true);
                }
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
        }
    }
}
