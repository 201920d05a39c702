/*
 * Drives multi-select in FichierListFragment. Code 0 is the select-all checkbox: it copies the
 * checkbox's state to every file. Any other code toggles the static selectAllActive flag. That
 * shows or hides the select-all checkbox and each file's checkbox, and unchecks everything either
 * way. Both paths then notify the adapter and call updateBottomButtons so the list and the bottom
 * buttons match the new selection.
 */
package com.galneto.semv2;

import android.view.View;
import android.widget.CheckBox;

import com.galneto.lib.classes.Fichier;

import java.util.ArrayList;

public final class FichierSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final FichierListFragment fragment;
    public final CheckBox checkBox;

    public FichierSelectionClickListener(FichierListFragment fragment, CheckBox selectAllCheckbox, int i) {
        this.action = i;
        this.fragment = fragment;
        this.checkBox = selectAllCheckbox;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Assumes files is not null; only the enable branch below creates an empty list.
                for (Fichier fichier : (ArrayList<Fichier>) this.fragment.files) {
                    fichier.setChecked(this.checkBox.isChecked());
                }

                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.updateBottomButtons();
                return;
            }
            default: {
                // selectAllActive is a static Boolean, unboxed here, so its state is shared by
                // every instance of the fragment.
                if (FichierListFragment.selectAllActive) {
                    FichierListFragment.selectAllActive = Boolean.FALSE;
                    this.checkBox.setChecked(false);
                    this.checkBox.setVisibility(View.GONE);

                    for (Fichier fichier : (ArrayList<Fichier>) this.fragment.files) {
                        fichier.setIsCheckboxVisible(false);
                        fichier.setChecked(false);
                    }
                } else {
                    FichierListFragment.selectAllActive = Boolean.TRUE;
                    this.checkBox.setVisibility(View.VISIBLE);

                    // A null list is replaced with an empty one so the loop has something to
                    // iterate and later reads find a list.
                    if (this.fragment.files == null) {
                        this.fragment.files = new ArrayList<>();
                    }

                    for (Fichier fichier : (ArrayList<Fichier>) this.fragment.files) {
                        fichier.setIsCheckboxVisible(true);
                        fichier.setChecked(false);
                    }
                }

                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.updateBottomButtons();
                return;
            }
        }
    }
}
