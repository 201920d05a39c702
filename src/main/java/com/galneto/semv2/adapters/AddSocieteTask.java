/*
 * Runs the "add a company" step for one of two adapters, chosen by mode. Mode 0 passes every
 * captured value to RVDSP2ParametrageBenefAdapter.createSocieteAndNotify. Any other mode creates
 * the company itself through SeoAPI for a DSP2ComptesAdapter. The one-slot societes array is
 * shared with the SocieteSelectedTask this runnable posts, so the created company reaches that
 * follow-up without a return value. Changes to the shared static state and the follow-up UI work
 * are posted to the handler instead of being done directly in run.
 */
package com.galneto.semv2.adapters;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;

import java.util.ArrayList;

import securestore.SecurePrefs;

public final class AddSocieteTask implements Runnable
{
  public final int mode;
  public final RecyclerView.Adapter holder;
  public final SocieteDSP2[] societes;
  public final View anchorView;
  public final String nomSociete;
  public final Handler handler;
  public final View view;
  public final int position;
  public final PopupWindow popup;
  
  /**
   * The type argument becomes mode. holder must be an RVDSP2ParametrageBenefAdapter when mode is 0
   * and a DSP2ComptesAdapter otherwise, or the cast in run throws ClassCastException.
   */
  public AddSocieteTask(RecyclerView.Adapter holder, SocieteDSP2[] societes, View anchorView, String nomSociete, Handler handler, View view, int position, PopupWindow popup, int type)
  {
    this.mode = type;
    this.holder = holder;
    this.societes = societes;
    this.anchorView = anchorView;
    this.nomSociete = nomSociete;
    this.handler = handler;
    this.view = view;
    this.position = position;
    this.popup = popup;
  }
  
  @Override
  public final void run()
  {
    int type = this.mode;
    RecyclerView.Adapter holder = this.holder;
    
    switch (type)
    {
      case 0:
      {
        RVDSP2ParametrageBenefAdapter adapter = (RVDSP2ParametrageBenefAdapter) holder;
        RVDSP2ParametrageBenefAdapter.createSocieteAndNotify(adapter, this.societes, this.anchorView, this.nomSociete, this.handler, this.view, this.position, this.popup);
        break;
      }
      
      case 1:
      default:
      {
        DSP2ComptesAdapter adapter = (DSP2ComptesAdapter) holder;
        View view = this.view;
        int position = this.position;
        PopupWindow window = this.popup;
        ArrayList<SocieteDSP2> societes = DSP2ComptesAdapter.societes;
        adapter.getClass();
        
        SecurePrefs secPrefs = new SecurePrefs();
        Association association = adapter.association;
        // The access token is read for the association's ID_SEM, and the anchor view only supplies
        // a Context. The result may be null, and it is written to slot 0 as is.
        SocieteDSP2 ajout = SeoAPI.ajoutSociete(secPrefs.getAccessToken(association.getID_SEM()), association, this.anchorView.getContext(), this.nomSociete);
        
        this.societes[0] = ajout;
        
        if (ajout != null)
        {
          // Adding to the static company list is posted so it runs on the handler's thread. The
          // SocieteSelectedTask below is posted to the same handler afterwards, so this add runs
          // before it.
          this.handler.post(() -> DSP2ComptesAdapter.societes.add(ajout));
          DSP2ComptesAdapter.selectedSociete = this.societes[0];
        }
  
        // Mode 1 sends the follow-up to the DSP2ComptesAdapter branch, which shows a confirmation
        // toast and applies societes[0] to the row at position.
        SocieteSelectedTask task = new SocieteSelectedTask(adapter, view, this.societes, position, window, 1);
        this.handler.post(task);
      }
    }
  }
}
