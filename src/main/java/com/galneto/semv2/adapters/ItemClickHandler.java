/*
 * Handles item clicks in a company picker list, chosen by mode. Mode 0 passes everything,
 * including the raw click arguments, to RVDSP2ParametrageBenefAdapter.onSocieteItemPicked. Any
 * other mode turns the clicked name into a SocieteDSP2 and applies it to an account of
 * DSP2ComptesAdapter.
 */
package com.galneto.semv2.adapters;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;

import java.util.ArrayList;

public final class ItemClickHandler implements AdapterView.OnItemClickListener
{
  public final int mode;
  public final RecyclerView.Adapter holder;
  public final ListView listView;
  public final View anchor;
  public final int position;
  public final PopupWindow popup;
  
  public ItemClickHandler(RecyclerView.Adapter holder, ListView listView, View anchor, int position, PopupWindow popup, int type)
  {
    this.mode = type;
    this.holder = holder;
    this.listView = listView;
    this.anchor = anchor;
    this.position = position;
    this.popup = popup;
  }
  
  @Override
  public final void onItemClick(AdapterView p0, View p1, int p2, long p3)
  {
    int type = this.mode;
    RecyclerView.Adapter dect = this.holder;
    
    switch (type)
    {
      case 0:
      {
        RVDSP2ParametrageBenefAdapter adapter = (RVDSP2ParametrageBenefAdapter) dect;
        RVDSP2ParametrageBenefAdapter.onSocieteItemPicked(adapter, this.listView, this.anchor, this.position, this.popup, p0, p1, p2, p3);
        break;
      }
      
      case 1:
      default:
      {
        DSP2ComptesAdapter adapter = (DSP2ComptesAdapter) dect;
        ArrayList<SocieteDSP2> societes = DSP2ComptesAdapter.societes;
        adapter.getClass();
        
        // The company is found by the clicked row's name in the static list, not by index, because
        // filtering shifts positions. With A, B, C filtered down to C, row 0 is C while
        // societes.get(0) is A. The result is also kept as selectedSociete.
        SocieteDSP2 selectedSociete = DSP2ComptesAdapter.selectedSociete = SocieteDSP2.getSocByNom((String) this.listView.getItemAtPosition(p2), societes);
        // anchor and position are the button and account index captured when the popup opened, and
        // applySociete closes the popup.
        DSP2ComptesAdapter.applySociete(this.anchor, this.position, this.popup, selectedSociete);
      }
    }
  }
}
