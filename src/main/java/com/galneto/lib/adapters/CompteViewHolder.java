/*
 * Holds the views of one account row, looked up once by id so that CompteAdapter's binding and
 * CompteCheckedListener can change them directly.
 */
package com.galneto.lib.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.pulceomobile.R;

public final class CompteViewHolder extends RecyclerView.ViewHolder
{
    public final TextView nomCompte;
    public final TextView nomSociete;
    public final ImageView logo;
    /**
     * Drag handle, visible only while the account is a favourite.
     */
    public final ImageView handle;
    public final Switch soldeSwitch;
    /**
     * Favourite checkbox, hidden whenever the account is not visible.
     */
    public final CheckBox favCheck;

    public CompteViewHolder(View itemLinearLayout)
    {
        super(itemLinearLayout);

        this.nomCompte = itemLinearLayout.findViewById(R.id.tv_compte_nom);
        this.nomSociete = itemLinearLayout.findViewById(R.id.tv_nom_societe);
        this.logo = itemLinearLayout.findViewById(R.id.img_compte_logo);
        this.handle = itemLinearLayout.findViewById(R.id.handle);
        this.soldeSwitch = itemLinearLayout.findViewById(R.id.switch_soldes_widget);
        this.favCheck = itemLinearLayout.findViewById(R.id.fav_account);

        LinearLayout linearLayout = itemLinearLayout.findViewById(R.id.ll_card_compte);
    }
}
