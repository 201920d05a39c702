package app.functional;

/** A value that may be absent; PresentOptional holds one. */
public abstract class Optional<T> {
    public abstract boolean isPresent();

    public abstract T get();
}
