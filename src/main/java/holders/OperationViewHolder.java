/*
 * Holds the text views of one operation row so the adapter can fill them without looking them up
 * again. The constructor sets none of them, so each stays null until the adapter assigns it.
 */
package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of an operation row (row_operation_fichier), bound by OperationAdapter. */
public final class OperationViewHolder extends RecyclerView.ViewHolder {
    public TextView destinataire;
    public TextView libelle;
    public TextView reference;
    public TextView montant;
    public TextView numCompte;

    public OperationViewHolder(View itemView) {
        super(itemView);
    }
}
