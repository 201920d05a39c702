/*
 * Holds the views of one history row, looked up once by id when FichierHistoAdapter inflates
 * lv_row_fichier_histo, so each bind only has to set their content.
 */
package com.galneto.semv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.pulceomobile.R;

public final class FichierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	/**
	 * Card that the adapter gives a new click listener on each bind.
	 */
	public final LinearLayout cardLayout;
	public final ImageView logoImage;
	public final TextView typeText;
	public final TextView dateText;
	public final TextView societeText;
	public final ImageView signedImage;
	public final ImageView attachmentImage;
	public final ImageView refusedImage;
	public final ImageView validImage;
	public final ImageView sendImage;
	public final TextView montantText;
	public final FichierHistoAdapter adapter;

	public FichierViewHolder(FichierHistoAdapter fichierHistoAdapter, View itemView) {
		super(itemView);
		adapter = fichierHistoAdapter;
		// An id missing from the inflated layout leaves its field null.
		cardLayout = itemView.findViewById(R.id.ll_card_fichier);
		logoImage = itemView.findViewById(R.id.img_fichier_logo);
		typeText = itemView.findViewById(R.id.tv_fichier_type);
		dateText = itemView.findViewById(R.id.tv_date_fichier);
		societeText = itemView.findViewById(R.id.tv_societe);
		signedImage = itemView.findViewById(R.id.img_fichier_signe);
		attachmentImage = itemView.findViewById(R.id.iv_attachement);
		refusedImage = itemView.findViewById(R.id.iv_refuse);
		validImage = itemView.findViewById(R.id.iv_valide);
		sendImage = itemView.findViewById(R.id.iv_send);
		montantText = itemView.findViewById(R.id.tv_fichier_montant);
	}

	@Override
	public void onClick(View view) {
		adapter.getClass();
	}
}
