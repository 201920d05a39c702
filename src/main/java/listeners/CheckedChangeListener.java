/*
 * Replaces the static chosen list for the fragment's mode, then redraws the fragment's adapter
 * when it exists. Only rows kept by the current search are chosen, because the filtered and
 * displayed lists are the ones SearchFilter publishes.
 */
package listeners;

import android.widget.CompoundButton;

import com.galneto.semv2.adapters.DSP2ComptesAdapter;
import com.galneto.semv2.adapters.RVDSP2ParametrageBenefAdapter;
import com.galneto.semv2.fragments.fragment_dsp2_benefs;
import com.galneto.semv2.fragments.fragment_dsp2_comptes;

import java.util.ArrayList;

/**
 * The "select all" switches of the PSD2 setup: on chooses every row shown, off clears the choice.
 * Mode 1: payees (fragment_dsp2_benefs), mode 2: accounts (fragment_dsp2_comptes).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object fragment;
    public final int mode;

    public CheckedChangeListener(Object fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (mode == 1) {
            // A fresh list replaces the old one, so switching off leaves nothing chosen.
            RVDSP2ParametrageBenefAdapter.ListeBeneficiairesChoisi = new ArrayList<>();
            // Before any filtering has published a list, the filtered list is null and switching
            // on chooses nothing.
            if (checked && RVDSP2ParametrageBenefAdapter.ListeBeneficiairesFiltree != null) {
                RVDSP2ParametrageBenefAdapter.ListeBeneficiairesChoisi.addAll(RVDSP2ParametrageBenefAdapter.ListeBeneficiairesFiltree);
            }
            RVDSP2ParametrageBenefAdapter adapter = ((fragment_dsp2_benefs) fragment).myBenefAdapter;
            // Before the fragment has built its adapter, only the static list changes and nothing
            // is redrawn.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            DSP2ComptesAdapter.comptesChoisis = new ArrayList<>();
            if (checked) {
                DSP2ComptesAdapter.comptesChoisis.addAll(DSP2ComptesAdapter.displayedComptes);
            }
            DSP2ComptesAdapter adapter = ((fragment_dsp2_comptes) fragment).myCptes;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
