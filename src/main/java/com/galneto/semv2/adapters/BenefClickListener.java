/*
 * Forwards a click to a static RVDSP2ParametrageBenefAdapter helper chosen by mode: 0 toggles the
 * beneficiary at position, and any other value opens its popup. Both helpers get the adapter, the
 * bound position and the clicked view.
 */
package com.galneto.semv2.adapters;

import android.view.View;

public final class BenefClickListener implements View.OnClickListener
{
  public final int mode;
  public final RVDSP2ParametrageBenefAdapter adapter;
  public final int position;
  
  public BenefClickListener(RVDSP2ParametrageBenefAdapter adapter, int position, int type)
  {
    this.mode = type;
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    int type = this.mode;
    int pos = this.position;
    RVDSP2ParametrageBenefAdapter adapter = this.adapter;
    
    switch (type)
    {
      case 0:
      {
        RVDSP2ParametrageBenefAdapter.toggleBeneficiaire(adapter, pos, view);
        break;
      }
  
      case 1:
      default:
      {
        RVDSP2ParametrageBenefAdapter.openPopup(adapter, pos, view);
      }
    }
  }
}
