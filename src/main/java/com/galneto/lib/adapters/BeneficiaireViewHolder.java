/*
 * Binds one beneficiary card and decides what a tap on it does. The constructor looks up the
 * card's views, paints the card white and registers the holder as the card's click listener. On
 * every tap, onClick reads the adapter's checkable flag. It then either flips the checkbox for
 * selection or opens BeneficiaireDetailsFragment over the main content with slide transitions. For
 * the detail path the holder's context must be a BeneficiaireActivity, because that activity's
 * fragment manager hosts the detail screen.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.classes.Beneficiaire;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.BeneficiaireActivity;
import com.galneto.semv2.fragments.BeneficiaireDetailsFragment;

import resources.ColorResolver;

public final class BeneficiaireViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BeneficiaireAdapter adapter;
    public final TextView nomBenef;
    public final TextView nomPays;
    public final TextView numeroBenef;
    public final TextView dateCreation;
    public final ImageView paysIcon;
    public final ImageView typeIcon;
    public final TextView scoreLabel;
    public final TextView scoreValue;
    public final ProgressBar scoreProgress;
    public final LinearLayout cardLayout;
    public final Context context;
    public final CheckBox checkBox;

    public BeneficiaireViewHolder(final BeneficiaireAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
        nomBenef = itemView.findViewById(R.id.tv_benef_nom);
        nomPays = itemView.findViewById(R.id.tv_nom_pays);
        numeroBenef = itemView.findViewById(R.id.tv_benef_numero);
        dateCreation = itemView.findViewById(R.id.tv_date_creation);
        paysIcon = itemView.findViewById(R.id.img_benef_pays);
        checkBox = itemView.findViewById(R.id.chk_beneficiaire);
        typeIcon = itemView.findViewById(R.id.img_benef_type);
        scoreLabel = itemView.findViewById(R.id.tv_sepamail_score);
        scoreValue = itemView.findViewById(R.id.tv_sepamail_score_value);
        scoreProgress = itemView.findViewById(R.id.progressBarScoreSepamail);
        cardLayout = itemView.findViewById(R.id.ll_card_benef);

        cardLayout.setBackgroundColor(ColorResolver.getColor(context, R.color.white));
        // Only the card layout is wired to onClick, so the view passed there is always this card.
        cardLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The flag is read at tap time, so switching the adapter between selection and browsing
        // takes effect without rebinding the rows.
        if (adapter.checkable) {
            // On accepte de cocher ou décocher le bénéficiaire
            if (checkBox.isChecked()) checkBox.setChecked(false); else checkBox.setChecked(true);
        } else {
            // Au click il doit s'ouvrir l'écran de détail
            Beneficiaire beneficiaire = (Beneficiaire) view.getTag();
            // The Beneficiaire comes from the card's tag, so that tag must hold a Beneficiaire or
            // the cast throws ClassCastException.
            final BeneficiaireDetailsFragment beneficiaireDetails = new BeneficiaireDetailsFragment(beneficiaire, context);
            FragmentManager fragmentManager = ((BeneficiaireActivity) context).getSupportFragmentManager();
            FragmentTransaction ts = fragmentManager.beginTransaction();
            // The four calls each receive a 200 ms Slide: two from the END edge and two from the
            // START edge.
            beneficiaireDetails.P(new Slide(Gravity.END).setDuration(200));
            beneficiaireDetails.Q(new Slide(Gravity.START).setDuration(200));
            beneficiaireDetails.T(new Slide(Gravity.START).setDuration(200));
            beneficiaireDetails.U(new Slide(Gravity.END).setDuration(200));
            // Putting the transaction on the back stack lets the back button undo the replace and
            // return to the list; the DETAIL tag lets the fragment be found later with
            // findFragmentByTag.
            ts.addToBackStack(null);
            ts.replace(R.id.content_main, beneficiaireDetails, "DETAIL");
            ts.commit();
        }
    }
}
