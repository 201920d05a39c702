/*
 * Click handler for the fragment_dsp2_comptes screen. Mode 0 opens CloudSignatureActivity on a
 * fixed OpenID Connect authorization URL and passes the first registered association with it. Any
 * other mode navigates to the second fragment through the Navigation component.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.fragments.fragment_dsp2_comptes;

import java.io.Serializable;
import java.util.ArrayList;

public final class FirstFragmentClickListener implements View.OnClickListener {

    public final fragment_dsp2_comptes fragment;
    public final int mode;

    public FirstFragmentClickListener(fragment_dsp2_comptes fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment_dsp2_comptes fragment = (fragment_dsp2_comptes) this.fragment;
                String url = "https://idp.docapost.io/auth/realms/Signature_Electronique_Qualifiee/protocol/openid-connect/auth?response_type=code&client_id=YOUR_CLIENT_ID&scope=openid&redirect_uri=https://extensions.bank.example/OAuth2Callback.aspx&nonce=crFIAReqIbeNJnM&state=A051";
                ArrayList<Association> lstAssociations = General.listeAssociations;
                // The cached General.listeAssociations list is read without reloading it. When it
                // is null or empty, only a toast is shown.
                if (lstAssociations == null || lstAssociations.size() == 0)
                    Toast.makeText(fragment.L(), "Aucune association trouvée",
                            Toast.LENGTH_SHORT).show();
                else {
                    Intent webIntent = new Intent(fragment.i(), CloudSignatureActivity.class);
                    webIntent.putExtra("urlToken", url);
                    webIntent.putExtra("titre", "Nouvelle connexion");
                    webIntent.putExtra("idSem", General.listeAssociations.get(0).getID_SEM());
                    // Only the first association is passed, both as its idSem and as the whole
                    // object. The cast throws ClassCastException if Association is not
                    // Serializable.
                    webIntent.putExtra("Association", (Serializable) General.listeAssociations.get(0));
                    webIntent.putExtra("codeBanque", 10007);
                    LogSem.logD("New CSC Lancement du site " + url);
                    fragment.L().startActivity(webIntent);
                }
                break;
            // Navigates along the FirstFragment to SecondFragment action with no arguments.
            default: NavHostFragment.findNavController(this.fragment).navigate(R.id.action_FirstFragment_to_SecondFragment, null);
        }
    }
}
