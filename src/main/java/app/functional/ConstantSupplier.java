/*
 * Supplier that hands back the reference given at construction on every get call. Two instances
 * are equal when ValueUtils.valuesEqual accepts their references, and the hash comes from that
 * reference alone.
 */
package app.functional;

import java.util.function.Supplier;
import java.io.Serializable;
import java.util.Arrays;

import app.util.ValueUtils;

public final class ConstantSupplier<T extends Object> implements Supplier<T>, Serializable {
  public final T reference;

  public ConstantSupplier(T reference) {
    this.reference = reference;
  }

  @Override
public boolean equals(Object object) {
    if (object instanceof ConstantSupplier) {
      ConstantSupplier<?> other = (ConstantSupplier<?>) object;
      return ValueUtils.valuesEqual(reference, other.reference);
    }
    return false;
  }

  @Override
public T get() {
    return reference;
  }

  @Override
public int hashCode() {
    // Arrays.hashCode of a one-element array gives 31 plus the reference's hash, so equal
    // references give equal hashes.
    return Arrays.hashCode(new Object[] {reference});
  }

  @Override
public String toString() {
    return "Suppliers.ofInstance(" + reference + ")";
  }
}
