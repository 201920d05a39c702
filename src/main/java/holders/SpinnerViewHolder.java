package holders;

import android.view.View;

/** Views of a row of the Sepamail account spinner (spinner_smd), kept as the row's tag. */
public final class SpinnerViewHolder {
    public View societeView;
    public View nomView;
    public View logoView;
}
