/*
 * Binds the history's Fichier objects to rows of lv_row_fichier_histo held by FichierViewHolder.
 * Each bind sets the bank logo from the bank code, along with the type, company, date and amount.
 * It then shows or hides the signed, accepted, refused, attachment and sent icons from the file's
 * state and attaches a click listener carrying that file.
 */
package com.galneto.semv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Fichier;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import flux.FluxAction;
import listeners.DialogClickListener;

public final class FichierHistoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final LayoutInflater inflater;
	/**
	 * The list passed in is kept, not copied, so files added to it become rows once the adapter is
	 * notified.
	 */
	public final List fichiers;
	public final Context context;

	public FichierHistoAdapter(TabbedFichierActivity activity, ArrayList fichiers) {
		inflater = LayoutInflater.from(activity);
		this.fichiers = fichiers;
		context = activity;
	}

	@Override
	public int getItemCount() {
		return this.fichiers.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Fichier fichier = (Fichier) this.fichiers.get(position);
		String codeBanque = String.valueOf(fichier.getCodeBanque());
		ImageView logoImage = ((FichierViewHolder) holder).logoImage;
		int logoResource = Utils.getBankLogoResource(codeBanque);
		logoImage.setImageResource(logoResource);
		((FichierViewHolder) holder).typeText.setText(fichier.getType());
		((FichierViewHolder) holder).societeText.setText(fichier.getNomSociete());
		String dateValue;
		// API files take DateEtatAvancement, parsed with apiDateFormat and shown with
		// displayDateFormat; other files show their already formatted execution date.
		if (fichier.IsFromAPI) {
			dateValue = fichier.getFichierApi().DateEtatAvancement;
			Date date = new Date();
			try {
				date = General.apiDateFormat.parse(dateValue);
			} catch (Exception exception) {
				// keep the current date when the API date cannot be parsed
			}

			((FichierViewHolder) holder).dateText.setText(date != null ? General.displayDateFormat.format(date) : null);
		} else {
			dateValue = fichier.getDateExecutionFormatee();
			((FichierViewHolder) holder).dateText.setText(dateValue);
		}

		int visibility;
		ImageView icon;
		// Every icon is set both ways, VISIBLE or GONE, because a recycled holder keeps the
		// visibility left by its previous row.
		if (fichier.isSigne()) {
			icon = ((FichierViewHolder) holder).signedImage;
			icon.setVisibility(View.VISIBLE);
		} else {
			icon = ((FichierViewHolder) holder).signedImage;
			visibility = View.GONE;
			icon.setVisibility(visibility);
		}

		// ACCEPTED and REFUSED are tested separately, so at most one of validImage and
		// refusedImage shows, and any other action hides both.
		if (fichier.getEnumAction() == FluxAction.ACCEPTED) {
			icon = ((FichierViewHolder) holder).validImage;
			icon.setVisibility(View.VISIBLE);
		} else {
			icon = ((FichierViewHolder) holder).validImage;
			visibility = View.GONE;
			icon.setVisibility(visibility);
		}

		if (fichier.getEnumAction() == FluxAction.REFUSED) {
			icon = ((FichierViewHolder) holder).refusedImage;
			icon.setVisibility(View.VISIBLE);
		} else {
			icon = ((FichierViewHolder) holder).refusedImage;
			visibility = View.GONE;
			icon.setVisibility(visibility);
		}

		if (fichier.hasPieceJointe()) {
			icon = ((FichierViewHolder) holder).attachmentImage;
			icon.setVisibility(View.VISIBLE);
		} else {
			icon = ((FichierViewHolder) holder).attachmentImage;
			visibility = View.GONE;
			icon.setVisibility(visibility);
		}

		if (fichier.isSent()) {
			icon = ((FichierViewHolder) holder).sendImage;
			icon.setVisibility(View.VISIBLE);
		} else {
			icon = ((FichierViewHolder) holder).sendImage;
			visibility = View.GONE;
			icon.setVisibility(visibility);
		}

		TextView montantView = ((FichierViewHolder) holder).montantText;
		String montant = fichier.getMontantFichierFormatte();
		montantView.setText(montant);
		// A new listener is made on each bind so that a click on a recycled card acts on the file
		// now bound to it.
		DialogClickListener clickListener = new DialogClickListener(6, this, fichier);
		((FichierViewHolder) holder).cardLayout.setOnClickListener(clickListener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layout = R.layout.lv_row_fichier_histo;
		// attachToRoot is false because RecyclerView adds the row to its parent itself.
		View itemView = this.inflater.inflate(layout, parent, false);
		return new FichierViewHolder(this, itemView);
	}
}
