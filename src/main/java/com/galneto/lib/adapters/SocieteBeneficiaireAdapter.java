/*
 * Backs a list of card_beneficiaire cards, one per Societe. Each card shows the company name in
 * upper case and its beneficiary count. It also holds a nested RecyclerView backed by a new
 * BeneficiaireAdapter, built from that Societe's beneficiaries and passed the modifiable and
 * selectable flags. getView builds this nested adapter again on every call, recycled cards
 * included. onLongClick opens the popup_compte menu with a ComptePopupItemListener given code 19.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ComptePopupItemListener;
import menu.MenuModel;
import menu.PopupHelper;
import menuinflater.MenuInflaterHelper;
import popup.PopupMenuWrapper;

import com.galneto.lib.Utils;
import com.galneto.lib.classes.Societe;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import java.util.List;

public final class SocieteBeneficiaireAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Replaced on every getView call, so it refers only to the nested adapter of the card built
     * last.
     */
    public BeneficiaireAdapter beneficiaireAdapter;
    public final Context context;
    public boolean modifiable;
    public final boolean selectable;
    public final List societes;
    public final LayoutInflater inflater;
    public SocieteBeneficiaireAdapter(Context context, List societes , boolean modifiable, boolean selectable) {
        this.societes = societes;
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.modifiable = modifiable;
        this.selectable = selectable;
    }

    /**
     * Two view types are declared, but getItemViewType returns DEFAULT_MODE (0) for every
     * position, so all cards share one recycling pool.
     */
    @Override public int getViewTypeCount() {
        return 2;
    }

    @Override public int getItemViewType(int position) {
        return DEFAULT_MODE;
    }

    @Override public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return societes.size();
    }

    @Override
    public Object getItem(int i) {
        return societes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled card is reused, but the nested RecyclerView still gets a new layout manager
        // and a new adapter below.
        if (convertView == null ){
            convertView = inflater.inflate(R.layout.card_beneficiaire, parent, false);
        }

        // Every item must be a Societe; any other type throws ClassCastException.
        Societe stc = (Societe) societes.get(position);
        LinearLayout lla_carte_societe = (LinearLayout) convertView.findViewById(R.id.ll_societe_beneficiaire);
        TextView tvsociete = (TextView) convertView.findViewById(R.id.tv_societe_beneficiaire);
        TextView tvnombenef = (TextView) convertView.findViewById(R.id.tv_societe_nb_benef);

        tvsociete.setText(stc.getNom().toUpperCase());
        lla_carte_societe.setOnClickListener(this);

        // Instance du Recycle View
        RecyclerView detail = (RecyclerView) convertView.findViewById(R.id.rv_beneficiaire_detail);
        // Layout Manager
        detail.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));

        // set nb bénéficiaires
        ArrayList ABcompte = stc.beneficiaires;

        // The count is the size of the beneficiaires list, e.g. three entries show "3
        // bénéficiaire(s)"; a null list throws NullPointerException here.
        tvnombenef.setText(ABcompte.size() + " bénéficiaire(s)");

        beneficiaireAdapter = new BeneficiaireAdapter(context, ABcompte,modifiable,selectable);

        beneficiaireAdapter.notifyDataSetChanged();
        detail.setAdapter(beneficiaireAdapter);
        // Passing null clears any fling listener left on the reused RecyclerView. With nested
        // scrolling off the outer list handles scrolling, and fixed size lets the RecyclerView
        // skip resizing when its content changes.
        detail.setOnFlingListener(null);

        detail.setNestedScrollingEnabled(false);
        detail.setHasFixedSize(true);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-Regular.ttf");
        Utils.applyTypeface((ViewGroup) convertView,tf);

        return convertView;

    }

    @Override
    public void onClick(View v) {


    }

    public static final int DEFAULT_MODE = 0;


    @Override
    public boolean onLongClick(View v) {

        final PopupMenuWrapper popupMenuWrapper = new PopupMenuWrapper(context, v);
        new MenuInflaterHelper((Context) popupMenuWrapper.context).inflate(R.menu.popup_compte, (MenuModel) popupMenuWrapper.menu);

        popupMenuWrapper.onMenuItemClickListener = new ComptePopupItemListener(this,19);

        // Affiche le menu s'il n'est pas déjà affiché
        PopupHelper popupHelper = (PopupHelper) popupMenuWrapper.popup;
        if (!popupHelper.isShowing()) {
            // showPopup needs an anchor view, so a null anchor fails here with an explicit
            // message.
            if (popupHelper.anchorView == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            popupHelper.showPopup(0, 0, false, false);
        }

        // Returning true consumes the long press, so the view's click handling does not also run.
        return true;
    }

}
