/*
 * Lets the user pick a bank group for a new consent from an expandable list with a search field.
 * onCreate wires the SearchView to this activity's listener methods, styles the toolbar and fills
 * the list from General.listeBanquesDsp2 through GroupeBancaireAdapter. Typing narrows the list
 * through the adapter's filter, submitting also expands each visible group, and closing the search
 * clears the filter. Every search callback checks adapter for null, because no adapter is built
 * when the shared list is null.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.serveurapi.dsp2.GroupeBancaireDSP2;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.adapters.GroupeBancaireAdapter;

import java.util.ArrayList;

import compat.ColorUtils;

@Keep
public class Dsp2SelectionNouvelleBanque extends Activity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * After displayList this refers to General.listeBanquesDsp2, replacing the empty list created
     * here.
     */
    private ArrayList<GroupeBancaireDSP2> ListeBanques = new ArrayList<>();
    private SearchView search;
    private ExpandableListView elv;
    private GroupeBancaireAdapter adapter;
    Intent launchIntent = null;

    /**
     * A missing ExpandableListView skips everything silently; a null list leaves adapter null and
     * shows a long toast.
     */
    private void displayList() {
        ListeBanques = General.listeBanquesDsp2;

        elv = findViewById(R.id.expandableListView1);

        if(elv != null) {
            if (ListeBanques != null) {
                adapter = new GroupeBancaireAdapter(this, ListeBanques);
                elv.setAdapter(adapter);
            } else {
                LogSem.logD("New DSP2 Liste des banques nulles");
                Toast.makeText(getApplicationContext(), "La liste des banques n'est disponible pour votre utilisateur", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Expands indices 0 up to the visible group count, so it must run after filter has updated
     * visibleGroupes; with a null adapter it throws.
     */
    private void expandAll() {
        int count = adapter.visibleGroupes.size();
        for (int i = 0; i < count; i++) {
            elv.expandGroup(i);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * finishActivity(0) acts on an activity started for result with request code 0, not on this
     * screen; MainActivity is then started on top.
     */
    private void returnToMain() {
        finishActivity(0);
        launchIntent = new Intent(this, MainActivity.class);
        startActivity(launchIntent);
    }

    /**
     * The view is unused; returnToMain runs 300 ms later on the calling thread's looper.
     */
    private void scheduleReturnToMain(View view) {
        new Handler().postDelayed(this::returnToMain, 300);
    }

    /** The form ActivityActionRunnable (5) calls. */
    static void returnToMain(Dsp2SelectionNouvelleBanque activity) {
        activity.returnToMain();
    }

    @Override
    public boolean onClose() {
        // An empty filter brings back the full list, and returning false keeps the SearchView's
        // default close behaviour.
        if (adapter != null) {
            adapter.filter("");
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsp2_nouvelle_connexion_choix_banque);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        search = findViewById(R.id.searchBanque);
        // The search configuration comes from this activity's own component entry.
        search.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Keeps the search field open instead of showing only an icon.
        search.setIconifiedByDefault(false);
        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar_new_dsp2);
        if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CaisseEpargne))
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.grisCE));
        else if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.CreditCooperatif) || General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Btp))
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.grisGrpBTp));
        else if(General.getTypeAppli(getApplicationContext()).equals(EnumBanque.TypeAppli.Palatine))
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.white));
        else
            toolbar.setTitleTextColor(ColorUtils.getColor(getApplicationContext(), R.color.colorPrimary));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow goes to MainActivity after a 300 ms delay.
        toolbar.setNavigationOnClickListener(this::scheduleReturnToMain);

        displayList();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (adapter != null) {
            // Each keystroke re-filters without expanding any group.
            adapter.filter(newText);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (adapter != null) {
            adapter.filter(query);
            // Groups are expanded only on submit, so the filtered matches appear opened.
            expandAll();
        }
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }
}
