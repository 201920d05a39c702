package app.functional;

import java.util.function.Supplier;
import java.io.Serializable;
import java.util.Objects;

public final class MemoizingSupplier<T> implements Supplier<T>, Serializable {
  public final Supplier<T> delegate;
  /**
   * Transient: after deserialization initialized is false, so the delegate is called again on the
   * first get.
   */
  public transient volatile boolean initialized;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  public transient T value;

  public MemoizingSupplier(Supplier<T> delegate) {
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override
public T get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          T t = delegate.get();
          // value is written before the volatile write of initialized, which publishes it to
          // readers outside the lock.
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
public String toString() {
    return "Suppliers.memoize("
        + (initialized ? "<supplier that returned " + value + ">" : delegate)
        + ")";
  }
}
