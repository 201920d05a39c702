/*
 * Builds the detail view of one beneficiary from the Beneficiaire and Context passed to the
 * constructor, in a fragment based on w_2. The view method w inflates the layout, hides the host
 * MainActivity's action bar, colours the toolbar title by application type and wires the buttons
 * to BeneficiaireClickListener with codes 0, 1 and 2. It then fills the texts, bank logo, Sepamail
 * score card and person-type block, returning null if any step throws. D hides the action bar and
 * G shows it again.
 */
package com.galneto.semv2.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.w_2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.general.EnumBanque;
import com.galneto.semv2.MainActivity;

import java.util.Objects;

import compat.ColorUtils;
import font.FontUtils;

public class BeneficiaireDetailsFragment
extends w_2
implements View.OnClickListener {
    public static final int ACTION_NONE = 0;
    public final Beneficiaire beneficiaire;
    public final Context context;

    /**
     * Leaves beneficiaire and context null, so w sets the fallback title, wires the buttons and
     * returns the view before touching any detail field.
     */
    public BeneficiaireDetailsFragment() {
        this.beneficiaire = null;
        this.context = null;
    }

    public BeneficiaireDetailsFragment(Beneficiaire beneficiaire, Context context) {
        this.beneficiaire = beneficiaire;
        this.context = context;
    }

    /**
     * Returns null when inflation, the action bar hide or the toolbar lookup throws, and again
     * when filling the details throws, so a caller gets either the complete view or null.
     */
    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Context context = this.context;
        View view;
        Toolbar toolbar;
        try {
            view = layoutInflater.inflate(com.galneto.pulceomobile.R.layout.fragment_beneficiaire_details, viewGroup, false);
            this.R();
            // The cast expects a MainActivity host; another host, or a null action bar through
            // requireNonNull, throws and makes w return null.
            MainActivity activity = (MainActivity)this.K();
            Objects.requireNonNull(activity.getSupportActionBar()).hide();
            toolbar = (Toolbar)view.findViewById(com.galneto.pulceomobile.R.id.toolbar_details_beneficiaire);
        }
        catch (Exception e) {
            LogSem.logE(e);
            return null;
        }
        Beneficiaire beneficiaire = this.beneficiaire;
        try {
            if (beneficiaire != null) {
                toolbar.setTitle(Utils.truncateText(beneficiaire.getNom()));
            } else {
                toolbar.setTitle("D\u00e9tails du fichier");
            }
            // The title colour is chosen from General.getTypeAppli, with one colour per matched
            // type and colorPrimary for any type not listed.
            if (General.getTypeAppli(this.i()).equals(EnumBanque.TypeAppli.CaisseEpargne)) {
                toolbar.setTitleTextColor(ColorUtils.getColor(this.L(), com.galneto.pulceomobile.R.color.grisCE));
            } else if (General.getTypeAppli(this.i()).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(this.i()).equals(EnumBanque.TypeAppli.Btp)) {
                toolbar.setTitleTextColor(ColorUtils.getColor(this.L(), com.galneto.pulceomobile.R.color.grisGrpBTp));
            } else if (General.getTypeAppli(this.i()).equals(EnumBanque.TypeAppli.Palatine)) {
                toolbar.setTitleTextColor(ColorUtils.getColor(this.L(), com.galneto.pulceomobile.R.color.white));
            } else {
                toolbar.setTitleTextColor(ColorUtils.getColor(this.L(), com.galneto.pulceomobile.R.color.colorPrimary));
            }
            toolbar.setNavigationIcon(com.galneto.pulceomobile.R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new BeneficiaireClickListener(this, 0));
            View activerButton = (LinearLayout)view.findViewById(com.galneto.pulceomobile.R.id.btn_activer_benef);
            View sirenBlock = (LinearLayout)view.findViewById(com.galneto.pulceomobile.R.id.bloc_Siren);
            activerButton.setOnClickListener(this);
            View verifierSepamailButton = (LinearLayout)view.findViewById(com.galneto.pulceomobile.R.id.btn_Verifier_Sepamail);
            verifierSepamailButton.setOnClickListener(new BeneficiaireClickListener(this, 1));
            // Code 2 sends the activation request; it replaces the fragment set as listener above,
            // since a view keeps only one click listener.
            activerButton.setOnClickListener(new BeneficiaireClickListener(this, 2));
            // Without a beneficiary every detail field keeps its layout default.
            if (beneficiaire == null) return view;
            LinearLayout detailLayout = (LinearLayout)view.findViewById(com.galneto.pulceomobile.R.id.ll_detail_benef);
            TextView nomView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_benef_nom);
            TextView societeView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_benef_nom_Soc);
            TextView numeroView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_benef_numero);
            TextView paysView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_nom_pays);
            ImageView typeImage = (ImageView)view.findViewById(com.galneto.pulceomobile.R.id.img_benef_type);
            ImageView banqueLogo = (ImageView)view.findViewById(com.galneto.pulceomobile.R.id.img_logobanque_detail_benef);
            ImageView paysImage = (ImageView)view.findViewById(com.galneto.pulceomobile.R.id.img_benef_pays);
            TextView adresseView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_adresse);
            TextView cpVilleView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_cp_ville);
            TextView sirenView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_SIREN);
            TextView scoreView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_compte_detail_sepamail_score);
            ProgressBar scoreBar = (ProgressBar)view.findViewById(com.galneto.pulceomobile.R.id.progressBarScoreSepamail);
            TextView detailSepamailView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.detail_sepamail);
            TextView dateSepamailView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.date_sepamail);
            TextView dateCreationView = (TextView)view.findViewById(com.galneto.pulceomobile.R.id.tv_date_creation_benef);
            View sepamailCard = (CardView)view.findViewById(com.galneto.pulceomobile.R.id.cv_sepamail);
            // The font is loaded from the constructor's context and applied through
            // Utils.applyTypeface to the whole inflated tree before the texts are set.
            Typeface typeface = FontUtils.getFont(context, com.galneto.pulceomobile.R.font.ubuntu);
            Utils.applyTypeface((ViewGroup)view, typeface);
            nomView.setText(beneficiaire.getNom());
            numeroView.setText(beneficiaire.getNumero());
            // A null getSociete() throws a NullPointerException, which the catch turns into a null
            // return for the whole view.
            societeView.setText(beneficiaire.getSociete().getNom());
            // Postal code and city are joined with a hyphen, e.g. 75001 and Paris give
            // 75001-Paris.
            cpVilleView.setText(beneficiaire.getCP() + "-" + beneficiaire.getVille());
            adresseView.setText(beneficiaire.getAdresse());
            dateCreationView.setText(beneficiaire.getDateCreation());
            banqueLogo.setImageResource(Utils.getBankLogoResource(beneficiaire.getCodeBanque()));
            // A null country code skips the whole country and Sepamail block, leaving those views
            // as inflated.
            if (beneficiaire.getCodePays() != null) {
                if (beneficiaire.getCodePays().equals("FR")) {
                    paysImage.setVisibility(View.GONE);
                    paysView.setVisibility(View.GONE);
                    int scoreSepamail = beneficiaire.getScoreSepamail();
                    // The score card is shown only for a score of 0 or more together with a
                    // non-empty SMD comment; the check button is then hidden.
                    if (scoreSepamail >= 0 && !beneficiaire.getSMDCommentaire().equals("")) {
                        sepamailCard.setVisibility(View.VISIBLE);
                        scoreBar.setVisibility(View.VISIBLE);
                        // Commas in the comment become line breaks, so "a,b" shows on two lines.
                        detailSepamailView.setText(beneficiaire.getSMDCommentaire().replace(",", System.lineSeparator()));
                        dateSepamailView.setText(beneficiaire.getSMDDate());
                        scoreView.setText(String.valueOf(scoreSepamail));
                        verifierSepamailButton.setVisibility(View.GONE);
                        // Scores of 10 or less are drawn as 40 while the text keeps the real
                        // score: a score of 7 fills 40, a score of 65 fills 65.
                        scoreBar.setProgress(scoreSepamail <= 10 ? 40 : scoreSepamail);
                        // getBarColor is used as a colour resource id, and that colour is applied
                        // both as a colour filter and as a tint.
                        scoreBar.getProgressDrawable().setColorFilter(context.getResources().getColor(beneficiaire.getBarColor().intValue(), null), PorterDuff.Mode.SRC_IN);
                        scoreBar.getProgressDrawable().setTint(context.getResources().getColor(beneficiaire.getBarColor().intValue(), null));
                    } else {
                        // Without a usable score, the check button appears only when the
                        // beneficiary is reachable by Sepamail, and the score card is hidden.
                        if (beneficiaire.getisSepamailReachable()) {
                            verifierSepamailButton.setVisibility(View.VISIBLE);
                        } else {
                            verifierSepamailButton.setVisibility(View.GONE);
                        }
                        sepamailCard.setVisibility(View.GONE);
                    }
                } else {
                    // For a country other than FR the country image and name are still set, but
                    // both views stay hidden, as do the Sepamail card and button.
                    paysImage.setImageResource(beneficiaire.getImageRessourceCodePays(context));
                    paysImage.setVisibility(View.GONE);
                    paysView.setVisibility(View.GONE);
                    paysView.setText(General.getCountryName(beneficiaire.getCodePays()));
                    sepamailCard.setVisibility(View.GONE);
                    verifierSepamailButton.setVisibility(View.GONE);
                }
            }
            // A null person type leaves the type icon and SIREN block as inflated.
            if (beneficiaire.getTypePersonne() == null) return view;
            // "PP": natural person, otherwise a company with a SIREN
            if (beneficiaire.getTypePersonne().equals("PP")) {
                typeImage.setImageResource(com.galneto.pulceomobile.R.drawable.ic_single_18dp);
                sirenBlock.setVisibility(View.GONE);
                return view;
            }
            // Every type other than "PP" gets the multiple icon and a visible SIREN block.
            typeImage.setImageResource(com.galneto.pulceomobile.R.drawable.ic_multiple_white_18dp);
            sirenBlock.setVisibility(View.VISIBLE);
            sirenView.setText(beneficiaire.getSIREN());
            return view;
        }
        catch (Exception e) {
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Hides the host's action bar; the empty catch ignores a non-MainActivity host or a missing
     * bar.
     */
    @Override
    public final void D() {
        this.R = true;
        try {
            MainActivity activity = (MainActivity)this.K();
            Objects.requireNonNull(activity.getSupportActionBar()).hide();
        }
        catch (Exception e) {
        }
    }

    /**
     * Shows the action bar again, the counterpart of D, with errors ignored the same way.
     */
    @Override
    public final void G() {
        this.R = true;
        try {
            MainActivity activity = (MainActivity)this.K();
            Objects.requireNonNull(activity.getSupportActionBar()).show();
        }
        catch (Exception e) {
        }
    }

    /**
     * Empty: the buttons use BeneficiaireClickListener, so clicks routed to the fragment itself do
     * nothing.
     */
    @Override
    public final void onClick(View view) {
    }
}
