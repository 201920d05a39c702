/*
 * performFiltering runs on the Filter's worker thread and builds the matching rows from the
 * adapter's full list. publishResults then stores them as the list the adapter displays and
 * redraws it. Mode 1 reads and writes static lists of RVDSP2ParametrageBenefAdapter. Any other
 * mode casts the adapter to DSP2ComptesAdapter and reads its comptes.
 */
package filters;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.lib.serveurapi.dsp2.BeneficiaireDSP2;
import com.galneto.lib.serveurapi.dsp2.CompteDSP2;
import com.galneto.semv2.adapters.DSP2ComptesAdapter;
import com.galneto.semv2.adapters.RVDSP2ParametrageBenefAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The search box of the PSD2 setup lists: keeps the rows whose name or IBAN contains the typed
 * text, ignoring case; an empty text shows every row. Mode 1 filters the payees of
 * RVDSP2ParametrageBenefAdapter, mode 2 the accounts of DSP2ComptesAdapter.
 */
public final class SearchFilter extends Filter {
    public final RecyclerView.Adapter adapter;
    public final int mode;

    public SearchFilter(RecyclerView.Adapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    /**
     * search is already lower-cased, and both fields are lower-cased with the same locale, so
     * "fr76" finds "FR76…". A null name or IBAN never matches.
     */
    private static boolean matches(String search, String nom, String iban) {
        return (nom != null && nom.toLowerCase(Locale.FRANCE).contains(search))
                || (iban != null && iban.toLowerCase(Locale.FRANCE).contains(search));
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint becomes "", and trimming makes a text of only spaces show every row.
        // For example, " Dupont " becomes "dupont".
        String search = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.FRANCE);
        ArrayList<Object> rows = new ArrayList<>();
        if (mode == 1) {
            ArrayList<BeneficiaireDSP2> all = RVDSP2ParametrageBenefAdapter.ListeBeneficiaires;
            // A null full list gives an empty result with count 0 rather than an error.
            if (all != null) {
                for (BeneficiaireDSP2 benef : all) {
                    if (search.isEmpty() || matches(search, benef.getNom(), benef.getiban())) {
                        rows.add(benef);
                    }
                }
            }
        } else {
            ArrayList<CompteDSP2> all = ((DSP2ComptesAdapter) adapter).comptes;
            if (all != null) {
                for (CompteDSP2 compte : all) {
                    if (search.isEmpty() || matches(search, compte.getNom(), compte.getiban())) {
                        rows.add(compte);
                    }
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = rows;
        results.count = rows.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (mode == 1) {
            // results.values is the list built above, which holds only payees in mode 1 and only
            // accounts otherwise.
            RVDSP2ParametrageBenefAdapter.ListeBeneficiairesFiltree = (ArrayList<BeneficiaireDSP2>) results.values;
        } else {
            DSP2ComptesAdapter.displayedComptes = (ArrayList<CompteDSP2>) results.values;
        }
        // The filtered list was swapped in place of the old one, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }
}
