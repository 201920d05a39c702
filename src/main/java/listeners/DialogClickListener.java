package listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.galneto.lib.General;
import com.galneto.lib.adapters.AssociationAdapter;
import com.galneto.lib.adapters.FichierAdapter2;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.PieceJointeApi;
import com.galneto.semv2.FichierHistoAdapter;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.SettingActionRunnable;
import com.galneto.semv2.SettingActivity;
import com.galneto.semv2.TabbedFichierActivity;
import com.galneto.semv2.activities.SettingComptesActivity;
import com.galneto.semv2.fragments.CompteSettingsFragment;
import com.galneto.semv2.fragments.DateSetListener;
import com.galneto.semv2.fragments.FichierDetailsFragment;
import com.galneto.semv2.fragments.SepaIndividualFragment;
import com.galneto.semv2.fragments.fragment_dsp2_benefs;
import com.galneto.semv2.fragments.fragment_dsp2_comptes;

import java.util.Calendar;

/**
 * The confirm buttons of the app's popups and a few row clicks; each caller passes its action
 * number, the screen or adapter that owns the view, and what the action works on.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object argument;

    public DialogClickListener(int action, Object owner, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1: {
                // Deleting the only association resets the application.
                AssociationAdapter adapter = (AssociationAdapter) owner;
                ((AlertDialog) argument).dismiss();
                General.resetApplication(adapter.context);
                break;
            }
            case 3: {
                // Attachment of a file from the API: its name and comment.
                FichierAdapter2 adapter = (FichierAdapter2) owner;
                PieceJointeApi pieceJointe = ((FichierAPI) argument).PieceJointe;
                showAttachment(adapter, pieceJointe.NomFichier, pieceJointe.Commentaire);
                break;
            }
            case 4: {
                // Attachment of a TSS file: its name and text.
                FichierAdapter2 adapter = (FichierAdapter2) owner;
                FluxAValider flux = (FluxAValider) argument;
                showAttachment(adapter, flux.getPJ_NomFichier(), flux.getPJ_Texte());
                break;
            }
            case 6: {
                // A row of the history shows the file on the details page of the tabs, as a row of
                // the files to validate does (adapters.FichierClickListener).
                FichierHistoAdapter adapter = (FichierHistoAdapter) owner;
                FichierDetailsFragment details = (FichierDetailsFragment) ((TabbedFichierActivity) adapter.context)
                        .getSupportFragmentManager().findFragmentByTag("f2");
                if (details != null) {
                    details.displayFichier((Fichier) argument);
                }
                TabbedFichierActivity.viewPager.setCurrentItem(2, false);
                break;
            }
            case 9: {
                // Confirmed reset of the application from the settings.
                ((AlertDialog) argument).dismiss();
                new SettingActionRunnable((SettingActivity) owner, 0).run();
                break;
            }
            case 10: {
                // Confirmed reset of the account settings.
                ((SettingComptesActivity) owner).resetAccounts();
                ((AlertDialog) argument).dismiss();
                break;
            }
            case 13: {
                // The birth-date field opens a date picker on the form's current date.
                SepaIndividualFragment fragment = (SepaIndividualFragment) owner;
                Calendar calendar = fragment.calendar;
                new DatePickerDialog(fragment.requireContext(), (DateSetListener) argument,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case 14: {
                ((CompteSettingsFragment) owner).resetAccounts();
                ((AlertDialog) argument).dismiss();
                break;
            }
            case 15: {
                // Leaving the payee setup without a choice goes back to the home screen.
                ((AlertDialog) argument).dismiss();
                fragment_dsp2_benefs fragment = (fragment_dsp2_benefs) owner;
                fragment.requireActivity().startActivity(new Intent(fragment.requireActivity(), MainActivity.class));
                break;
            }
            case 16: {
                // Leaving the account setup without a choice goes back to the home screen.
                ((AlertDialog) argument).dismiss();
                fragment_dsp2_comptes fragment = (fragment_dsp2_comptes) owner;
                fragment.requireActivity().startActivity(new Intent(fragment.requireActivity(), MainActivity.class));
                break;
            }
            default:
                break;
        }
    }

    private static void showAttachment(FichierAdapter2 adapter, String name, String text) {
        new AlertDialog.Builder(adapter.context)
                .setTitle(name)
                .setMessage(text)
                .setPositiveButton("OK", null)
                .show();
    }
}
