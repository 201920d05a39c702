/*
 * Binds one list to a RecyclerView in one of two modes, picked once by the constructor's type.
 * Type 0 shows beneficiaries (Beneficiaire) with their country and verification score. Any other
 * value shows bank accounts (Compte) with balance and bank logo. onCreateViewHolder and
 * onBindViewHolder both switch on that same type, so the list contents and the type must agree or
 * the casts fail. Beneficiary rows get click listeners that hold this adapter, and
 * sendActivationRequest sends a single activation request for one beneficiary. Account rows read a
 * shared-preferences flag on every bind to decide whether to show forecast balances, and give the
 * logo a position-based transition name.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.serveurapi.DemandeActivationBeneficiaire;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import activation.ActivationRequestSender;
import compat.ColorUtils;
import transitions.ImageTransitions;
import transitions.ViewTagStore;

public final class BeneficiaireCompteAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements must be Beneficiaire when adapterType is 0 and Compte otherwise; it
     * is stored as given, not copied.
     */
    public final List items;
    public final Context context;
    /**
     * 0 selects beneficiary rows; every other value selects account rows in both
     * onCreateViewHolder and onBindViewHolder.
     */
    public final int adapterType;


    public BeneficiaireCompteAdapter(List items, Context context, int type) {
        this.adapterType = type;
        this.items = items;
        this.context = context;
    }

    /**
     * Builds one DemandeActivationBeneficiaire from the id, ibanCensure and name, and hands
     * ActivationRequestSender a one-element list holding it. Any exception thrown while building
     * or sending is logged and shown in a short toast with the exception text appended; it is not
     * rethrown.
     */
    public final void sendActivationRequest(int id, String ibanCensure, String nom) {
        Context context = this.context;
        try {
            ArrayList listSMDActivationDemande = new ArrayList();
            listSMDActivationDemande.add(new DemandeActivationBeneficiaire(id, ibanCensure, nom));
            ActivationRequestSender.sendActivationRequests(context, listSMDActivationDemande);
        } catch (Exception ex) {
            Toast.makeText(context, "Erreur lors de la validation" + ex, Toast.LENGTH_SHORT).show();
            LogSem.logE(ex);
        }
    }

    @Override
    public int getItemCount() {
        int adapterType = this.adapterType;
        List list = this.items;
        // Both branches return the full list size, so the count does not depend on adapterType.
        switch (adapterType) {
            case 0:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Only type 1 uses the account's id as the view type, so each distinct id becomes its own
        // type; onCreateViewHolder ignores the view type and switches on adapterType instead.
        // Every other type gets the superclass default.
        switch (adapterType) {
            case 1:
                return ((Compte) this.items.get(i)).getIdCompte();
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int adapterType = this.adapterType;
        Context context = this.context;
        List list = this.items;
        switch (adapterType) {
            case 0:
                BeneficiaryViewHolder holder = (BeneficiaryViewHolder) viewHolder;
                Beneficiaire beneficiary;
                // A failing lookup, such as an index outside the list or an element that is not a
                // Beneficiaire, is logged and the bind stops, leaving the recycled row as it was.
                try {
                    beneficiary = (Beneficiaire) list.get(i);
                } catch (Exception ex) {
                    LogSem.logE(ex);
                    return;
                }
                View verificationBtn = holder.btnCheck;

                // hasCodePays is assigned only inside the try; its catch returns, so the value is
                // always set when it is read below.
                boolean hasCodePays;
                boolean isFrance = false;
                // Sets the texts and click listeners, with listener kind 0 on btnValid and kind 1
                // on btnCheck. A null societe or any other exception is logged and ends the whole
                // bind.
                try {
                    holder.tv_nom.setText(beneficiary.getNom());
                    holder.tv_numero.setText(beneficiary.getNumero());
                    holder.tv_societe.setText("Rattaché à "+beneficiary.getSociete().getNom());
                    holder.btnValid.setOnClickListener(new BeneficiaireActionListener(this, beneficiary, 0));
                    verificationBtn.setOnClickListener(new BeneficiaireActionListener(this, beneficiary, 1));
                    hasCodePays = beneficiary.getCodePays() != null;
                    if (hasCodePays) {
                        isFrance = beneficiary.getCodePays().equals("FR");
                    }
                } catch (Exception ex) {
                    LogSem.logE(ex);
                    return;
                }

                // With no country code, none of the country or score views are touched, so they
                // keep the visibility and content from the last item bound to this holder.
                if (hasCodePays) {
                    TextView countryNameText = holder.tv_countryname;
                    ImageView countryFlagImage = holder.img_pays;
                    TextView scoreValue = holder.tv_score;
                    ImageView sepamailLogo = holder.img_logosepamail;
                    TextView scoreText = holder.tv_score_title;
                    ProgressBar scoreBar = holder.progressBarScore;

                    try {
                        if (isFrance) {
                            countryFlagImage.setVisibility(View.GONE);
                            countryNameText.setVisibility(View.GONE);

                            int score = beneficiary.getScoreSepamail();

                            // Score widgets show only when the score is at least 0 and the
                            // commentaire is not exactly the empty string. A null commentaire
                            // passes, since Objects.equals(null, "") is false. Example: score 12
                            // with any non-empty commentaire shows "12" and hides the verification
                            // button.
                            if (score >= 0 && !Objects.equals(beneficiary.getSMDCommentaire(), "")) {
                                sepamailLogo.setVisibility(View.VISIBLE);
                                scoreValue.setVisibility(View.VISIBLE);
                                scoreText.setText("Score:");
                                scoreText.setVisibility(View.VISIBLE);
                                scoreBar.setVisibility(View.VISIBLE);
                                scoreValue.setText(String.valueOf(score));
                                verificationBtn.setVisibility(View.GONE);
                                // Scores of 10 or less draw the bar at 40 while the text keeps the
                                // real value: score 7 shows "7" with a bar at 40, and score 55
                                // fills the bar to 55.
                                scoreBar.setProgress(score > 10 ? score : 40);
                                // The same color resource from getBarColor is applied to the
                                // progress drawable twice: once as an SRC_IN color filter and once
                                // as a tint.
                                scoreBar.getProgressDrawable().setColorFilter(context.getResources().getColor(beneficiary.getBarColor(), null), PorterDuff.Mode.SRC_IN);
                                scoreBar.getProgressDrawable().setTint(context.getResources().getColor(beneficiary.getBarColor(), null));

                            } else if (beneficiary.getisSepamailReachable() && !beneficiary.getSMDDate().equals("")) {
                                // Reached when no score is shown but the beneficiary is reachable
                                // and has a non-empty SMD date; the row shows the pending-request
                                // text instead of the score. A null SMD date throws in the
                                // condition and is caught below, ending the bind.
                                sepamailLogo.setVisibility(View.VISIBLE);
                                scoreValue.setVisibility(View.GONE);
                                scoreText.setText("Demande en cours...");
                                scoreText.setVisibility(View.VISIBLE);
                                scoreBar.setVisibility(View.GONE);
                                verificationBtn.setVisibility(View.GONE);
                            } else {
                                // There is neither a score nor a pending request here: the logo
                                // and the verification button appear together only when the
                                // beneficiary is reachable.
                                if (beneficiary.getisSepamailReachable()) {
                                    sepamailLogo.setVisibility(View.VISIBLE);
                                    verificationBtn.setVisibility(View.VISIBLE);
                                } else {
                                    sepamailLogo.setVisibility(View.GONE);
                                    verificationBtn.setVisibility(View.GONE);
                                }

                                scoreValue.setVisibility(View.GONE);
                                scoreText.setVisibility(View.GONE);
                                scoreBar.setVisibility(View.GONE);
                            }
                        } else {
                            // Any country code other than FR shows the flag and country name and
                            // hides every score and verification view.
                            countryFlagImage.setImageResource(beneficiary.getImageRessourceCodePays(context));
                            countryFlagImage.setVisibility(View.VISIBLE);
                            countryNameText.setVisibility(View.VISIBLE);
                            countryNameText.setText(General.getCountryName(beneficiary.getCodePays()));
                            scoreValue.setVisibility(View.GONE);
                            scoreText.setVisibility(View.GONE);
                            scoreBar.setVisibility(View.GONE);
                            verificationBtn.setVisibility(View.GONE);
                            sepamailLogo.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        LogSem.logE(ex);
                        return;
                    }
                }

                boolean isPP;
                try {
                    // A null typePersonne ends the bind with the icon left as it was. Only the
                    // exact value "PP" selects the provider drawable; anything else gets the
                    // account-balance drawable.
                    if (beneficiary.getTypePersonne() == null) return;
                    isPP = beneficiary.getTypePersonne().equals("PP");
                } catch (Exception ex) {
                    LogSem.logE(ex);
                    return;
                }

                ImageView typePersonneIcon = holder.img_type;
                try {
                    if (!isPP) {
                        typePersonneIcon.setImageResource(R.drawable.ic_account_balance);
                    } else {
                        typePersonneIcon.setImageResource(R.drawable.provider);
                    }
                } catch (Exception ex) {
                    LogSem.logE(ex);
                }

                break;
            default:
                CompteCardViewHolder holder2 = (CompteCardViewHolder) viewHolder;
                // The account is looked up by the holder's absolute adapter position, not by the i
                // argument.
                Compte compteCourant = (Compte) list.get(holder2.getAbsoluteAdapterPosition());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(calendar.getTime());
                // Assignation aux composants
                holder2.cardLayout.setBackgroundColor(ColorUtils.getColor(context, R.color.white)); // Arrière-Plan de l'élément
                String nomCompte = compteCourant.getIntitule_Compte();
                holder2.nomView.setText(nomCompte);
                holder2.banqueView.setText(compteCourant.banque);
                String date = compteCourant.getDateFormattee();
                holder2.dateSoldeView.setText(date);
                String solde = compteCourant.getSoldeFormatte();
                holder2.soldeView.setText(solde);
                holder2.soldeView.setTextColor(ColorUtils.getColor(context, compteCourant.getSoldeFormatteAvecCouleur()));
                int logoResId = compteCourant.getLogoBanque();
                holder2.logoView.setImageResource(logoResId);

                // Ajout du solde anticipe
                SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                boolean gerer_prev = prefs.getBoolean("gerer_prev", false);
                if (gerer_prev) {
                    // Recuperer le solde anticipe
                    String soldeProchainesOperations = compteCourant.GetProchainesOperations();
                    holder2.soldeProchaineOpView.setText(soldeProchainesOperations);
                    // The value "-" hides both the forecast value and its label; any other string
                    // shows both.
                    if (Objects.equals(compteCourant.GetProchainesOperations(), "-")) {
                        holder2.soldeProchaineOpView.setVisibility(View.GONE);
                        holder2.lblProchainesOpView.setVisibility(View.GONE);
                    } else {
                        holder2.soldeProchaineOpView.setVisibility(View.VISIBLE);
                        holder2.lblProchainesOpView.setVisibility(View.VISIBLE);
                    }
                }

                ImageView imageView = holder2.logoView;
                // The key is built from the position, so position 3 gives "3_sharedImage", and is
                // passed to ImageTransitions.setTransitionName for the logo.
                String imgKey = holder2.getAbsoluteAdapterPosition() + "_sharedImage";
                WeakHashMap viewMap = ViewTagStore.viewMap;
                ImageTransitions.setTransitionName(imageView, imgKey);

                holder2.getAbsoluteAdapterPosition();
                holder2.getAbsoluteAdapterPosition();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        switch (adapterType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_beneficiaire, parent, false);

                // The Ubuntu font is loaded from assets on every call and applied to the whole
                // inflated tree, whose root must be a ViewGroup for the cast below to succeed.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-Regular.ttf");
                ViewGroup v = (ViewGroup) itemView;
                Utils.applyTypeface(v, typeface);

                return new BeneficiaryViewHolder(itemView);
            default:
                // Every non-zero adapterType inflates row_mescomptes and wraps it in a
                // CompteCardViewHolder that receives this adapter.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_mescomptes, parent, false);

                Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-Regular.ttf");
                ViewGroup v2 = (ViewGroup) view;
                Utils.applyTypeface(v2, typeface2);

                return new CompteCardViewHolder(this, view);
        }
    }
}
