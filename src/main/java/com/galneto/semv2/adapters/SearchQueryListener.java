/*
 * Filters a list as a search box's query text changes, with mode selecting the target's type. Mode
 * 0 uses an RVDSP2ParametrageBenefAdapter's array adapter, 1 a DSP2ComptesAdapter's popupAdapter,
 * 2 the beneficiary adapter of fragment_dsp2_benefs, and any other value the account filter of
 * fragment_dsp2_comptes. target must have the type its mode expects, or the cast throws.
 */
package com.galneto.semv2.adapters;

import android.widget.SearchView;

import com.galneto.lib.LogSem;
import com.galneto.semv2.fragments.fragment_dsp2_benefs;
import com.galneto.semv2.fragments.fragment_dsp2_comptes;

public final class SearchQueryListener implements SearchView.OnQueryTextListener
{
  public final int mode;
  public final Object target;
  
  public SearchQueryListener(Object target, int type)
  {
    this.mode = type;
    this.target = target;
  }
  
  @Override
  public final boolean onQueryTextChange(String newText)
  {
    int type = this.mode;
    Object target = this.target;
    
    switch (type)
    {
      case 0:
      {
        LogSem.logD("onQueryTextChange > " + newText);
        RVDSP2ParametrageBenefAdapter adapter = (RVDSP2ParametrageBenefAdapter) target;
        RVDSP2ParametrageBenefAdapter.getArrayAdapter(adapter).getFilter().filter(newText);
        break;
      }
      
      case 1:
      {
        DSP2ComptesAdapter adapter = (DSP2ComptesAdapter) target;
        // popupAdapter must already be set, which CompteClickListener does before showing the
        // popup.
        adapter.popupAdapter.getFilter().filter(newText);
        break;
      }
      
      case 2:
      {
        fragment_dsp2_benefs fragment = (fragment_dsp2_benefs) target;
        fragment.myBenefAdapter.getFilter().filter(newText);
        break;
      }
      
      default:
      {
        fragment_dsp2_comptes fragment = (fragment_dsp2_comptes) target;
        fragment.myCptes.filter.filter(newText);
      }
    }
    
    // Returning false from both callbacks lets the SearchView keep its default handling.
    return false;
  }
  
  @Override
  public final boolean onQueryTextSubmit(String p0)
  {
    return false;
  }
}
