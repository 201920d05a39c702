/*
 * Dispatches clicks on the account settings screen by an action code fixed at construction, so one
 * class serves several buttons. Code 0 closes the activity, codes 1 to 3 pass the tapped view to
 * onOptionClick, 4 shows help text, 5 asks for confirmation before a reset, and any other code
 * makes every account visible and refreshes the list. All branches act on the same activity, and
 * only the last one touches its accounts list and adapter.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import listeners.DialogClickListener;

import com.galneto.lib.adapters.DismissDialogClickListener;
import com.galneto.lib.classes.Compte;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.activities.SettingComptesActivity;

import utils.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;

public final class SettingsAccountClickListener implements View.OnClickListener
{
    public final int action;
    public final SettingComptesActivity activity;
    
    public SettingsAccountClickListener(final SettingComptesActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 5: {
                final SettingComptesActivity settingComptesActivity = this.activity;
                final int def = SettingComptesActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(settingComptesActivity, "this$0");
                // The popup layout is inflated with no parent, so its root layout parameters are
                // not applied; the view then becomes the whole dialog content.
                final View inflate = LayoutInflater.from(settingComptesActivity).inflate(R.layout.popup_validation, null);
                final AlertDialog dialog = new AlertDialog.Builder(settingComptesActivity).create();
                dialog.setView(inflate);
                ((TextView)inflate.findViewById(R.id.tv_header_detail_popup)).setText("\u00cates-vous s\u00fbr de remettre \u00e0 z\u00e9ro le param\u00e9trage ?");
                // Only the validate button leads on, through DialogClickListener with the activity
                // and dialog; the refuse button goes to DismissDialogClickListener with the same
                // dialog.
                inflate.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new DialogClickListener(10, settingComptesActivity, dialog));
                inflate.findViewById(R.id.btn_refuser_fichier_popup).setOnClickListener(new DismissDialogClickListener(dialog, 22));
                dialog.show();
                break;
            }
            case 4: {
                final SettingComptesActivity settingComptesActivity2 = this.activity;
                final int def2 = SettingComptesActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(settingComptesActivity2, "this$0");
                // Duration 1 is Toast.LENGTH_LONG; the text explains that favourite accounts
                // appear first in the widget.
                Toast.makeText(settingComptesActivity2, "S\u00e9lectionner les comptes que vous souhaitez voir ou mettre en favori. Les favoris apparaissent automatiquement en premier dans le widget.", 1).show();
                break;
            }
            case 3: {
                final SettingComptesActivity settingComptesActivity3 = this.activity;
                final int def3 = SettingComptesActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(settingComptesActivity3, "this$0");
                // The tapped view must be non-null and is handed on as is, so codes 1, 2 and 3
                // differ only in which view is passed.
                StringUtils2.checkValueNotNull(view, "it");
                settingComptesActivity3.onOptionClick(view);
                break;
            }
            case 2: {
                final SettingComptesActivity settingComptesActivity4 = this.activity;
                final int def4 = SettingComptesActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(settingComptesActivity4, "this$0");
                StringUtils2.checkValueNotNull(view, "it");
                settingComptesActivity4.onOptionClick(view);
                break;
            }
            case 1: {
                final SettingComptesActivity settingComptesActivity5 = this.activity;
                final int def5 = SettingComptesActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(settingComptesActivity5, "this$0");
                StringUtils2.checkValueNotNull(view, "it");
                settingComptesActivity5.onOptionClick(view);
                break;
            }
            case 0: {
                final SettingComptesActivity settingComptesActivity6 = this.activity;
                final int def6 = SettingComptesActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(settingComptesActivity6, "this$0");
                settingComptesActivity6.finish();
                break;
            }
            default: {
                final SettingComptesActivity settingComptesActivity7 = this.activity;
                final int def7 = SettingComptesActivity.DEFAULT_INDEX;
                StringUtils2.checkParameterNotNull(settingComptesActivity7, "this$0");
                // The cast requires accounts to be an ArrayList of Compte; any other list type
                // throws ClassCastException here.
                final Iterator<Compte> iterator = ((ArrayList<Compte>)settingComptesActivity7.accounts).iterator();
                while (iterator.hasNext()) {
                    final Compte compte = iterator.next();
                    compte.setIsVisible(true);
                    // indexOf searches by equals for each account, so the loop is quadratic in the
                    // list size, and when two accounts are equal both notifications go to the
                    // first one's position.
                    final int index = settingComptesActivity7.accounts.indexOf(compte);
                    final RecyclerView.Adapter adapterAccounts = settingComptesActivity7.adapter;
                    // Without an adapter the account is still made visible; only the per-item
                    // notification is skipped.
                    if (adapterAccounts == null) {
                        continue;
                    }
                    adapterAccounts.notifyItemChanged(index);
                }
                final RecyclerView.Adapter adapterAccounts2 = settingComptesActivity7.adapter;
                // A full refresh follows the per-item ones, so every row is rebound even where
                // notifications were skipped or aimed at a duplicate's position.
                if (adapterAccounts2 != null) {
                    adapterAccounts2.notifyDataSetChanged();
                }
            }
        }
    }
}
