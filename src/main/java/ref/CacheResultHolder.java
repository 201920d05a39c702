package ref;

/** Receives the result of a block run elsewhere (a cache read) for the code that started it. */
public final class CacheResultHolder<T> {
    public T result;
}
