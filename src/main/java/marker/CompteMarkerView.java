package marker;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.galneto.lib.Utils;
import com.galneto.lib.classes.Compte;

/**
 * Marker of the balances chart: over the touched point, the account's title and the balance of that day in the
 * account's currency.
 */
public class CompteMarkerView extends MarkerView {
    private final Compte compte;
    private final TextView tvContent;

    public CompteMarkerView(Context context, Compte compte) {
        super(context);
        this.compte = compte;
        this.tvContent = new TextView(context);
        this.tvContent.setBackgroundColor(Color.WHITE);
        this.tvContent.setTextColor(Color.BLACK);
        this.tvContent.setPadding(8, 4, 8, 4);
        addView(this.tvContent);
    }

    @Override
    public void refreshContent(i6.e_2 entry) {
        tvContent.setText(compte.getIntitule_Compte() + "\n" + Utils.formatCurrency(compte.getDeviseRaw(), entry.y));
    }
}
