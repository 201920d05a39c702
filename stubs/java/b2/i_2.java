// Stand-in for minified androidx.lifecycle statics merged into b2.i_2: y = ViewModel.viewModelScope (the real scope).
package b2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public final class i_2 {
    private i_2() {
    }

    public static CoroutineScope y(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
