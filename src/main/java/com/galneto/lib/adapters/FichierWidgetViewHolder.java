/*
 * Caches the views of one file row in the widget list, so they are looked up once when the holder
 * is created and reused on each bind. The row groups company, file type, amount and name texts
 * with logo, amount, signature and attachment icons. It also holds a validate control, made of a
 * text and a check icon, and a refuse control, made of a text and a close icon.
 */
package com.galneto.lib.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.pulceomobile.R;

public final class FichierWidgetViewHolder extends RecyclerView.ViewHolder {
    public final TextView societe;
    public final TextView typeFichier;
    public final TextView montant;
    public final TextView nomFichier;
    public final ImageView logoFichier;
    public final LinearLayout fileRow;
    public final LinearLayout fileLayout;
    public final ImageView montantIcon;
    public final ImageView signIcon;
    public final ImageView attachmentIcon;
    public final LinearLayout btnValider;
    public final TextView validationText;
    public final ImageView checkIcon;
    public final LinearLayout btnRefuser;
    public final TextView refuserText;
    public final ImageView closeIcon;

    /**
     * Every id must exist in the inflated row layout; a missing id leaves its field null with no
     * error here, and the failure appears only when that view is used.
     */
    public FichierWidgetViewHolder(View itemView) {
        super(itemView);

        societe = itemView.findViewById(R.id.tv_widget_societe_file);
        typeFichier = itemView.findViewById(R.id.tv_widget_type_file);
        montant = itemView.findViewById(R.id.tv_widget_montant_file);
        nomFichier = itemView.findViewById(R.id.tv_widget_nom_file);
        logoFichier = itemView.findViewById(R.id.img_widget_logo_file);
        fileRow = itemView.findViewById(R.id.ll_widget_file_row);
        fileLayout = itemView.findViewById(R.id.ll_widget_file);
        montantIcon = itemView.findViewById(R.id.img_widget_montant);
        signIcon = itemView.findViewById(R.id.img_widget_sign);
        attachmentIcon = itemView.findViewById(R.id.iv_attachement);
        btnValider = itemView.findViewById(R.id.btn_valider_fichier);
        validationText = itemView.findViewById(R.id.tv_validation);
        checkIcon = itemView.findViewById(R.id.img_check);
        btnRefuser = itemView.findViewById(R.id.btn_refuser_fichier);
        refuserText = itemView.findViewById(R.id.tv_refuser);
        closeIcon = itemView.findViewById(R.id.img_close);
        final TextView positionReel = itemView.findViewById(R.id.tv_position_reel);
    }
}
