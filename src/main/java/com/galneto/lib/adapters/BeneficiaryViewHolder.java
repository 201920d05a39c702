/*
 * Holds the widgets of one beneficiary row: name, number, company, country, type icons, the
 * Sepamail score area and the check and validate buttons. Each widget is looked up once by id when
 * the holder is built, so binding code can set it without searching the view tree again.
 */
package com.galneto.lib.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.pulceomobile.R;

public final class BeneficiaryViewHolder extends RecyclerView.ViewHolder
{
    public final TextView tv_nom;
    public final TextView tv_numero;
    public final TextView tv_societe;
    public final ImageView img_pays;
    public final ImageView img_type;
    public final ImageView img_logosepamail;
    public final TextView tv_countryname;
    public final TextView tv_score;
    public final TextView tv_score_title;
    public final ProgressBar progressBarScore;
    /**
     * Only stored here. This class attaches no listener to it.
     */
    public final RelativeLayout btnCheck;
    public final LinearLayout btnValid;

    /**
     * findViewById returns null when the inflated layout lacks that id, and the matching field
     * then stays null.
     */
    public BeneficiaryViewHolder(View v)
    {
        super(v);
        LinearLayout mainBloc = v.findViewById(R.id.ll_benef_detail);
        tv_nom = v.findViewById(R.id.tv_benef_nom);
        tv_numero = v.findViewById(R.id.tv_benef_numero);
        tv_societe= v.findViewById(R.id.tv_benef_societe);
        img_pays = v.findViewById(R.id.img_benef_pays);
        img_type = v.findViewById(R.id.img_benef_type);

        img_logosepamail = v.findViewById(R.id.img_sepamail_logo);
        tv_countryname = v.findViewById(R.id.tv_nom_pays);
        tv_score = v.findViewById(R.id.tv_sepamail_score_value);
        tv_score_title = v.findViewById(R.id.tv_sepamail_score);
        progressBarScore = v.findViewById(R.id.progressBarScoreSepamail);
        btnCheck = v.findViewById(R.id.btn_Verifier_Sepamail);
        LinearLayout blocsepamail = v.findViewById(R.id.bloc_sepamail);

        btnValid = v.findViewById(R.id.btn_valider_fichier);
        TextView tv_validation =  v.findViewById(R.id.tv_validation);

        ProgressBar progressBarTransfer = v.findViewById(R.id.action_progress);
    }
}
