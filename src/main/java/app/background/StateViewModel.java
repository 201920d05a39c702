/*
 * A ViewModel whose only code is its no-argument constructor.
 */
package app.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {

    public StateViewModel() {
        new MutableLiveData();
    }
}
