package handlers;

import android.content.Intent;
import android.view.View;

import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;
import com.galneto.lib.adapters.CompteRecyclerAdapter;
import com.galneto.lib.classes.Compte;

/**
 * A tap on an account row of the home screen's account list (mode 2) opens the account's entries,
 * as the account cards do (ViewPagerComptesEcrituresActivity with ID_COMPTE).
 */
public final class CompteClickListener implements View.OnClickListener {
    public final int mode;
    public final CompteRecyclerAdapter adapter;
    public final Compte compte;

    public CompteClickListener(int mode, CompteRecyclerAdapter adapter, Compte compte) {
        this.mode = mode;
        this.adapter = adapter;
        this.compte = compte;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, ViewPagerComptesEcrituresActivity.class);
        intent.putExtra("ID_COMPTE", compte.getIdCompte());
        adapter.context.startActivity(intent);
    }
}
