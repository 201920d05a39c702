/*
 * Handles taps on the association screen, with one class serving two buttons chosen by the action
 * code given at construction. Code 0 closes the activity; any other code opens the
 * pairing-creation screen unless the app is in demo mode, where it only shows a message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.semv2.CreationAppairageActivity;
import com.galneto.semv2.activities.AssociationActivity;

import utils.StringUtils2;

public final class AssociationButtonListener implements View.OnClickListener
{
    public final int action;
    public final AssociationActivity activity;
    
    public AssociationButtonListener(final AssociationActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        // Any value other than 0, not just one specific code, reaches the default branch.
        switch (this.action) {
            default: {
                final AssociationActivity associationActivity = this.activity;
                final int def = AssociationActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(associationActivity, "this$0");
                // In demo mode no activity starts; the short toast (duration 0) tells the user to
                // delete the demo pairing before associating the app with their own solution.
                if (!General.isDemoMode()) {
                    associationActivity.startActivity(new Intent(associationActivity, CreationAppairageActivity.class));
                    break;
                }
                Toast.makeText(associationActivity, "Vous \u00eates en mode d\u00e9mo, vous ne pouvez pas ajouter de nouveaux appairages, veuillez supprimer votre appairage d\u00e9mo puis associer votre application avec votre solution.", 0).show();
                break;
            }
            case 0: {
                final AssociationActivity associationActivity2 = this.activity;
                final int def2 = AssociationActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(associationActivity2, "this$0");
                associationActivity2.finish();
                break;
            }
        }
    }
}
