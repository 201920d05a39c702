// Stand-in for androidx.lifecycle.ViewModelProvider under an invented name: get returns the owner's view model of that class.
package app.support;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelLocator extends ViewModelProvider {
    public ViewModelLocator(ViewModelStoreOwner owner) {
        super(owner);
    }
}
