package refs;

/** A value shared between a listener and the screen that made it (the lambda's captured variable). */
public final class CacheResultHolder {
    public Object value;
}
