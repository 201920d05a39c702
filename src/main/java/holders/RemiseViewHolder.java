package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of a remise header row (row_remise_rv), bound by OperationAdapter. */
public final class RemiseViewHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView montant;
    public TextView nbOpe;
    public TextView reference;

    public RemiseViewHolder(View itemView) {
        super(itemView);
    }
}
