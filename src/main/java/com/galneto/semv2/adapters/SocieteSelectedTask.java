/*
 * Posted after a company has been created, this runnable finishes the flow for one of two adapters
 * chosen by mode. Mode 0 passes everything to RVDSP2ParametrageBenefAdapter.onSocieteCreated. Any
 * other mode confirms with a short toast, then applies the new company to the account at position
 * through DSP2ComptesAdapter.applySociete, which also closes the popup. The company is read from
 * slot 0 of the array filled by AddSocieteTask.
 */
package com.galneto.semv2.adapters;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;

import java.util.ArrayList;

public final class SocieteSelectedTask implements Runnable
{
  public final int mode;
  public final RecyclerView.Adapter holder;
  public final View view;
  public final SocieteDSP2[] societes;
  public final int position;
  public final PopupWindow popup;
  
  public SocieteSelectedTask(RecyclerView.Adapter holder, View view, SocieteDSP2[] societes, int position, PopupWindow popup, int type)
  {
    this.mode = type;
    this.holder = holder;
    this.view = view;
    this.societes = societes;
    this.position = position;
    this.popup = popup;
  }
  
  @Override
  public final void run()
  {
    int type = this.mode;
    PopupWindow window = this.popup;
    int position = this.position;
    SocieteDSP2[] societes = this.societes;
    View view = this.view;
    RecyclerView.Adapter holder = this.holder;
    
    switch (type)
    {
      case 0:
      {
        RVDSP2ParametrageBenefAdapter adapter = (RVDSP2ParametrageBenefAdapter) holder;
        RVDSP2ParametrageBenefAdapter.onSocieteCreated(adapter, view, societes, position, window);
        break;
      }
      
      case 1:
      default:
      {
        DSP2ComptesAdapter adapter = (DSP2ComptesAdapter) holder;
        ArrayList<SocieteDSP2> societesList = DSP2ComptesAdapter.societes;
        adapter.getClass();
  
        // The toast uses the root view's context and names the company held in slot 0.
        Toast.makeText(view.getRootView().getContext(), "Société " + societes[0].getNom() + " bien crée", Toast.LENGTH_SHORT).show();
        DSP2ComptesAdapter.applySociete(view, position, window, societes[0]);
      }
    }
  }
}
