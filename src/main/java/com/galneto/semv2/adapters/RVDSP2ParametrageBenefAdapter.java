/*
 * Lists trusted beneficiaries in a RecyclerView. Each row has a switch that adds the beneficiary
 * to or removes it from the chosen list, and a button that assigns a company. The beneficiary,
 * chosen and company lists are static, so every instance shares them, and constructing with
 * non-null data replaces them. The company button opens a PopupWindow listing company names with a
 * search field. Picking a name sets that company on the beneficiary; the save button creates a new
 * company through SeoAPI on a worker thread, and the results are posted back to the main thread
 * through a Handler.
 */
package com.galneto.semv2.adapters;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.serveurapi.SeoAPI;
import com.galneto.lib.serveurapi.dsp2.BeneficiaireDSP2;
import com.galneto.lib.serveurapi.dsp2.DSP2ParamBeneficiaireConfiance;
import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;
import com.galneto.pulceomobile.R;
import filters.SearchFilter;
import securestore.SecurePrefs;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Keep
public class RVDSP2ParametrageBenefAdapter extends RecyclerView.Adapter<RVDSP2ParametrageBenefAdapter.Dsp2BeneficiaireViewHolder>  implements AdapterView.OnItemSelectedListener, Filterable  {
    /**
     * Rows shown. The constructor points this at the same list object as ListeBeneficiaires, and
     * company choices are written into its elements.
     */
    public static ArrayList<BeneficiaireDSP2> ListeBeneficiairesFiltree;
    public static ArrayList<BeneficiaireDSP2> ListeBeneficiaires;
    /**
     * Membership is tested with contains, so a beneficiary counts as chosen when an equal object
     * is in this list.
     */
    public static ArrayList<BeneficiaireDSP2> ListeBeneficiairesChoisi;
    private ArrayAdapter<String> arrayAdapter;
    ProgressBar progressBar;
    /**
     * Companies offered in the popup; new companies created through SeoAPI are appended on the
     * main thread.
     */
    public static ArrayList<SocieteDSP2>ListeSocietes = new ArrayList<SocieteDSP2>();
    /**
     * Name of the last company picked from the popup list.
     */
    public String CurrentNomSoc = "";

    /**
     * Last company picked or created. A pick writes it on the main thread, and addSociete writes
     * it on the worker thread.
     */
    public static SocieteDSP2 socSelectionnee = null;

    @Keep
    public static class Dsp2BeneficiaireViewHolder extends RecyclerView.ViewHolder {
        private final Switch isChoisi;
        private final TextView Numero;
        private final TextView Nom;
        private final Button btnChoixSoc;
        /**
         * The button's layout text, kept so a recycled row can be reset to it when its beneficiary
         * has the placeholder company.
         */
        private final CharSequence texteSocDefaut;
        public TextInputLayout NewSoc;

        public Dsp2BeneficiaireViewHolder(View view) {
            super(view);
            Nom = (TextView) view.findViewById(R.id.dsp2_param_Nom);
            Numero = (TextView) view.findViewById(R.id.dsp2_param_numero);
            isChoisi = (Switch)view.findViewById(R.id.dsp2_ischoisi);
            btnChoixSoc = (Button) view.findViewById(R.id.btn_choix_societe);
            texteSocDefaut = btnChoixSoc.getText();
            NewSoc= view.findViewById(R.id.txtInputCompte);
        }

        public TextView getNomView() {
            return Nom;
        }

        public TextView getNumeroView() {
            return Numero;
        }

        public Button getbtnChoixSoc() {
            return btnChoixSoc;
        }

        public Switch getisChoisiView() {
            return isChoisi;
        }

    }

    private final Filter mFilter;


    public RVDSP2ParametrageBenefAdapter( DSP2ParamBeneficiaireConfiance beneficiaireConfiance, Association association) {
        this.association = association;
        // With null data, the static lists keep whatever a previous instance left in them.
        if (beneficiaireConfiance != null) {
            if (beneficiaireConfiance.Beneficiaires != null) {
                ListeBeneficiairesFiltree = beneficiaireConfiance.Beneficiaires;
                ListeBeneficiaires = beneficiaireConfiance.Beneficiaires;
            }
            if (beneficiaireConfiance.BeneficiairesChoisi != null) {
                ListeBeneficiairesChoisi = beneficiaireConfiance.BeneficiairesChoisi;
            } else {
                // Without a saved choice, every beneficiary starts chosen. The copy keeps later
                // toggles from changing ListeBeneficiaires.
                ListeBeneficiairesChoisi = new ArrayList<>();
                if (ListeBeneficiaires != null) ListeBeneficiairesChoisi.addAll(ListeBeneficiaires);
            }
            ListeSocietes = new ArrayList<>();
            if (beneficiaireConfiance.Societes != null) {
                // The server's list object itself is kept, so removing the placeholder also
                // changes beneficiaireConfiance.Societes. remove matches through
                // SocieteDSP2.equals against a company with id 0 and that name.
                ListeSocietes = beneficiaireConfiance.Societes;
                SocieteDSP2 SocieteInc = new SocieteDSP2(0, "SOCIETE INCONNUE");
                ListeSocietes.remove(SocieteInc);
            }
        }
        mFilter = new SearchFilter(this, 1);
    }
    @Override
    public int getItemCount() {
        // Zero rows until a constructor has supplied beneficiaries.
        return ListeBeneficiairesFiltree == null ? 0 : ListeBeneficiairesFiltree.size();
    }

    /**
     * The switch state comes from membership in ListeBeneficiairesChoisi. Both click handlers
     * capture position as it was at bind time.
     */
    @Override
    public void onBindViewHolder(Dsp2BeneficiaireViewHolder holder, final int position) {
        ((Dsp2BeneficiaireViewHolder) holder).getNomView().setText(ListeBeneficiairesFiltree.get(position).getNom());
        ((Dsp2BeneficiaireViewHolder) holder).getNumeroView().setText(ListeBeneficiairesFiltree.get(position).getiban());
        ((Dsp2BeneficiaireViewHolder) holder).getisChoisiView().setChecked(ListeBeneficiairesChoisi.contains(ListeBeneficiairesFiltree.get(position)));

        ((Dsp2BeneficiaireViewHolder) holder).getisChoisiView().setOnClickListener(v -> setItemSelected(position));
        // For the placeholder company the button shows the layout's default text.
        if (!ListeBeneficiairesFiltree.get(position).getSociete().equals("SOCIETE INCONNUE")) {
            ((Dsp2BeneficiaireViewHolder) holder).getbtnChoixSoc().setText(ListeBeneficiairesFiltree.get(position).getSociete());
        } else {
            ((Dsp2BeneficiaireViewHolder) holder).getbtnChoixSoc().setText(holder.texteSocDefaut);
        }

        ((Dsp2BeneficiaireViewHolder) holder).getbtnChoixSoc().setOnClickListener(v -> showPopup(v, position));

    }

    @Override
    public Dsp2BeneficiaireViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dsp2_parametrage_car_benef, viewGroup, false);
        return new Dsp2BeneficiaireViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
    /**
     * Neither item-selection callback does anything.
     */
    @Override
    public void onItemSelected(final AdapterView<?> parent, View view, final int pos, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //region Popup
    private class SearchQueryListener implements SearchView.OnQueryTextListener {
        private final RVDSP2ParametrageBenefAdapter Adapter;

        SearchQueryListener(RVDSP2ParametrageBenefAdapter adapter) {
            Adapter = adapter;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
        @Override
        public boolean onQueryTextChange(String searchText) {
            // Filters the popup's company-name adapter, not the beneficiary rows. arrayAdapter is
            // null until showPopup has built a list, and returning false leaves the SearchView's
            // default handling in place.
            if (Adapter.arrayAdapter != null) Adapter.arrayAdapter.getFilter().filter(searchText);
            return false;
        }
    }


    /**
     * Runs on the main thread through the Handler; newSoc is a one-element array so the worker
     * thread can hand its result over.
     */
    private void onSocieteCreated(View view, SocieteDSP2[] newSoc, int position, PopupWindow popupWindow) {
        // la création a échoué
        if (newSoc[0] == null) {
            // The popup stays open and nothing is changed.
            return;
        }
        Toast.makeText(view.getRootView().getContext(), "Soci\u00e9t\u00e9 " + newSoc[0].getNom() + "bien cr\u00e9e", Toast.LENGTH_SHORT).show();
        SelectSociete(view, position, popupWindow, newSoc[0]);
    }

    /**
     * view is the row's company button; View.findViewById returns the view itself when its id
     * matches, so the lookup finds that button. Any exception, such as a null selectedSoc or a
     * position past the filtered list, is logged and shown in a toast, possibly after the popup
     * has already closed.
     */
    private void SelectSociete(View view, int position, PopupWindow popupWindow, SocieteDSP2 selectedSoc) {
        try {
            ((Button) view.findViewById(R.id.btn_choix_societe)).setText(selectedSoc.getNom());
            popupWindow.dismiss();
            ListeBeneficiairesFiltree.get(position).setSociete(selectedSoc);
            // The apply-to-all label is searched for in the whole window and is skipped if absent.
            TextView textView = (TextView) view.getRootView().findViewById(R.id.bv_appliquer_a_toute_soc);
            if (textView != null) {
                String Template = view.getRootView().getContext().getResources().getString(R.string.appliquer_la_soci_t_tous);
                textView.setText(String.format(Template, selectedSoc.getNom()));
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogSem.logE(e);
            Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void onSocieteItemPicked(ListView listSoc, View butonSociete, int position, PopupWindow popupWindow, AdapterView parentAdapter, View view, int posi, long id) {
        // posi is a position in the possibly filtered name adapter, so the company is resolved by
        // name over ListeSocietes rather than by index. With companies A, B, C and search text c,
        // posi 0 gives C, which is index 2 in ListeSocietes.
        this.CurrentNomSoc = (String) listSoc.getItemAtPosition(posi);
         socSelectionnee = SocieteDSP2.getSocByNom(CurrentNomSoc, ListeSocietes);
        SelectSociete(butonSociete, position, popupWindow, socSelectionnee);
    }

    private void submitNewSociete(View butonSociete, View view, int position, PopupWindow popupWindow, View DocEditorView) {
        // A new single-thread executor is made on every submit.
        Executor myExecutor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        final TextInputLayout textInputLayout = view.findViewById(R.id.txtInputCompte);
        // This local array shadows the static socSelectionnee and carries the new company from the
        // worker thread to the main thread.
        final SocieteDSP2[] socSelectionnee = {null};
        // The name is read and trimmed on the main thread before the hand-off; requireNonNull
        // throws if the input layout has no EditText. DocEditorView is the clicked save button,
        // whose context addSociete uses.
        String nomSoc = Objects.requireNonNull(textInputLayout.getEditText()).getText().toString().trim();
        myExecutor.execute(() -> addSociete(socSelectionnee, DocEditorView, nomSoc, handler, butonSociete, position, popupWindow));
    }

    // Exécuté hors du thread principal, le résultat est renvoyé via le handler
    private void addSociete(SocieteDSP2[] newSoc, View view, String nomSoc, Handler handler, View butonSociete, int position, PopupWindow popupWindow) {
        // Blocking API call on the executor thread, authorised with the access token stored for
        // the association's ID_SEM.
        SocieteDSP2 societe = SeoAPI.ajoutSociete(new SecurePrefs().getAccessToken(association.getID_SEM()), association, view.getContext(), nomSoc);
        newSoc[0] = societe;
        if (societe != null) {
            // ListeSocietes is only modified on the main thread, while the static socSelectionnee
            // is set here on the worker thread.
            handler.post(() -> ListeSocietes.add(societe));
            socSelectionnee = newSoc[0];
        }
        // Posted after the add, and a Handler runs its posts in order, so the new company is in
        // ListeSocietes before onSocieteCreated runs. A null result is still posted, and
        // onSocieteCreated then returns early.
        handler.post(() -> onSocieteCreated(butonSociete, newSoc, position, popupWindow));
    }

    static void dismissPopup(PopupWindow popupWindow, View button) {
        popupWindow.dismiss();
    }

    static void showAddSocieteBlock(View view, View button) {
        // Reveals the new-company input block in the popup; does nothing if the layout lacks it.
        LinearLayout blocAjout = (LinearLayout) view.findViewById(R.id.bloc_ajout_soc);
        if (blocAjout != null) {
            blocAjout.setVisibility(View.VISIBLE);
        }
    }

    //endregion

    private void setItemSelected(final int position) {
        // Positions past the filtered list are ignored. Otherwise membership in the chosen list is
        // flipped, so two taps on the same row cancel out.
        if (position < ListeBeneficiairesFiltree.size()) {
            BeneficiaireDSP2 ben = ListeBeneficiairesFiltree.get(position);
            if (ListeBeneficiairesChoisi.contains(ben))
                ListeBeneficiairesChoisi.remove(ben);
            else
                ListeBeneficiairesChoisi.add(ben);
        }
    }

    /**
     * Replaced by a new listener each time a popup with a search field opens.
     */
    private SearchView.OnQueryTextListener queryTextListener;

    /**
     * Each call builds a fresh popup and a fresh name adapter, so companies added since the last
     * popup appear. Showing and wiring both depend on the layout having a listSoc list; without it
     * the popup is built but never shown.
     */
    private void showPopup(View butSociete, int position) {

        try {
            LayoutInflater layoutInflater = LayoutInflater.from(butSociete.getContext());
            View rootView = layoutInflater.inflate(R.layout.popup_layout_dsp2_soc, null);
            BeneficiaireDSP2 beneficiaire = ListeBeneficiairesFiltree.get(position);
            PopupWindow popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ListView listView = rootView.findViewById(R.id.listSoc);
            Button choixButton = rootView.findViewById(R.id.btn_save_soc);
            ImageButton addSocButton = rootView.findViewById(R.id.btn_add_soc);
            ImageButton closeButton = rootView.findViewById(R.id.btn_close_pop);
            TextView textView = rootView.findViewById(R.id.titre_popup_soc);
            SearchView searchView = rootView.findViewById(R.id.recherche_soc);
            if (searchView != null) {
                queryTextListener = new SearchQueryListener(this);
                searchView.setOnQueryTextListener(queryTextListener);
            }
            if (textView != null) {
                String Template = butSociete.getContext().getResources().getString(R.string.choisir_un_benef);
                textView.setText(String.format(Template, beneficiaire.getNom()));
            }
            if (listView != null) {
                String[] Societes = new String[ListeSocietes.size()];
                for (int i = 0; i < ListeSocietes.size(); i++)
                    Societes[i] = ListeSocietes.get(i).Nom;
                arrayAdapter = new ArrayAdapter<>(butSociete.getContext(), R.layout.item_view, R.id.itemTextView, Societes);
                listView.setAdapter(arrayAdapter);
                // Focusable so the search field can take keyboard input.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setClippingEnabled(true);
                // Shown just below the button: a button at screen position (40, 600) with height
                // 96 puts the popup's top-left corner at (40, 696).
                int[] xy = new int[2];
                butSociete.getLocationOnScreen(xy);
                popupWindow.showAtLocation(butSociete, Gravity.NO_GRAVITY, xy[0], xy[1] + butSociete.getHeight());
                listView.setOnItemClickListener((parentAdapter, itemView, posi, id) -> onSocieteItemPicked(listView, butSociete, position, popupWindow, parentAdapter, itemView, posi, id));
                // The save button submits the name typed in the add block as a new company.
                choixButton.setOnClickListener(v -> submitNewSociete(butSociete, rootView, position, popupWindow, v));
                closeButton.setOnClickListener(v -> dismissPopup(popupWindow, v));
                addSocButton.setOnClickListener(v -> showAddSocieteBlock(rootView, v));
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemsCanFocus(true);
            }
        } catch (Exception e) {
            // Failures while building or wiring the popup are logged and shown as a toast.
            LogSem.logE(e);
            Toast.makeText(butSociete.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Used by addSociete for the access-token lookup and for the create call.
     */
    public Association association;

    // The forms BenefClickListener (0 toggle, else popup), AddSocieteTask (0), SearchQueryListener (0)
    static void toggleBeneficiaire(RVDSP2ParametrageBenefAdapter adapter, int position, View view) {
        // These static forwarders give outside callers access to the private instance methods.
        adapter.setItemSelected(position);
    }

    static void openPopup(RVDSP2ParametrageBenefAdapter adapter, int position, View view) {
        // Forwards with the arguments reordered to showPopup(view, position).
        adapter.showPopup(view, position);
    }

    static void createSocieteAndNotify(RVDSP2ParametrageBenefAdapter adapter, SocieteDSP2[] newSoc, View view, String nomSoc, Handler handler, View butonSociete, int position, PopupWindow popupWindow) {
        // Runs addSociete, including the API call, on the calling thread; only its Handler posts
        // reach the main thread.
        adapter.addSociete(newSoc, view, nomSoc, handler, butonSociete, position, popupWindow);
    }

    static ArrayAdapter<String> getArrayAdapter(RVDSP2ParametrageBenefAdapter adapter) {
        // Null until a popup with a company list has been shown.
        return adapter.arrayAdapter;
    }

    // SocieteSelectedTask (0) and ItemClickHandler (0) call.
    public static void submitNewSociete(RVDSP2ParametrageBenefAdapter adapter, View butonSociete, View view, int position, PopupWindow popupWindow, View DocEditorView) {
        // Public entry to the submit path; it still starts its own worker thread.
        adapter.submitNewSociete(butonSociete, view, position, popupWindow, DocEditorView);
    }

    static void onSocieteCreated(RVDSP2ParametrageBenefAdapter adapter, View view, SocieteDSP2[] newSoc, int position, PopupWindow popupWindow) {
        // Must be called on the main thread, since it touches views and shows a toast.
        adapter.onSocieteCreated(view, newSoc, position, popupWindow);
    }

    static void onSocieteItemPicked(RVDSP2ParametrageBenefAdapter adapter, ListView listSoc, View butonSociete, int position, PopupWindow popupWindow, AdapterView parentAdapter, View view, int posi, long id) {
        // Also touches views and dismisses the popup, so it belongs on the main thread.
        adapter.onSocieteItemPicked(listSoc, butonSociete, position, popupWindow, parentAdapter, view, posi, id);
    }
}
