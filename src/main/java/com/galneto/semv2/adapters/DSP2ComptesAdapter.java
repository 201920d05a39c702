/*
 * RecyclerView adapter for setting up DSP2 accounts. Each card shows an account's name, currency
 * and IBAN, a switch for whether it is chosen, and a button naming its company. Most state lives
 * in static fields, so every instance and the listener classes in this package read and write the
 * same societes, comptesChoisis, displayedComptes and selectedSociete. The constructor seeds those
 * statics from a DSP2ComptesSocietes. Binding attaches CompteClickListener mode 0 to the switch
 * and mode 1 to the button, and applySociete is the step the picker calls to finish a choice.
 */
package com.galneto.semv2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.dsp2.CompteDSP2;
import com.galneto.lib.serveurapi.dsp2.DSP2ComptesSocietes;
import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;

import filters.SearchFilter;

public final class DSP2ComptesAdapter extends RecyclerView.Adapter implements AdapterView.OnItemSelectedListener, Filterable
{
  public final Association association;
  public final SearchFilter filter;
  /**
   * Full account list of this instance; displayedComptes starts out as the same list object.
   */
  public ArrayList<CompteDSP2> comptes;
  /**
   * Name adapter of the currently open picker popup. CompteClickListener assigns it and
   * SearchQueryListener mode 1 filters it.
   */
  public ArrayAdapter popupAdapter;
  
  /**
   * These fields are static, so a later adapter's constructor replaces the lists for every earlier
   * instance and listener.
   */
  public static ArrayList<SocieteDSP2> societes = new ArrayList<>();
  public static ArrayList<CompteDSP2> comptesChoisis = new ArrayList<>();
  public static ArrayList<CompteDSP2> displayedComptes = new ArrayList<>();
  /**
   * The last company picked or created, set by ItemClickHandler and AddSocieteTask.
   */
  public static SocieteDSP2 selectedSociete = null;
  
  public DSP2ComptesAdapter(DSP2ComptesSocietes comptesSocietes, Association association)
  {
    comptes = new ArrayList<>();
    
    this.association = association;
    
    if (comptesSocietes != null)
    {
      if(comptesSocietes.Comptes != null)
      {
        this.comptes = comptesSocietes.Comptes;
        // When Comptes is null, displayedComptes keeps whatever list an earlier construction left
        // in it.
        DSP2ComptesAdapter.displayedComptes = comptesSocietes.Comptes;
      }
      
      if(comptesSocietes.ComptesChoisi != null)
      {
        // With no saved choice, every account counts as chosen: three accounts and a null
        // ComptesChoisi give comptesChoisis holding all three.
        comptesChoisis = comptesSocietes.ComptesChoisi;
      }
      else
      {
        comptesChoisis = new ArrayList<>();
        comptesChoisis.addAll(this.comptes);
      }
      
      // societes is reset even when comptesSocietes.Societes is null, which leaves an empty list.
      societes = new ArrayList<>();
      
      if(comptesSocietes.Societes != null)
      {
        DSP2ComptesAdapter.societes = comptesSocietes.Societes;
  
        // Removal depends on SocieteDSP2's equals matching this placeholder, built with id 0 and
        // the placeholder name, so that it stays out of the picker list.
        SocieteDSP2 inconnu = new SocieteDSP2(0, "SOCIETE INCONNUE");
        DSP2ComptesAdapter.societes.remove(inconnu);
      }
    }
  
    // The SearchFilter built in mode 2 is what getFilter returns.
    this.filter = new SearchFilter(this, 2);
  }
  
  @Override
  public final int getItemCount()
  {
    // The row count follows displayedComptes, not comptes, so narrowing displayedComptes shortens
    // the list.
    return DSP2ComptesAdapter.displayedComptes.size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder v, int i)
  {
    CompteViewHolder compteVH = (CompteViewHolder) v;
    String nom = ((CompteDSP2) DSP2ComptesAdapter.displayedComptes.get(i)).getNom();
    compteVH.nomView.setText(nom);
    String devise = ((CompteDSP2) DSP2ComptesAdapter.displayedComptes.get(i)).getdevise();
    compteVH.deviseView.setText(devise);
    String numero = ((CompteDSP2) DSP2ComptesAdapter.displayedComptes.get(i)).getiban();
    compteVH.ibanView.setText(numero);
    
    // contains uses CompteDSP2's equals, so the switch shows as chosen for any equal object in
    // comptesChoisis.
    boolean isChoisi = DSP2ComptesAdapter.comptesChoisis.contains(DSP2ComptesAdapter.displayedComptes.get(i));
    compteVH.chosenSwitch.setChecked(isChoisi);
    // New listeners are built on every bind, so each one carries the current position i.
    compteVH.chosenSwitch.setOnClickListener(new CompteClickListener(this, i, 0));
    
    // The placeholder name is not copied onto the button, which shows the layout's prompt instead.
    if (!((CompteDSP2) DSP2ComptesAdapter.displayedComptes.get(i)).getSociete().equals("SOCIETE INCONNUE"))
    {
      String nomSocBtn = ((CompteDSP2) DSP2ComptesAdapter.displayedComptes.get(i)).getSociete();
      compteVH.societeButton.setText(nomSocBtn);
    }
    else
    {
      compteVH.societeButton.setText("Choisir une société");
    }
    
    compteVH.societeButton.setOnClickListener(new CompteClickListener(this, i, 1));
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.dsp2_parametrage_card_societecompte, parent, false);
    return new CompteViewHolder(view);
  }
  
  @Override
  public final void onItemSelected(AdapterView p0, View p1, int p2, long p3) {}
  
  @Override
  public final void onNothingSelected(AdapterView p0) {}
  
  @Override
  public final Filter getFilter()
  {
    return this.filter;
  }
  
  /**
   * view must be the company button or contain it; when it is the button itself, findViewById
   * returns it. position indexes displayedComptes.
   */
  public static void applySociete(View view, int position, PopupWindow window, SocieteDSP2 societe)
  {
    try
    {
      Button societeButton = (Button) view.findViewById(R.id.btn_choix_societe);
      String nomSoc = societe.getNom();
      societeButton.setText(nomSoc);
      
      // The popup is dismissed before the account is updated, so it closes even if the lookup
      // below throws.
      window.dismiss();
      CompteDSP2 compte = (CompteDSP2) DSP2ComptesAdapter.displayedComptes.get(position);
      compte.setSociete(societe);
      
      View rootView = view.getRootView();
      // The "apply to all" button is searched from the root view, so it is found outside the row.
      // It becomes visible, labelled with the chosen company's name.
      TextView boutonTousSoc = (TextView) rootView.findViewById(R.id.bv_appliquer_a_toute_soc);
      
      if (boutonTousSoc != null)
      {
        String btnTexte = String.format(view.getRootView().getContext().getResources().getString(R.string.appliquer_la_soci_t_tous), societe.getNom());
        boutonTousSoc.setText(btnTexte);
        boutonTousSoc.setVisibility(View.VISIBLE);
      }
    }
    catch (Exception e)
    {
      LogSem.logE(e);
      Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }
  }
}
