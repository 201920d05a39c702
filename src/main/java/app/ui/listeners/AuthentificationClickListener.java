/*
 * Handles taps on the authentication screen, the action code chosen at construction picking the
 * behaviour. Code 0 closes the activity, and every other code opens the PIN-code screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galneto.semv2.CodePinActivity;
import com.galneto.semv2.activities.AuthentificationActivity;

import utils.StringUtils2;

public final class AuthentificationClickListener implements View.OnClickListener
{
    public final int action;
    public final AuthentificationActivity activity;
    
    public AuthentificationClickListener(final AuthentificationActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            default: {
                final AuthentificationActivity authentificationActivity = this.activity;
                final int def = AuthentificationActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(authentificationActivity, "this$0");
                // Only the Type extra, set to the literal RAZ_Mot_de_passe, is passed to
                // CodePinActivity, and startActivity asks for no result back.
                final Intent intent = new Intent(authentificationActivity, CodePinActivity.class).putExtra("Type", "RAZ_Mot_de_passe");
                authentificationActivity.startActivity(intent);
                break;
            }
            case 0: {
                final AuthentificationActivity authentificationActivity2 = this.activity;
                final int def2 = AuthentificationActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(authentificationActivity2, "this$0");
                // finish closes this activity and returns to whatever screen lies beneath it on
                // the back stack.
                authentificationActivity2.finish();
                break;
            }
        }
    }
}
