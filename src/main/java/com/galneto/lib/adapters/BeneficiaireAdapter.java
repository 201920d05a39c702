/*
 * Binds a list of Beneficiaire objects to rows of lv_row_beneficiaire, filling name, formatted
 * number, creation date, type and country icons and, for French beneficiaries, a score bar. When
 * checkable is set, each row gets a checkbox whose state is read from, and whose listener writes
 * to, selection lists held by the hosting BeneficiaireActivity, so the context must then be that
 * activity. allSelected decides on every bind whether those activity lists are reset to an
 * everything-selected state or a per-item state.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.BeneficiaireActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BeneficiaireAdapter extends RecyclerView.Adapter {
    /**
     * Kept as the same list object passed in; getItemCount and onBindViewHolder read it directly
     * by position.
     */
    public final List beneficiaires;
    public final Context context;
    public final boolean allSelected;
    public final boolean checkable;

    public BeneficiaireAdapter(Context context, ArrayList beneficiaires, boolean checkable, boolean allSelected) {
        this.beneficiaires = beneficiaires;
        this.context = context;
        this.checkable = checkable;
        this.allSelected = allSelected;
    }

    @Override
    public final int getItemCount() {
        return this.beneficiaires.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeneficiaireViewHolder beneficiaireViewHolder = (BeneficiaireViewHolder) holder;
        Beneficiaire beneficiaire = (Beneficiaire) this.beneficiaires.get(position);
        beneficiaireViewHolder.getClass();
        String nom = beneficiaire.getNom();
        beneficiaireViewHolder.nomBenef.setText(nom);
        String numeroFormate = beneficiaire.getNumeroFormate(false);
        beneficiaireViewHolder.numeroBenef.setText(numeroFormate);
        beneficiaireViewHolder.dateCreation.setText(beneficiaire.getDateCreation());
        // A null type leaves the icon as the recycled row last had it; "PP" selects one icon and
        // any other value the other.
        if (beneficiaire.getTypePersonne() != null) {
            if (beneficiaire.getTypePersonne().equals("PP")) {
                beneficiaireViewHolder.typeIcon.setImageResource(2131231079);
            } else {
                beneficiaireViewHolder.typeIcon.setImageResource(2131231030);
            }
        }
        // Country drives the layout: "FR" hides the country views and may show the score, any
        // other code shows flag and country name and hides the score views. A null code changes
        // none of these views.
        if (beneficiaire.getCodePays() != null) {
            if (beneficiaire.getCodePays().equals("FR")) {
                beneficiaireViewHolder.paysIcon.setVisibility(View.GONE);
                beneficiaireViewHolder.nomPays.setVisibility(View.GONE);
                int scoreSepamail = beneficiaire.getScoreSepamail();
                String commentaire = beneficiaire.getSMDCommentaire();
                // The score is hidden for a negative score or an empty comment; a null comment
                // does not count as empty here, because Objects.equals(null, "") is false.
                if (scoreSepamail < 0 || Objects.equals(commentaire, "")) {
                    beneficiaireViewHolder.scoreProgress.setVisibility(View.GONE);
                    beneficiaireViewHolder.scoreLabel.setVisibility(View.GONE);
                    beneficiaireViewHolder.scoreValue.setVisibility(View.GONE);
                } else {
                    beneficiaireViewHolder.scoreProgress.setVisibility(View.VISIBLE);
                    beneficiaireViewHolder.scoreLabel.setVisibility(View.VISIBLE);
                    beneficiaireViewHolder.scoreValue.setVisibility(View.VISIBLE);
                    beneficiaireViewHolder.scoreValue.setText(String.valueOf(scoreSepamail));
                    // Small scores get a wider bar than their value: a score of 5 still shows "5"
                    // as text but fills the bar to 40, while 11 and above fill the bar to their
                    // own value.
                    if (scoreSepamail <= 10) {
                        scoreSepamail = 40;
                    }
                    beneficiaireViewHolder.scoreProgress.setProgress(scoreSepamail);
                    // Both a colour filter and a tint are applied, with the same colour from
                    // getBarColor.
                    beneficiaireViewHolder.scoreProgress.getProgressDrawable().setColorFilter(this.context.getResources().getColor(beneficiaire.getBarColor(), null), PorterDuff.Mode.SRC_IN);
                    beneficiaireViewHolder.scoreProgress.getProgressDrawable().setTint(this.context.getResources().getColor(beneficiaire.getBarColor(), null));
                }
            } else {
                beneficiaireViewHolder.paysIcon.setVisibility(View.VISIBLE);
                beneficiaireViewHolder.nomPays.setVisibility(View.VISIBLE);
                beneficiaireViewHolder.paysIcon.setImageResource(beneficiaire.getImageRessourceCodePays(this.context));
                beneficiaireViewHolder.nomPays.setText(General.getNomPays(beneficiaire.getCodePays()));
                beneficiaireViewHolder.scoreProgress.setVisibility(View.GONE);
                beneficiaireViewHolder.scoreLabel.setVisibility(View.GONE);
                beneficiaireViewHolder.scoreValue.setVisibility(View.GONE);
            }
        }
        if (this.checkable) {
            CheckBox checkBox = beneficiaireViewHolder.checkBox;
            checkBox.setVisibility(View.VISIBLE);
            BeneficiaireActivity beneficiaireActivity = (BeneficiaireActivity) this.context;
            // The old listener is removed before setChecked so that setting the recycled box to
            // this row's state does not fire a listener bound to the previous beneficiary.
            checkBox.setOnCheckedChangeListener(null);
            // With allSelected every bound row is checked, a non-empty selectedBenefs is swapped
            // for a new empty list, and removedBenefs is made to point at the very same list
            // object as benefsToActivate, not a copy.
            if (this.allSelected) {
                checkBox.setChecked(true);
                if (beneficiaireActivity.selectedBenefs.size() > 0) {
                    beneficiaireActivity.selectedBenefs = new ArrayList();
                }
                beneficiaireActivity.removedBenefs = beneficiaireActivity.benefsToActivate;
            } else {
                // Otherwise the box mirrors membership in selectedBenefs, tested with contains and
                // so with Beneficiaire's equals, and removedBenefs is replaced by a new empty list
                // on each bind.
                checkBox.setChecked(beneficiaireActivity.selectedBenefs.contains(beneficiaire));
                beneficiaireActivity.removedBenefs = new ArrayList();
            }
            checkBox.setOnCheckedChangeListener(new BeneficiaireCheckedChangeListener(this, beneficiaire));
        }
        // The beneficiary is stored as the card's tag so code handling the card can get it back
        // from the view.
        beneficiaireViewHolder.cardLayout.setTag(beneficiaire);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lv_row_beneficiaire, viewGroup, false);
        Context context = this.context;
        BeneficiaireViewHolder beneficiaireViewHolder = new BeneficiaireViewHolder(this, inflate, context);
        // The Ubuntu font is loaded from assets for every new view holder and applied across the
        // whole inflated row.
        Utils.applyTypeface((ViewGroup) inflate, Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-Regular.ttf"));
        return beneficiaireViewHolder;
    }
}
