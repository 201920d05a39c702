/*
 * Wraps a CompteAdapter, setting the inherited field a to -1 before storing the adapter.
 */
package com.galneto.semv2.adapters;

import androidx.recyclerview.widget.v_2;

import com.galneto.lib.adapters.CompteAdapter;

public final class ParamAdapterHolder extends v_2
{
  public final CompteAdapter adapter;
  
  public ParamAdapterHolder(CompteAdapter paramAdapter)
  {
    this.a = -1;
    this.adapter = paramAdapter;
  }
}
