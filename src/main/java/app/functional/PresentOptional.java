/*
 * Optional subclass that always holds a value: isPresent is always true and get returns the stored
 * reference. Equality calls equals on both references, and the hash adds a fixed offset to the
 * reference's own hash.
 */
package app.functional;

public final class PresentOptional<T> extends Optional<T> {
  public final T reference;

  public PresentOptional(T reference) {
    this.reference = reference;
  }

  @Override
public boolean isPresent() {
    return true;
  }

  @Override
public T get() {
    return reference;
  }

  @Override
public boolean equals(Object object) {
    if (object instanceof PresentOptional) {
      PresentOptional<?> other = (PresentOptional<?>) object;
      return reference.equals(other.reference);
    }
    return false;
  }

  @Override
public int hashCode() {
    return reference.hashCode() + 0x598df91c;
  }

  @Override
public String toString() {
    return "Optional.of(" + reference + ")";
  }
}
