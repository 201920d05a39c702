package observers;

import androidx.lifecycle.Observer;

import callbacks.CallbackDispatcher;

/** Hands each value a LiveData publishes to a CallbackDispatcher (mode 5: the Sepamail work's status). */
public final class ObserverAdapter implements Observer<Object> {
    public final int mode;
    public final CallbackDispatcher callback;

    public ObserverAdapter(int mode, CallbackDispatcher callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        callback.dispatch(value);
    }
}
