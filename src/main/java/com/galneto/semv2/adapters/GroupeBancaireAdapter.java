/*
 * Feeds an ExpandableListView with bank groups as parents and their banks as children, each row
 * showing a logo chosen from the bank code. Two lists are kept: allGroupes holds every group given
 * at construction and is not changed by this class afterwards, while visibleGroupes is what the
 * list shows and is rebuilt by filter(). Because filter() builds new group objects holding only
 * the matching banks, clearing the query restores the full groups from allGroupes.
 */
package com.galneto.semv2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneto.lib.Utils;
import com.galneto.lib.adapters.ActionClickListener;
import com.galneto.lib.serveurapi.dsp2.BanqueDSP2;
import com.galneto.lib.serveurapi.dsp2.GroupeBancaireDSP2;
import com.galneto.pulceomobile.R;

import java.util.ArrayList;

public final class GroupeBancaireAdapter extends BaseExpandableListAdapter {
    public static final int DEFAULT_INDEX = 0;
    public LayoutInflater inflater;
    public final ArrayList visibleGroupes;
    public final ArrayList allGroupes;
    public final Context context;

    /**
     * Both lists copy the given elements instead of keeping the caller's list; a null list gives
     * an empty adapter.
     */
    public GroupeBancaireAdapter(Context context, ArrayList groupes) {
        this.context = context;
        visibleGroupes = new ArrayList();
        if (groupes != null)
            visibleGroupes.addAll(groupes);
        allGroupes = new ArrayList();
        if (groupes != null)
            allGroupes.addAll(groupes);
    }
    public void filter(String query){
        // query must not be null. Lowercasing both sides makes the match case-insensitive: query
        // "300" keeps a bank whose CodeBanque is "30002", matching on either name or code.
        final String filterPattern=query.toLowerCase();
        visibleGroupes.clear();
        if (filterPattern.isEmpty()){
            visibleGroupes.addAll(allGroupes);
        } else {
            for (Object o : allGroupes) {
                GroupeBancaireDSP2 grp = (GroupeBancaireDSP2) o;
                ArrayList<BanqueDSP2> allBanques = grp.getBanques();
                ArrayList<BanqueDSP2> includeBanques = new ArrayList<BanqueDSP2>();
                for (BanqueDSP2 banque : allBanques) {
                    if ((banque.Nom.toLowerCase().contains(filterPattern)) || (banque.CodeBanque.toLowerCase().contains(filterPattern))) includeBanques.add(banque);
                }
                // A group with no matching bank is left out. Matching banks go into a new
                // GroupeBancaireDSP2 carrying the group's name and code, so the groups in
                // allGroupes keep all their banks.
                if (includeBanques.size()>0)
                    visibleGroupes.add(new GroupeBancaireDSP2(grp.Nom,grp.CodeBanque,includeBanques));
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Positions index visibleGroupes, so they are relative to the current filter.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return ((GroupeBancaireDSP2) visibleGroupes.get(groupPosition)).Banques.get(childPosition);
    }

    /**
     * Every child and group id is 0, which goes with hasStableIds() returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // inflater is only assigned in getGroupView, so a child view can be inflated only after at
        // least one group view has been created.
        if (convertView == null) convertView = inflater.inflate(R.layout.dsp2_banque, null);
        BanqueDSP2 banque = (BanqueDSP2) getChild(groupPosition, childPosition);
        TextView tv = (TextView) convertView.findViewById(R.id.tvNom);
        ImageView img = (ImageView) convertView.findViewById(R.id.ivBanque);
        img.setImageResource(Utils.getBankLogoResource(banque.CodeBanque));
        tv.setText(banque.Nom + " (" + banque.CodeBanque + ")");
        // A fresh ActionClickListener is set on each bind, so a recycled row never keeps the
        // listener of the bank it showed before.
        convertView.setOnClickListener(new ActionClickListener(this,convertView, banque,1));
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return ((GroupeBancaireDSP2) visibleGroupes.get(groupPosition)).Banques.size();
    }

    public Object getGroup(int groupPosition) {
        return visibleGroupes.get(groupPosition);
    }

    public int getGroupCount() {
        return visibleGroupes.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater is fetched when a group row is first inflated and kept in the field for
            // getChildView.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dsp2_groupebancaire, null);
        }
        GroupeBancaireDSP2 groupe = (GroupeBancaireDSP2) visibleGroupes.get(groupPosition);
        TextView tv = (TextView) convertView.findViewById(R.id.tvNom);
        ImageView img = (ImageView) convertView.findViewById(R.id.ivBanque);
        img.setImageResource(Utils.getBankLogoResource(groupe.CodeBanque));
        tv.setText(groupe.Nom);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }
}
