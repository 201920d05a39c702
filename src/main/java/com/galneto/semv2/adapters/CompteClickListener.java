/*
 * Handles clicks on an account row of DSP2ComptesAdapter and works only on that adapter's static
 * lists. Mode 0 toggles whether the account at the bound position is in comptesChoisis. Any other
 * mode builds and shows a full-screen company picker: a searchable ListView of the names in the
 * static societes list. Its item click, save, close and add buttons go to ItemClickHandler,
 * PopupClickListener, PopupDismissListener and ShowAddSocieteListener. The picker's ArrayAdapter
 * is stored on the adapter as popupAdapter so the search listener can filter it.
 */
package com.galneto.semv2.adapters;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.LogSem;
import com.galneto.lib.adapters.PopupClickListener;
import com.galneto.lib.serveurapi.dsp2.CompteDSP2;
import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;
import com.galneto.pulceomobile.R;

public final class CompteClickListener implements View.OnClickListener
{
  public final int mode;
  public final DSP2ComptesAdapter adapter;
  public final int position;
  
  /**
   * position is captured when the row is bound, so it indexes displayedComptes as it was at bind
   * time.
   */
  public CompteClickListener(DSP2ComptesAdapter adapter, int position, int type)
  {
    this.mode = type;
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    int type = this.mode;
    
    switch (type)
    {
      case 0:
      {
        DSP2ComptesAdapter adapter = this.adapter;
        adapter.getClass();
  
        // A position at or past the end of displayedComptes is ignored instead of throwing; for
        // example, position 5 with 5 displayed accounts does nothing.
        if (DSP2ComptesAdapter.displayedComptes.size() > this.position)
        {
          CompteDSP2 compte = (CompteDSP2) DSP2ComptesAdapter.displayedComptes.get(this.position);
  
          // Membership is decided by contains, so it follows CompteDSP2's equals. A click adds an
          // absent account and removes a present one.
          if (DSP2ComptesAdapter.comptesChoisis.contains(compte))
          {
            DSP2ComptesAdapter.comptesChoisis.remove(compte);
          }
          else
          {
            DSP2ComptesAdapter.comptesChoisis.add(compte);
          }
        }
        
        break;
      }
      
      case 1:
      default:
      {
        int pos = this.position;
        DSP2ComptesAdapter adapter = this.adapter;
        adapter.getClass();
  
        try
        {
          LayoutInflater inflater = LayoutInflater.from(view.getContext());
          View popupView = inflater.inflate(R.layout.popup_layout_dsp2_soc, null);
          CompteDSP2 compte = (CompteDSP2) DSP2ComptesAdapter.displayedComptes.get(pos);
          
          // -1 for both sizes is ViewGroup.LayoutParams.MATCH_PARENT, so the popup takes the full
          // width and height.
          PopupWindow popupWindow = new PopupWindow(popupView, -1, -1);
          ListView listSoc = (ListView) popupView.findViewById(R.id.listSoc);
          Button btnSave = (Button) popupView.findViewById(R.id.btn_save_soc);
          ImageButton btnAdd = (ImageButton) popupView.findViewById(R.id.btn_add_soc);
          ImageButton btnClose = (ImageButton) popupView.findViewById(R.id.btn_close_pop);
          
          SearchManager searchManager = (SearchManager) popupView.getContext().getSystemService(Context.SEARCH_SERVICE);
          SearchView recherche = (SearchView) popupView.findViewById(R.id.recherche_soc);
          
          if (recherche != null)
          {
            // Mode 1 makes each query filter adapter.popupAdapter, which is assigned below before
            // the popup is shown.
            SearchQueryListener listener = new SearchQueryListener(adapter, 1);
            adapter.getClass();
            recherche.setOnQueryTextListener(listener);
          }
  
          TextView titreSoc = (TextView) popupView.findViewById(R.id.titre_popup_soc);
          
          if (titreSoc != null)
          {
            // The title resource is used as a format string, with the account name as its
            // argument.
            String titre = String.format(view.getContext().getResources().getString(R.string.choisir_une_soci_t), compte.getNom());
            titreSoc.setText(titre);
          }
          
          if (listSoc != null)
          {
            // Names are copied in list order, so before any filtering, list row i shows
            // societes.get(i).Nom. After filtering, rows shift, which is why ItemClickHandler
            // looks companies up by name.
            String[] nomsSocietes = new String[DSP2ComptesAdapter.societes.size()];
            
            for (int i = 0; i < DSP2ComptesAdapter.societes.size(); i++)
            {
              String nom = ((SocieteDSP2) DSP2ComptesAdapter.societes.get(i)).Nom;
              nomsSocietes[i] = nom;
            }
  
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(view.getContext(), R.layout.item_view, R.id.itemTextView, nomsSocietes);
            adapter.popupAdapter = arrayAdapter;
            listSoc.setAdapter(arrayAdapter);
  
            // Focusable lets the SearchView inside the popup receive keyboard input.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setClippingEnabled(true);
  
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The popup is placed just below the clicked view: a button at screen y 300 with
            // height 48 puts the top edge at y 348. Gravity 0 is Gravity.NO_GRAVITY.
            popupWindow.showAtLocation(view, 0, location[0], location[1] + view.getHeight());
            
            // Listeners are attached after showAtLocation. The save button uses mode 2 of
            // PopupClickListener, and the other three buttons use mode 1 of their classes.
            listSoc.setOnItemClickListener(new ItemClickHandler(adapter, listSoc, view, pos, popupWindow, 1));
            btnSave.setOnClickListener(new PopupClickListener(adapter, popupView, view, pos, popupWindow, 2));
            btnClose.setOnClickListener(new PopupDismissListener(popupWindow, 1));
            btnAdd.setOnClickListener(new ShowAddSocieteListener(1, popupView));
  
            // 1 is ListView.CHOICE_MODE_SINGLE, so at most one company row is checked at a time.
            listSoc.setChoiceMode(1);
            listSoc.setItemsCanFocus(true);
          }
        }
        catch(Exception e)
        {
          LogSem.logE(e);
          Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
      }
    }
  }
}
