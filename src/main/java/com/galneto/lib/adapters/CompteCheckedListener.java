/*
 * Reacts to the row controls built by CompteAdapter: kind 0 handles the visibility switch and any
 * other kind the favourite checkbox. Each change updates the Compte and shows or hides the row's
 * checkbox and handle. It then finds the matching ComptePrio in the adapter's shared prios list,
 * updates it or appends one, and stores the string from ob.n_2().h over the whole list under the
 * MesComptes preference. Finally the adapter's comptes list is sorted in place with a
 * SortComparator.
 */
package com.galneto.lib.adapters;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.ComptePrio;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import comparators.SortComparator;

public final class CompteCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    // 0: visibility switch, otherwise: favourite checkbox
    public final int kind;

    public final CompteAdapter adapter;
    public final Compte compte;
    public final CompteViewHolder holder;

    public CompteCheckedListener(CompteAdapter adapter, Compte compte, CompteViewHolder holder, int kind)
    {
        this.kind = kind;

        this.adapter = adapter;
        this.compte = compte;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Alias of the adapter's list, so edits and additions below are seen by every other
        // listener of the same adapter.
        final List<ComptePrio> prios = this.adapter.prios;

        switch (this.kind)
        {
            case 0:
                this.compte.setIsVisible(isChecked);
                if (isChecked)
                    this.holder.favCheck.setVisibility(View.VISIBLE);
                else
                {
                    this.holder.favCheck.setVisibility(View.GONE);
                    // Hiding an account also hides its handle, in line with the pinned flag being
                    // cleared below.
                    this.holder.handle.setVisibility(View.GONE);
                }

                boolean visible = this.compte.IsVisible();

                try
                {
                    // Needs adapter.prefs set by a prior bind; if it is null the call throws and
                    // the catch below reports it.
                    final SharedPreferences.Editor editor = this.adapter.prefs.edit();
                    // ComptePrioPredicate kind 1 is used for visibility (kind 2 for favourites);
                    // only the first match is updated.
                    final List<ComptePrio> foundPrios = (List<ComptePrio>) prios.stream().filter(new ComptePrioPredicate(this.compte, 1)).collect(Collectors.toList());
                    String value = "";

                    // With no matching entry, a new one is appended with priority 1000000; for
                    // example, an account switched on for the first time gets visible true, pinned
                    // false.
                    if (foundPrios.size() > 0)
                    {
                        // The first match is looked up again in the source list so the stored
                        // object itself is changed.
                        int index = prios.indexOf(foundPrios.get(0));
                        if (index >= 0)
                        {
                            ComptePrio prio = prios.get(index);
                            if (prio != null)
                            {
                                prio.visible = visible;
                                // Hiding an account unpins it, so this path never saves a hidden
                                // account as pinned.
                                if (!visible)
                                    prio.pinned = false;
                            }
                        }
                    }
                    else
                        prios.add(new ComptePrio(this.compte.getIntitule_Compte(), visible, false, 1000000));
                    // The entire list is written, not only the changed entry; apply makes the
                    // write asynchronous.
                    value = new ob.n_2().h(prios);
                    editor.putString("MesComptes", value);
                    editor.apply();
                } catch (Exception ex)
                {
                    // Any failure, including in the lookup, becomes a short toast with the
                    // exception text and a log entry; the flag already set on the Compte stays
                    // changed.
                    final String exception = "Erreur1 lors de la sauvegarde des préférences" + ex.toString();
                    Toast.makeText(this.adapter.context, exception, Toast.LENGTH_SHORT).show();
                    LogSem.logE(ex);
                }

                // The sort runs even when saving failed, using comparator kind 7 after a
                // visibility change.
                Collections.sort(this.adapter.comptes, new SortComparator(7));
                break;
            default:
                this.compte.setIsFav(isChecked);

                if (isChecked)
                    this.holder.handle.setVisibility(View.VISIBLE);
                else
                    this.holder.handle.setVisibility(View.GONE);

                boolean fav = this.compte.IsFav();

                try
                {
                    final SharedPreferences.Editor editor = this.adapter.prefs.edit();
                    final List<ComptePrio> foundPrios = (List<ComptePrio>) prios.stream().filter(new ComptePrioPredicate(this.compte, 2)).collect(Collectors.toList());

                    // An account pinned for the first time gets a new entry with visible true,
                    // pinned set from the checkbox, and priority 1000000.
                    if (foundPrios.size() > 0)
                    {
                        int index = prios.indexOf(foundPrios.get(0));
                        if (index >= 0)
                        {
                            ComptePrio prio = prios.get(index);
                            // Only pinned changes here; the entry's visible flag is left as it
                            // was.
                            if (prio != null)
                                prio.pinned = fav;
                        }
                    }
                    else
                        prios.add(new ComptePrio(this.compte.getIntitule_Compte(), true, fav, 1000000));
                    editor.putString("MesComptes", new ob.n_2().h(prios));
                    editor.apply();
                } catch (Exception ex)
                {
                    final String exception = "Erreur2 lors de la sauvegarde des préférences" + ex.toString();
                    Toast.makeText(this.adapter.context, exception, Toast.LENGTH_SHORT).show();
                    LogSem.logE(ex);
                }

                // After a favourite change the list is sorted with comparator kind 8 instead of 7.
                Collections.sort(this.adapter.comptes, new SortComparator(8));
                break;
        }
    }
}
