/*
 * Listens for the close button of a popup. Mode 0 passes the popup and the clicked view to
 * RVDSP2ParametrageBenefAdapter.dismissPopup, and any other mode just dismisses the popup.
 */
package com.galneto.semv2.adapters;

import android.view.View;
import android.widget.PopupWindow;

import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;

import java.util.ArrayList;

public final class PopupDismissListener implements View.OnClickListener
{
  public final int mode;
  public final PopupWindow popup;
  
  public PopupDismissListener(PopupWindow popup, int type)
  {
    this.mode = type;
    this.popup = popup;
  }
  
  @Override
  public final void onClick(View p0)
  {
    int type = this.mode;
    PopupWindow window = this.popup;
    
    switch (type)
    {
      case 0:
      {
        RVDSP2ParametrageBenefAdapter.dismissPopup(window, p0);
        break;
      }
      
      case 1:
      default:
      {
        ArrayList<SocieteDSP2> societes = DSP2ComptesAdapter.societes;
        window.dismiss();
      }
    }
  }
}
