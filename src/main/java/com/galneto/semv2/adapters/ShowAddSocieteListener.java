/*
 * Listens for the "add company" button of a picker popup. Mode 0 delegates to
 * RVDSP2ParametrageBenefAdapter.showAddSocieteBlock. Any other mode reveals the bloc_ajout_soc
 * layout inside container, the popup root, and does nothing if that layout is missing.
 */
package com.galneto.semv2.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.galneto.pulceomobile.R;

import java.util.ArrayList;

public final class ShowAddSocieteListener implements View.OnClickListener
{
  public final int mode;
  public final View container;
  
  public ShowAddSocieteListener(int type, View container)
  {
    this.mode = type;
    this.container = container;
  }
  
  @Override
  public final void onClick(View view)
  {
    int type = this.mode;
    View container = this.container;
    
    switch (type)
    {
      case 0:
      {
        RVDSP2ParametrageBenefAdapter.showAddSocieteBlock(container, view);
        break;
      }
      
      case 1:
      default:
      {
        ArrayList societes = DSP2ComptesAdapter.societes;
        LinearLayout bloc = (LinearLayout) container.findViewById(R.id.bloc_ajout_soc);
        
        if (bloc != null) bloc.setVisibility(View.VISIBLE);
      }
    }
  }
}
