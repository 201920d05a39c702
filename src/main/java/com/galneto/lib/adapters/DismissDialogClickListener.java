/*
 * One listener type serves many close buttons. Each caller passes the AlertDialog to close and an
 * action number; numbers 0 to 28 pick their own branch, and any other value, negative ones
 * included, takes the default branch.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.view.View;

import com.galneto.lib.serveurapi.dsp2.Dsp2ParametrageActivity;
import com.galneto.semv2.BeneficiaireActivity;
import com.galneto.semv2.FichierActivity;
import com.galneto.semv2.SettingActivity;
import com.galneto.semv2.activities.SettingComptesActivity;
import com.galneto.semv2.fragments.CompteSettingsFragment;
import com.galneto.semv2.fragments.FichierDetailsFragment;
import com.galneto.semv2.fragments.fragment_dsp2_benefs;
import com.galneto.semv2.fragments.fragment_dsp2_comptes;

import java.text.SimpleDateFormat;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;

    /**
     * The dialog reference is held for the listener's whole life, so one instance belongs to one
     * dialog, and another dialog needs its own listener.
     */
    public DismissDialogClickListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * The clicked view is not consulted; only the stored action and dialog decide what happens.
     */
    @Override
    public final void onClick(View v) {
        // Every action only closes the dialog
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            case 10:
                int viewTypeHeader = GroupeViewHolder.VIEW_TYPE_HEADER;
                dialog.dismiss();
                break;
            case 11:
                int headerType = SocieteViewHolder.HEADER_TYPE;
                dialog.dismiss();
                break;
            case 12:
                int mode = Dsp2ParametrageActivity.defaultMode;
                dialog.dismiss();
                break;
            case 13:
                int mode2 = Dsp2ParametrageActivity.defaultMode;
                dialog.dismiss();
                break;
            case 14:
                int benefCode = BeneficiaireActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            case 15:
                int benefCode2 = BeneficiaireActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            case 16:
                int fichierCode = FichierActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            case 17:
                int fichierCode2 = FichierActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            case 18:
                int fichierCode3 = FichierActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            case 19:
                int fichierCode4 = FichierActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            case 20:
                int settingCode = SettingActivity.REQUEST_CODE_NONE;
                dialog.dismiss();
                break;
            case 21:
                int settingCode2 = SettingActivity.REQUEST_CODE_NONE;
                dialog.dismiss();
                break;
            case 22:
                int comptesCode = SettingComptesActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            case 23:
                final SimpleDateFormat simpleDateFormat = FichierDetailsFragment.dateFormat;
                dialog.dismiss();
                break;
            case 24:
                final SimpleDateFormat simpleDateFormat2 = FichierDetailsFragment.dateFormat;
                dialog.dismiss();
                break;
            case 25:
                final int zero = CompteSettingsFragment.ZERO;
                dialog.dismiss();
                break;
            case 26:
                final int zero_VALUE = fragment_dsp2_benefs.ZERO_VALUE;
                dialog.dismiss();
                break;
            case 27:
                final int zero_VALUE2 = fragment_dsp2_benefs.ZERO_VALUE;
                dialog.dismiss();
                break;
            case 28:
                final int zero_VALUE3 = fragment_dsp2_comptes.ZERO_VALUE;
                dialog.dismiss();
                break;
            default:
                final int zero_VALUE4 = fragment_dsp2_comptes.ZERO_VALUE;
                dialog.dismiss();
                break;
        }
    }
}
