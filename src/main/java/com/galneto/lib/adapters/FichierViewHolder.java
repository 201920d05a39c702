/*
 * Holds one file row for FichierAdapter and handles taps on its card. While the adapter's enabled
 * flag is set, a tap only toggles the row's checkbox. Otherwise the tap opens a
 * FichierDetailsFragment for the Fichier stored in the tapped view's tag. The constructor paints
 * the card white and makes this holder the card's click listener, keeping the checkbox as a field
 * for the toggle.
 */
package com.galneto.lib.adapters;

import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.classes.Fichier;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.FichierActivity;
import com.galneto.semv2.fragments.FichierDetailsFragment;

import compat.ColorUtils;

public final class FichierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final FichierAdapter adapter;
    public final CheckBox checkBox;

    public FichierViewHolder(FichierAdapter adapter, View convertView) {
        super(convertView);
        this.adapter = adapter;
        TextView compte = convertView.findViewById(R.id.tv_fichier_compte);
        TextView libelle = convertView.findViewById(R.id.tv_fichier_type);
        TextView nbope = convertView.findViewById(R.id.tv_fichier_nbope);
        TextView montant = convertView.findViewById(R.id.tv_fichier_montant);
        ImageView logo = convertView.findViewById(R.id.img_fichier_logo);
        ImageView signe = convertView.findViewById(R.id.img_fichier_signe);
        ImageView attach = convertView.findViewById(R.id.iv_attachement);
        ImageView check = convertView.findViewById(R.id.img_fichier_check);
        ImageView send = convertView.findViewById(R.id.iv_send);
        checkBox = convertView.findViewById(R.id.chk_fichier);
        LinearLayout linearLayout = convertView.findViewById(R.id.ll_card_fichier);
        linearLayout.setBackgroundColor(ColorUtils.getColor(adapter.context, R.color.white));
        linearLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // In this state nothing is opened; the tap only flips the checkbox between checked and
        // unchecked.
        if(this.adapter.enabled){
            if(checkBox.isChecked()){
                checkBox.setChecked(false);
            }else{
                checkBox.setChecked(true);
            }
        }else {
            // The listener is set on ll_card_fichier, so the Fichier must be stored as that view's
            // tag; a missing tag passes null to the fragment.
            Fichier fichier = (Fichier) v.getTag();

            final FichierDetailsFragment detailfichier = new FichierDetailsFragment(fichier, adapter.context);

            // The cast requires adapter.context to be a FichierActivity; any other context throws
            // ClassCastException.
            FragmentManager mFragmentManager = ((FichierActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

            detailfichier.P(new Slide(Gravity.END)
                    .setDuration(200));
            detailfichier.Q(new Slide(Gravity.START)
                    .setDuration(200));

            detailfichier.T(new Slide(Gravity.START)
                    .setDuration(200));
            detailfichier.U(new Slide(Gravity.END)
                    .setDuration(200));

            // Adding to the back stack before commit lets Back undo the replace and return to the
            // list; the fragment takes over content_main under the tag DETAIL.
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.replace(R.id.content_main, detailfichier, "DETAIL");
            mFragmentTransaction.commit();
        }

    }
}
