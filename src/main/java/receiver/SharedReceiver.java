package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galneto.lib.LogSem;
import com.galneto.semv2.ActivityNotificationSEO;
import com.galneto.semv2.DemandeSepamailActivity;

/**
 * The broadcasts a screen listens to while it is in front; the mode says which screen owns it.
 * Mode 4: a new authentication message for ActivityNotificationSEO. Mode 5: the answer to a
 * Sepamail check (WorkerSMD's "com.galneto.lib.services.ServiceSEPAmail") for
 * DemandeSepamailActivity.
 */
public final class SharedReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int mode;

    public SharedReceiver(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 4:
                ((ActivityNotificationSEO) owner).traiterAuthMessage();
                break;
            case 5:
                showSepamailResult((DemandeSepamailActivity) owner, intent.getStringExtra("SMDError"), intent.getStringExtra("idDemande"));
                break;
            default:
                break;
        }
    }

    /** As LiveDataObserver shows a Sepamail result: sent, or the error text with the form again. */
    private static void showSepamailResult(DemandeSepamailActivity activity, String message, String idDemande) {
        try {
            if (DemandeSepamailActivity.progressBar != null) {
                DemandeSepamailActivity.progressBar.setVisibility(View.GONE);
            }
            if (DemandeSepamailActivity.validationText != null) {
                DemandeSepamailActivity.validationText.setText("Envoyer");
            }
            if (message == null && !"-1".equals(idDemande)) {
                if (DemandeSepamailActivity.smdResultText != null) {
                    DemandeSepamailActivity.smdResultText.setVisibility(View.VISIBLE);
                    DemandeSepamailActivity.smdResultText.setText("La demande a été envoyée");
                }
                activity.verifierContainer.setVisibility(View.GONE);
                return;
            }
            if (message != null) {
                activity.verifierContainer.setVisibility(View.VISIBLE);
                if (DemandeSepamailActivity.smdResultText != null) {
                    DemandeSepamailActivity.smdResultText.setVisibility(View.VISIBLE);
                    DemandeSepamailActivity.smdResultText.setText(message);
                }
            }
        } catch (Exception exception) {
            LogSem.logE(exception);
        }
    }
}
