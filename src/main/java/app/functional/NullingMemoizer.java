package app.functional;

import java.util.function.Supplier;
import java.util.Objects;

/**
 * delegate must be set before the first get; after a successful get it is dropped and never called
 * again.
 */
public final class NullingMemoizer<T> implements Supplier<T> {
  /*
   * A 2-field variant of Double Checked Locking.
   *
   * LOCKING FIELD (this)
   *   delegate : NON-NULL ==> INITIALIZED(false)
   *   delegate : NULLED   ==> INITIALIZED(true)
   *
   * VOLATILE FIELD (initialized)
   *   initialized : true  ==> delegate==null
   *   initialized : false ==> don't know
   *
   * VALUEFIELD (value)
   *   value : !INITIALIZED(true) ==> don't know
   *   value : INITIALIZED(true)  ==> has the correct value
   */
  public volatile Supplier<T> delegate;
  public volatile boolean initialized;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  public T value;

  @Override
public T get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          Supplier<T> d = delegate;
          // Only a get that has not finished initializing reaches here; a null delegate then
          // throws NullPointerException.
          Objects.requireNonNull(d);
          T t = d.get();
          value = t;
          // Set before delegate is nulled, so a null delegate always means value is ready;
          // toString relies on that.
          initialized = true;
          // Release the delegate to GC.
          delegate = null;
          return t;
        }
      }
    }
    return value;
  }

  @Override
public String toString() {
    Object d = delegate;
    if (d == null) {
      d = "<supplier that returned " + value + ">";
    }
    return "Suppliers.memoize(" + d + ")";
  }
}
