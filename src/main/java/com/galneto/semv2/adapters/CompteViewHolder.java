/*
 * Row holder for DSP2ComptesAdapter. It looks up an account card's name, IBAN, currency, chosen
 * switch and company button once, when the holder is created, so onBindViewHolder only sets text,
 * checked state and listeners on the cached views.
 */
package com.galneto.semv2.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.galneto.pulceomobile.R;

public final class CompteViewHolder extends RecyclerView.ViewHolder
{
  public final Button societeButton;
  public final TextView deviseView;
  public final TextView nomView;
  public final TextView ibanView;
  public final Switch chosenSwitch;
  
  public CompteViewHolder(View itemView)
  {
    super(itemView);
    this.nomView = (TextView) itemView.findViewById(R.id.dsp2_param_Nom);
    this.ibanView = (TextView) itemView.findViewById(R.id.dsp2_param_numero);
    this.deviseView = (TextView) itemView.findViewById(R.id.dsp2_param_devise);
    this.chosenSwitch = (Switch) itemView.findViewById(R.id.dsp2_ischoisi);
    this.societeButton = (Button) itemView.findViewById(R.id.btn_choix_societe);
    TextInputLayout societeInput = (TextInputLayout) itemView.findViewById(R.id.txtInputCompte);
  }
}
