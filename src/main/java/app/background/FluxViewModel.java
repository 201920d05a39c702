/*
 * Holds only the unique work name "WORKER_FLUX" and a MutableLiveData; it declares no methods.
 */
package app.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class FluxViewModel extends ViewModel {
    public final String workName = "WORKER_FLUX";
    public final MutableLiveData liveData = new MutableLiveData();
}
