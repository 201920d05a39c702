/*
 * Adapter for a sticky-header file list. Rows come from the fragment's files list, and rows with
 * the same header id share a header showing the file's company name. Each row shows the file's
 * type, formatted execution date, formatted amount and bank logo, and shows or hides its check box
 * and status icons per file. Views are recycled through holder objects stored as view tags. Clicks
 * on the check box and on the whole card go to FichierClickListener, and refreshFragment lets
 * listeners ask the fragment tagged "f0" to update its bottom buttons.
 */
package com.galneto.semv2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Fichier;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.FichierListFragment;
import com.galneto.semv2.TabbedFichierActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public final class FichierListAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
  /**
   * Created once from the context and reused for every inflation.
   */
  public final LayoutInflater inflater;
  public final Context context;
  public final FichierListFragment fragment;
  
  public FichierListAdapter(Context context, FichierListFragment fragment)
  {
    this.context = context;
    this.fragment = fragment;
    this.inflater = LayoutInflater.from(context);
  }
  
  @Override
  public final long getHeaderId(int i)
  {
    // Returns -1 when the fragment or its list is missing, or when i is greater than the list
    // size.
    if(fragment == null || fragment.files == null || fragment.files.size() < i) return -1;
    
    // The header id comes from the file itself, so grouping follows getLngHeaderId and the list
    // order.
    Fichier fichier = (Fichier) fragment.files.get(i);
    return fichier.getLngHeaderId();
  }
  
  @Override
  public final View getHeaderView(int i, View view, ViewGroup viewGroup)
  {
    try
    {
      TextViewHolder vHolder;
      View row = view;
      
      // A null convertView means there is no header row to recycle, so one is inflated and its
      // holder saved as the tag. Otherwise the holder is read back from the tag.
      if(row == null)
      {
          vHolder = new TextViewHolder();
          row = inflater.inflate(R.layout.row_header_fichier, viewGroup, false);
          vHolder.text = (TextView) row.findViewById(R.id.tv_NomSociete);
          row.setTag(vHolder);
      }
      else
      {
          vHolder = (TextViewHolder) row.getTag();
      }
  
      String nomSociete = ((Fichier) fragment.files.get(i)).getNomSociete();
      vHolder.text.setText(nomSociete);
      return row;
    }
    catch (Throwable e)
    {
      LogSem.logE(e);
      return null;
    }
  }
  
  /**
   * The context must be a TabbedFichierActivity. Any other context throws ClassCastException,
   * which is caught and logged, so the call does nothing.
   */
  public final void refreshFragment()
  {
    try
    {
      TabbedFichierActivity activity = (TabbedFichierActivity) context;
      FichierListFragment fragment = (FichierListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
      
      // If no fragment has the tag "f0", nothing is updated.
      if(fragment != null) fragment.updateBottomButtons();
    }
    catch (Throwable e)
    {
      LogSem.logE(e);
    }
  }
  
  @Override
  public final int getCount()
  {
      // Requires fragment and fragment.files to be non-null.
      return fragment.files.size();
  }
  
  @Override
  public final Object getItem(int i)
  {
    if(fragment == null || fragment.files == null || fragment.files.size() < i) return null;
  
    return fragment.files.get(i);
  }
  
  @Override
  public final long getItemId(int i)
  {
      // The position doubles as the id, so ids change when rows move.
      return i;
  }
  
  @Override
  public final View getView(int i, View view, ViewGroup viewGroup)
  {
    try
    {
      FichierRowHolder vHolder;
      View row = view;
  
      // Same recycling as getHeaderView: either inflate the row and look up every child once, or
      // reuse the holder from the tag.
      if (row == null)
      {
          vHolder = new FichierRowHolder();
          row = inflater.inflate(R.layout.lv_row_fichier_sticky, viewGroup, false);
          vHolder.rootLayout = (LinearLayout) row.findViewById(R.id.ll_card_fichier);
          vHolder.checkBox = (CheckBox) row.findViewById(R.id.chk_fichier);
          vHolder.iconLeft = (ImageView) row.findViewById(R.id.img_fichier_check);
          vHolder.iconRight = (ImageView) row.findViewById(R.id.img_fichier_logo);
          vHolder.titleText = (TextView) row.findViewById(R.id.tv_fichier_type);
          vHolder.subtitleText = (TextView) row.findViewById(R.id.tv_date_fichier);
          vHolder.statusIcon = (ImageView) row.findViewById(R.id.img_fichier_signe);
          vHolder.actionIcon = (ImageView) row.findViewById(R.id.iv_attachement);
          vHolder.expandIcon = (ImageView) row.findViewById(R.id.iv_send);
          vHolder.countText = (TextView) row.findViewById(R.id.tv_fichier_montant);
      }
      else
      {
          vHolder = (FichierRowHolder) row.getTag();
      }
  
      Fichier fichier = (Fichier) fragment.files.get(i);
  
      // A hidden check box is GONE rather than INVISIBLE, so it takes no room in the row.
      if (fichier.getIsCocheVisible()) vHolder.checkBox.setVisibility(View.VISIBLE);
      else vHolder.checkBox.setVisibility(View.GONE);
  
      // A fresh listener is attached on each bind so a recycled check box acts on the file now
      // shown. setChecked then syncs the box without firing that click listener.
      vHolder.checkBox.setOnClickListener(new FichierClickListener(this, fichier, vHolder));
      vHolder.checkBox.setChecked(fichier.isChecked());
  
      if (fichier.isValide()) vHolder.iconLeft.setVisibility(View.VISIBLE);
      else vHolder.iconLeft.setVisibility(View.GONE);
  
      // The bank code is turned into a string before Utils is asked for the logo resource.
      String codeBanque = String.valueOf(fichier.getCodeBanque());
      vHolder.iconRight.setImageResource(Utils.getBankLogoResource(codeBanque));
  
      vHolder.titleText.setText(fichier.getType());
  
      String dateExec = fichier.getDateExecutionFormatee();
      vHolder.subtitleText.setText(dateExec);
  
      if (fichier.isSigne()) vHolder.statusIcon.setVisibility(View.VISIBLE);
      else vHolder.statusIcon.setVisibility(View.GONE);
  
      if (fichier.hasPieceJointe()) vHolder.actionIcon.setVisibility(View.VISIBLE);
      else vHolder.actionIcon.setVisibility(View.GONE);
  
      if (fichier.isSent()) vHolder.expandIcon.setVisibility(View.VISIBLE);
      else vHolder.expandIcon.setVisibility(View.GONE);
  
      vHolder.countText.setText(fichier.getMontantFichierFormatte());
      // The card listener uses the other FichierClickListener constructor, with the holder first,
      // separate from the check box listener.
      vHolder.rootLayout.setOnClickListener(new FichierClickListener(this, vHolder, fichier));
      // The tag is set on every bind, which also stores a freshly inflated row's holder for later
      // recycling.
      row.setTag(vHolder);
      return row;
    }
    catch (Throwable e)
    {
      // Failures are logged, and null is returned as the row view.
      LogSem.logE(e);
      return null;
    }
  }
}
