/*
 * Runs one of several UI actions on a target object, chosen by an integer mode, so that one
 * Runnable class can be posted for many screens. Each mode casts target to one specific activity,
 * task or fragment type, and a mismatched mode and target throw ClassCastException when run()
 * executes. Modes 0, 2, 4 and 8 start MainActivity, and modes 3 and 5 hand off to a static
 * returnToMain. Mode 1 opens the keyboard, mode 6 shows a progress dialog, mode 7 ends a history
 * refresh, and modes 9, 10 and the default pop a fragment back stack. Every mode other than 0 to
 * 10 falls to the default, which expects a SoldeSettingsFragment. run() changes views and dialogs,
 * so it belongs on the main thread.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;

import com.galneto.lib.LogSem;
import com.galneto.semv2.fragments.BeneficiaireDetailsFragment;
import com.galneto.semv2.fragments.CompteSettingsFragment;
import com.galneto.semv2.fragments.SoldeSettingsFragment;

import java.util.Objects;

public final class ActivityActionRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public ActivityActionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CloudSignatureActivity cloudSignatureActivity = (CloudSignatureActivity)target;
                // finishActivity(0) acts on an activity this one started for result with request
                // code 0, not on the target itself. MainActivity is then started on top of the
                // target.
                cloudSignatureActivity.finishActivity(0);
                cloudSignatureActivity.startActivity(new Intent(cloudSignatureActivity, MainActivity.class));
                return;
            case 1:
                CreationAppairageActivity creationAppairageActivity = (CreationAppairageActivity) target;
                View inputView = creationAppairageActivity.codeAppairage;
                try {
                    // The code field takes focus first so that the forced soft keyboard types into
                    // it. Any failure here is only logged, and run() returns normally.
                    inputView.requestFocus();
                    ((InputMethodManager) creationAppairageActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } catch (Throwable t) {
                    LogSem.logE(t);
                }
                return;
            case 2:
                DemandeSepamailActivity demandeSepamailActivity = (DemandeSepamailActivity) target;
                demandeSepamailActivity.finishActivity(0);
                demandeSepamailActivity.startActivity(
                        demandeSepamailActivity.intent = new Intent(demandeSepamailActivity, MainActivity.class));
                return;
            case 3: Dsp2AddActivity.returnToMain((Dsp2AddActivity)target); return;
            case 4:
                Dsp2RenewActivity dsp2RenewActivity = (Dsp2RenewActivity) target;
                dsp2RenewActivity.finishActivity(0);
                dsp2RenewActivity.startActivity(new Intent(dsp2RenewActivity, MainActivity.class));
                return;
            case 5: Dsp2SelectionNouvelleBanque.returnToMain((Dsp2SelectionNouvelleBanque)target); return;
            case 6:
                RefuseFluxTask refuseFluxTask = (RefuseFluxTask) target;
                LogSem.logD("onPreExecute");
                Context context = refuseFluxTask.context;
                new ProgressDialog(context);
                // ProgressDialog.show builds and displays the dialog in one call. The task keeps
                // it in progressDialog so the dialog can be dismissed later.
                refuseFluxTask.progressDialog = ProgressDialog.show(context, "Validation / Refus en cours", "Veuillez patienter ...");
                return;
            case 7:
                FichierHistoFragment f = (FichierHistoFragment)target;
                // The swipe spinner is stopped before the try block, so it stops even if hiding
                // the activity's loading state throws.
                f.swipeRefresh.setRefreshing(false);
                try {
                    TabbedFichierActivity a = f.activity;
                    if (a != null) {
                        // The check uses the simple class name, so hideLoading runs only when the
                        // activity's class is named exactly TabbedFichierActivity.
                        String activity = a.getClass().getSimpleName();
                        if (activity.equals("MainActivity")){
                            MainActivity mainActivity = (MainActivity)f.K();
                        }
                        if (activity.equals("TabbedFichierActivity"))
                            ((TabbedFichierActivity)f.K()).hideLoading();
                    }
                } catch (Throwable t) {
                    LogSem.logE(t);
                }

                // The fragment's loading flag is cleared after the try block, so it resets even
                // when hiding failed and was logged.
                f.loading = false;
                return;
            case 8:
                SoldesActivity soldesActivity = (SoldesActivity) target;
                // finishActivity is called on the wrapped activity, while the intent is built from
                // that activity and started through soldesActivity. The intent is also kept in
                // soldesActivity.intent.
                Activity activity = soldesActivity.activity;
                activity.finishActivity(0);
                soldesActivity.startActivity(soldesActivity.intent = new Intent(activity, MainActivity.class));
                return;
            case 9:
                BeneficiaireDetailsFragment beneficiaireDetailsFragment = (BeneficiaireDetailsFragment) target;
                beneficiaireDetailsFragment.getFragmentManager().popBackStack();
                ActionBar supportActionBar = ((MainActivity) beneficiaireDetailsFragment.K()).getSupportActionBar();
                // The back stack has already been popped when this throws NullPointerException for
                // an activity that has no support action bar.
                Objects.requireNonNull(supportActionBar);
                supportActionBar.show();
                return;
            case 10:
                CompteSettingsFragment compteSettingsFragment = (CompteSettingsFragment) target;
                // Unlike mode 9, modes 10 and default skip the call when the fragment has no manager.
                if (compteSettingsFragment.getFragmentManager() != null)
                    compteSettingsFragment.getFragmentManager().popBackStack();
                return;
            default:
                // Every unlisted mode value, including negatives, lands here and must come with a
                // SoldeSettingsFragment target.
                SoldeSettingsFragment soldeSettingsFragment = (SoldeSettingsFragment) target;
                if (soldeSettingsFragment.getFragmentManager() != null)
                    soldeSettingsFragment.getFragmentManager().popBackStack();
                return;
        }
    }
}
