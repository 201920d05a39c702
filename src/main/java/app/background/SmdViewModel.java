/*
 * Holds just the unique work name "WORKER_SMD" and a liveData holder, with no methods.
 */
package app.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SmdViewModel extends ViewModel {
    final public androidx.lifecycle.d0_2 liveData = new androidx.lifecycle.d0_2();

    public final String workName = "WORKER_SMD";
}
