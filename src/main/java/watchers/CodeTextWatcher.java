package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.galneto.semv2.CreationAppairageActivity;

/**
 * Watches the pairing code field of CreationAppairageActivity (mode 2): a new code typed while no
 * request is running can be sent again, so the add button comes back on.
 */
public final class CodeTextWatcher implements TextWatcher {
    public final CreationAppairageActivity activity;
    public final int mode;

    public CodeTextWatcher(CreationAppairageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.btnAddAppairage != null && !activity.requestInProgress) {
            activity.btnAddAppairage.setEnabled(true);
        }
    }
}
