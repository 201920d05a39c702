// Stand-in for DataStore's MutablePreferences (w3.b_2; androidx.datastore isn't served): the empty preferences that
// the session reader emits when the stored data can't be read (startFrozen as given).
package w3;

public final class b_2 {
    public final boolean startFrozen;

    public b_2(boolean startFrozen) {
        this.startFrozen = startFrozen;
    }
}
